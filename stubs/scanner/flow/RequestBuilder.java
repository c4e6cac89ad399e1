/*
 * STAND-IN (not part of the app): a piece of Google Play services' code scanner and module installer,
 * which run only inside Play services on a device. The app's PairingScreen.startQrScan holds an inlined
 * copy of the scanner's start-up and names these pieces; they do only what that copy asks of them. The
 * module is reported installed, and a scan decodes the QR code in the image file named by the system
 * property selvedex.scanner.image (with ZXing); with none set, or no code in it, the scan fails as the
 * real one does when the user leaves the scanner without a code (error 201, cancelled).
 */
package flow;

import com.google.android.gms.common.Feature;

import install.ModuleCall;

/** A Play services API call: the features it needs, its method key and the remote call. */
public final class RequestBuilder {
    public Feature[] features;
    public int methodKey;
    public boolean autoResolve = true;
    public ModuleCall call;

    public final RequestBuilder build() {
        RequestBuilder built = new RequestBuilder();
        built.features = this.features;
        built.methodKey = this.methodKey;
        built.autoResolve = this.autoResolve;
        built.call = this.call;
        return built;
    }
}
