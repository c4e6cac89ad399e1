/*
 * Stand-in for a piece of Google Play services' code scanner (ML Kit), which this build does not ship and
 * Robolectric cannot run: the app's startQrScan holds an inlined copy of the scanner's start-up and
 * names these pieces. They do only what that copy asks of them; without Play services the start-up
 * ends in its error 207 and the failure reaches the screen. The real scan is left to the QR stand-in.
 */
package install;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import api.ApiHandle;
import common.ApiOptions;
import common.ApiSettings;
import errors.ScanError;
import flow.RequestBuilder;
import scanner.ScanCallback;
import scanner.ScanFeatures;
import tasks.ScanTask;

/**
 * The module-install client. Its calls go to Google Play services, which this build has none of, so a
 * call fails as the real one does when the API is unavailable.
 */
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
    public final void register(ScanCallback listener) {
    }

    /** The request for the modules behind these APIs. */
    public static ScanFeature featureRequest(ScanFeatures... apis) {
        List features = new ArrayList();
        for (ScanFeatures a : apis) {
            features.addAll(a.features);
        }
        return new ScanFeature(features);
    }

    public final ScanTask doRead(int method, RequestBuilder call) {
        ScanTask task = new ScanTask();
        task.fail(new ScanError(17, "API: " + this.handle.name + " is not available on this device."));
        return task;
    }
}
