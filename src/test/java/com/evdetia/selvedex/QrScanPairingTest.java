/*
 * Pairs a PC through the main screen's "Scan QR code" button, where the scanner reads the image
 * file named by a system property. The success test encodes a StandInPc's pairing link as a QR PNG
 * and points the property at it. It also installs a package under the Play services name so the
 * scanner can start. The failure test shows the messages for a device without that package and for
 * an image without a code. tearDown clears the property and closes the PC.
 */
package com.evdetia.selvedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.qrcode.QRCodeWriter;

import app.bridge.BridgeStore;
import app.bridge.SavedPc;
import standin.StandInPc;

/** Pairing by scanning the PC's QR code from the main screen (the code scanner is the stand-in). */
@RunWith(RobolectricTestRunner.class)
public class QrScanPairingTest {
    /**
     * System property whose value is the path of the image the scanner reads.
     */
    private static final String IMAGE = "selvedex.scanner.image";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The rule deletes the PNG files after each test.
     */
    @Rule public final TemporaryFolder tmp = new TemporaryFolder();
    private StandInPc pc;

    @After
    public void tearDown() {
        // Cleared so a later test does not see this test's image.
        System.clearProperty(IMAGE);
        if (pc != null) pc.close();
    }

    /** The device has a Play services recent enough for the code scanner. */
    private void playServices() {
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        // A version code high enough for the code scanner to start.
        gms.versionCode = 250000000;
        shadowOf(app.getPackageManager()).installPackage(gms);
    }

    private MainActivity mainScreen() {
        return Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
    }

    @Test
    public void scanningThePcsCodePairsIt() throws Exception {
        pc = new StandInPc("Desk", 0, new ConcurrentHashMap<>());
        File code = tmp.newFile("pair.png");
        // The PC's pairing link, written as a 400 by 400 QR image.
        MatrixToImageWriter.writeToPath(new QRCodeWriter().encode(pc.pairingLink(), BarcodeFormat.QR_CODE, 400, 400), "PNG", code.toPath());
        System.setProperty(IMAGE, code.getPath());
        playServices();

        MainActivity main = mainScreen();
        new Screen(main).tap("Scan QR code");
        // Matches text by its start; the add card shows once the scan has paired the PC.
        new Screen(main).waitForStart("Add another PC", 20000);
        List pcs = new BridgeStore(app).getSavedPcs();
        assertEquals(1, pcs.size());
        assertEquals("Desk", ((SavedPc) pcs.get(0)).name);
        // The PC received exactly one paired key.
        assertEquals(1, pc.pairedKeys.size());
    }

    @Test
    public void aScanThatFailsShowsWhy() throws Exception {
        MainActivity main = mainScreen();
        // no Play services on the device
        new Screen(main).tap("Scan QR code");
        // Without the Play services package the scanner module cannot start.
        new Screen(main).waitForStart("Couldn't start the QR scanner. Code scanner module is not supported", 20000);

        // an image without a code
        playServices();
        File blank = tmp.newFile("blank.png");
        // A new image is all black, so it holds no code to find.
        ImageIO.write(new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB), "png", blank);
        System.setProperty(IMAGE, blank.getPath());
        new Screen(main).tap("Scan QR code");
        new Screen(main).waitForStart("Couldn't start the QR scanner. The scanner was closed before it found a code.", 20000);
        // Neither failed scan saved a PC.
        assertTrue(new BridgeStore(app).getSavedPcs().isEmpty());
    }
}
