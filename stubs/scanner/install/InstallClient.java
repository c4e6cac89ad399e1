/*
 * STAND-IN (not part of the app): a piece of Google Play services' code scanner and module installer,
 * which run only inside Play services on a device. The app's PairingScreen.startQrScan holds an inlined
 * copy of the scanner's start-up and names these pieces; they do only what that copy asks of them. The
 * module is reported installed, and a scan decodes the QR code in the image file named by the system
 * property selvedex.scanner.image (with ZXing); with none set, or no code in it, the scan fails as the
 * real one does when the user leaves the scanner without a code (error 201, cancelled).
 */
package install;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import api.ApiHandle;
import common.ApiOptions;
import common.ApiSettings;
import flow.RequestBuilder;
import modules.ModuleAvailability;
import scanner.ScannerClient;
import scanner.ScannerModule;
import tasks.ScanTask;

/** The module-install client: every module asked about is reported installed. */
public final class InstallClient {
    public static final ApiHandle api = new ApiHandle("ModuleInstall.API");

    public final Context context;
    public final ApiHandle handle;
    public final ApiOptions options;
    public final ApiSettings settings;

    public InstallClient(Context context, ApiHandle handle, ApiOptions options, ApiSettings settings) {
        this.context = context;
        this.handle = handle;
        this.options = options;
        this.settings = settings;
    }

    /** Registers the scanner's install-progress listener; with no Play services there is no progress. */
    public final void register(ScannerClient listener) {
    }

    /** The request for the modules behind these APIs. */
    public static ModuleRequest featureRequest(ScannerModule... apis) {
        List features = new ArrayList();
        for (ScannerModule a : apis) {
            features.addAll(a.features);
        }
        return new ModuleRequest(features);
    }

    /** The modules-available request: answered at once, with the modules installed. */
    public final ScanTask doRead(int method, RequestBuilder call) {
        ScanTask task = new ScanTask();
        task.succeed(new ModuleAvailability(0, true));
        return task;
    }
}
