/*
 * STAND-IN (not part of the app): a piece of Google Play services' code scanner and module installer,
 * which run only inside Play services on a device. The app's PairingScreen.startQrScan holds an inlined
 * copy of the scanner's start-up and names these pieces; they do only what that copy asks of them. The
 * module is reported installed, and a scan decodes the QR code in the image file named by the system
 * property selvedex.scanner.image (with ZXing); with none set, or no code in it, the scan fails as the
 * real one does when the user leaves the scanner without a code (error 201, cancelled).
 */
package modules;

/** The answer to a module-availability request. */
public final class ModuleAvailability {
    public final int status;
    public final boolean available;

    public ModuleAvailability(int status, boolean available) {
        this.status = status;
        this.available = available;
    }
}
