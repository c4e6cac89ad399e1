/*
 * Stand-in for a piece of Google Play services' code scanner (ML Kit), which this build does not ship and
 * Robolectric cannot run: the app's startQrScan holds an inlined copy of the scanner's start-up and
 * names these pieces. They do only what that copy asks of them; without Play services the start-up
 * ends in its error 207 and the failure reaches the screen. The real scan is left to the QR stand-in.
 */
package flow;

import com.google.android.gms.common.Feature;

import install.ScanRequest;

/** A Play services API call: the features it needs, its method key and the remote call. */
public final class RequestBuilder {
    public Feature[] features;
    public int methodKey;
    public boolean autoResolve = true;
    public ScanRequest call;

    public final RequestBuilder build() {
        RequestBuilder built = new RequestBuilder();
        built.features = this.features;
        built.methodKey = this.methodKey;
        built.autoResolve = this.autoResolve;
        built.call = this.call;
        return built;
    }
}
