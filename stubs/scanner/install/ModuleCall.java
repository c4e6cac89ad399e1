/*
 * STAND-IN (not part of the app): a piece of Google Play services' code scanner and module installer,
 * which run only inside Play services on a device. The app's PairingScreen.startQrScan holds an inlined
 * copy of the scanner's start-up and names these pieces; they do only what that copy asks of them. The
 * module is reported installed, and a scan decodes the QR code in the image file named by the system
 * property selvedex.scanner.image (with ZXing); with none set, or no code in it, the scan fails as the
 * real one does when the user leaves the scanner without a code (error 201, cancelled).
 */
package install;

/** The remote call of a module request: the client, the request and the call's kind. */
public final class ModuleCall {
    public final InstallClient client;
    public final ModuleRequest request;
    public final int kind;

    public ModuleCall(InstallClient client, ModuleRequest request, int kind) {
        this.client = client;
        this.request = request;
        this.kind = kind;
    }
}
