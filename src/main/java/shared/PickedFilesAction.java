package shared;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import com.evdetia.selvedex.ShareActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * An activity-result callback holding a context, picked by kind. Kind 9: the files picked after "Send
 * files to PC" go to ShareActivity as a SEND_MULTIPLE, which picks the PC, stages the files and hands
 * them to the listener service's file sending (StatusHolder.sendFiles), as for files shared from another
 * app. An empty pick (cancelled) does nothing.
 */
public final class PickedFilesAction implements Function1 {
    public final int kind;
    public final Context context;

    public PickedFilesAction(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke(Object result) {
        List uris = (List) result;
        if (uris == null || uris.isEmpty()) {
            return Unit.INSTANCE;
        }
        ArrayList<Uri> streams = new ArrayList<>();
        for (Object uri : uris) {
            streams.add((Uri) uri);
        }
        Intent intent = new Intent(this.context, ShareActivity.class)
                .setAction(Intent.ACTION_SEND_MULTIPLE)
                .setType("*/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, streams)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(this.context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        this.context.startActivity(intent);
        return Unit.INSTANCE;
    }
}
