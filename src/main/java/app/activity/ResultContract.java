package app.activity;

import android.content.Context;
import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.Map;

import androidx.activity.result.contract.ActivityResultContract;

import kotlin.collections.MapsKt;

/**
 * The request half of the three activity-result contracts whose result half is ActivityResultParser,
 * under the same kinds: 0 opens several documents (input: the MIME types, String[]), 1 requests several
 * permissions (String[]), 2 requests one permission (String). The result goes through
 * ActivityResultParser, and a permission already held is answered at once without a request, as the
 * library's RequestPermission and RequestMultiplePermissions do.
 */
public final class ResultContract extends ActivityResultContract {
    private static final String ACTION_REQUEST_PERMISSIONS = "androidx.activity.result.contract.action.REQUEST_PERMISSIONS";
    private static final String EXTRA_PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS";

    public final int kind;
    private final ActivityResultParser parser;

    public ResultContract(int kind) {
        this.kind = kind;
        this.parser = new ActivityResultParser(kind);
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        switch (this.kind) {
            case 0:
                return new Intent(Intent.ACTION_OPEN_DOCUMENT)
                        .putExtra(Intent.EXTRA_MIME_TYPES, (String[]) input)
                        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                        .setType("*/*");
            case 1:
                return new Intent(ACTION_REQUEST_PERMISSIONS).putExtra(EXTRA_PERMISSIONS, (String[]) input);
            default:
                return new Intent(ACTION_REQUEST_PERMISSIONS).putExtra(EXTRA_PERMISSIONS, new String[] {(String) input});
        }
    }

    @Override
    public SynchronousResult getSynchronousResult(Context context, Object input) {
        switch (this.kind) {
            case 1: {
                String[] permissions = (String[]) input;
                if (permissions.length == 0) {
                    return new SynchronousResult(MapsKt.emptyMap());
                }
                Map<String, Boolean> granted = new LinkedHashMap<>();
                for (String permission : permissions) {
                    if (context.checkSelfPermission(permission) != 0) {
                        return null;
                    }
                    granted.put(permission, Boolean.TRUE);
                }
                return new SynchronousResult(granted);
            }
            case 2:
                return context.checkSelfPermission((String) input) == 0 ? new SynchronousResult(Boolean.TRUE) : null;
            default:
                return null;
        }
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return this.parser.parseResult(intent, resultCode);
    }
}
