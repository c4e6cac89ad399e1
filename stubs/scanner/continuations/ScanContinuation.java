/*
 * STAND-IN (not part of the app): a piece of Google Play services' code scanner and module installer,
 * which run only inside Play services on a device. The app's PairingScreen.startQrScan holds an inlined
 * copy of the scanner's start-up and names these pieces; they do only what that copy asks of them. The
 * module is reported installed, and a scan decodes the QR code in the image file named by the system
 * property selvedex.scanner.image (with ZXing); with none set, or no code in it, the scan fails as the
 * real one does when the user leaves the scanner without a code (error 201, cancelled).
 */
package continuations;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import errors.ScanError;
import modules.ModuleAvailability;
import scanner.ScannerClient;
import tasks.ScanTask;

/**
 * Kind 14: what follows the module-availability answer. A failed answer fails on; a missing module
 * fails with error 14; an installed one scans: the result is the text of the QR code in the image file
 * that the system property selvedex.scanner.image names.
 */
public final class ScanContinuation {
    /** The setting that names the image the scanner "sees". */
    public static final String IMAGE = "selvedex.scanner.image";

    public final int kind;
    public final ScannerClient client;

    public ScanContinuation(int kind, ScannerClient client) {
        this.kind = kind;
        this.client = client;
    }

    public final Object then(ScanTask task) throws Exception {
        if (!task.isSuccessful()) {
            throw task.getException();
        }
        if (!((ModuleAvailability) task.getResult()).available) {
            throw new ScanError(14, "Waiting for the Barcode UI module to be downloaded.");
        }
        String path = System.getProperty(IMAGE);
        BufferedImage image = null;
        try {
            image = path == null ? null : ImageIO.read(new File(path));
        } catch (IOException e) {
            // an unreadable image shows no code
        }
        if (image == null) {
            throw new ScanError(201, "The scanner was closed before it found a code.");
        }
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(image)))).getText();
        } catch (ReaderException e) {
            throw new ScanError(201, "The scanner was closed before it found a code.");
        }
    }
}
