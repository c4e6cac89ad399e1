/*
 * Turns the intent that started the activity into one share. Stream URIs from ACTION_SEND or
 * ACTION_SEND_MULTIPLE, filtered to content URIs, go out as files; otherwise, for ACTION_SEND
 * only, the trimmed text or subject goes out as text. Either way sendToPc asks
 * StatusHolder.shareCheck for the connection state and runs the matching ShareTask directly for a
 * single ready PC, or through a chooser dialog when there are several. Outcomes where nothing can
 * be sent show a toast and finish. The destroyed flag is volatile, so its write in onDestroy is
 * visible to other threads.
 */
package com.evdetia.selvedex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import app.bridge.NoConnectedPc;
import app.bridge.NoCapablePc;
import app.bridge.NoSavedPc;
import app.bridge.ConnectState;
import app.bridge.Ready;
import app.bridge.SharePc;
import app.bridge.StatusHolder;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import app.compose.LambdaDispatcher;

import app.pairing.PcPickListener;
import app.pairing.ShareCancelListener;
import app.pairing.ShareTask;

import androidx.core.content.IntentCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Target of Android's share sheet: sends shared {@code content://} files, or
 * shared text or a link, to the paired PC, with a chooser when more than one
 * PC is available.
 */
public final class ShareActivity extends Activity {

    /** Set once the activity is destroyed. */
    public volatile boolean destroyed;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        // Stays empty for any other action, or when the stream extra is missing.
        Collection items = EmptyList.INSTANCE;
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case Intent.ACTION_SEND:
                        Uri uri;
                        // From API 33 the stream is read through IntentCompat. Older releases use
                        // the untyped extra lookup.
                        if (Build.VERSION.SDK_INT >= 33) {
                            // The typed lookup returns null when the extra is absent or is not a
                            // Uri.
                            uri = (Uri) IntentCompat.getParcelableExtra(intent, "android.intent.extra.STREAM", Uri.class);
                        } else {
                            uri = (Uri) intent.getParcelableExtra("android.intent.extra.STREAM");
                        }
                        if (uri != null) {
                            items = CollectionsKt.listOf(uri);
                        }
                        break;
                    case Intent.ACTION_SEND_MULTIPLE:
                        ArrayList streamUris;
                        if (Build.VERSION.SDK_INT >= 33) {
                            streamUris = IntentCompat.getParcelableArrayListExtra(intent, "android.intent.extra.STREAM", Uri.class);
                        } else {
                            streamUris = intent.getParcelableArrayListExtra("android.intent.extra.STREAM");
                        }
                        if (streamUris != null) {
                            // A missing list leaves the empty default in place.
                            items = streamUris;
                        }
                        break;
                }
            }
            // Only content:// URIs can be sent.
            ArrayList list = new ArrayList<>();
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                Object uri = iterator.next();
                if ("content".equals(((Uri) uri).getScheme())) {
                    list.add(uri);
                }
            }
            items = list;
        }
        // Any surviving content URI wins, so shared text is then ignored even for ACTION_SEND.
        if (!items.isEmpty()) {
            // The state is checked under kind "files", and the ShareTask built here carries the
            // URI list.
            sendToPc("files", "Update Selvedex on your PC to receive files.",
                            new ShareTask(1, this, items));
            return;
        }
        Intent intentShare = getIntent();
        String text = null;
        // Text is read only for ACTION_SEND; ACTION_SEND_MULTIPLE with no content URIs falls
        // through to the nothing-to-send toast.
        if (intentShare != null && Intent.ACTION_SEND.equals(intentShare.getAction())) {
            CharSequence sharedText = intentShare.getCharSequenceExtra("android.intent.extra.TEXT");
            String body;
            if (sharedText != null) {
                // Trimming makes whitespace-only text empty, so text "  " with subject " Hi "
                // yields "Hi".
                body = StringsKt.trim(sharedText.toString()).toString();
            } else {
                body = null;
            }
            String subjectExtra = intentShare.getStringExtra("android.intent.extra.SUBJECT");
            String subject;
            if (subjectExtra != null) {
                subject = StringsKt.trim(subjectExtra).toString();
            } else {
                subject = null;
            }
            // The text wins over the subject; blank values are ignored.
            if (body != null && body.length() > 0) {
                text = body;
            } else if (subject != null && subject.length() > 0) {
                text = subject;
            }
        }
        // Reached when the action is not ACTION_SEND, or when neither text nor subject has a
        // non-blank value.
        if (text == null) {
            showToastAndFinish("Nothing to send. Share text, a link or a file.");
            return;
        }
        // Text goes through the same state check under kind "share".
        sendToPc("share", "Update Selvedex on your PC to receive text from the phone.",
            new ShareTask(0, this, text));
    }

    @Override
    public final void onDestroy() {
        this.destroyed = true;
        super.onDestroy();
    }

    /**
     * Maps the connection state for kind to a toast, or to sending. updateMessage is shown when the
     * state is NoCapablePc, and any unrecognised state type throws NoWhenBranchMatchedException.
     */
    public final void sendToPc(String kind, String updateMessage,
                            Function1 send) {
        // When this static sink is null, no state is checked and the final else shows the
        // not-running toast.
        LambdaDispatcher sink = StatusHolder.shareCheck;
        if (sink != null) {
            // The sink is asked with the caller's kind, which onCreate passes as "files" or
            // "share".
            ConnectState state = (ConnectState) sink.invoke(kind);
            if (state.equals(NoSavedPc.INSTANCE)) {
                showToastAndFinish("Pair with your PC first: open Selvedex.");
            } else if (state.equals(NoConnectedPc.INSTANCE)) {
                showToastAndFinish("Not connected to your PC. Check that both are on the same Wi-Fi and Selvedex is running on the PC.");
            } else if (state.equals(NoCapablePc.INSTANCE)) {
                showToastAndFinish(updateMessage);
            } else {
                if (!(state instanceof Ready)) {
                    throw new NoWhenBranchMatchedException();
                }
                Ready ready = (Ready) state;
                // Exactly one ready PC sends at once with the whole one-element list; any other
                // count, zero included, opens the chooser.
                if (ready.pcs.size() == 1) {
                    send.invoke(ready.pcs);
                } else {
                    ArrayList pcs = ready.pcs;
                    // Names are collected in list order, so dialog position i matches pcs.get(i).
                    ArrayList names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pcs, 10));
                    int indexItem = 0;
                    int countItems = pcs.size();
                    while (indexItem < countItems) {
                        Object pc = pcs.get(indexItem);
                        indexItem++;
                        names.add(((SharePc) pc).name);
                    }
                    // The extra entry is appended last, so its position equals pcs.size(), for
                    // example 2 when there are two PCs.
                    List choices = CollectionsKt.plus(names, "All PCs");
                    // A String[] is accepted as CharSequence[] through array covariance, which is
                    // the type setItems needs.
                    CharSequence[] items = (CharSequence[]) choices.toArray(new String[0]);
                    // PcPickListener is given the send callback and the same pcs list the names
                    // came from, and ShareCancelListener receives this activity for back presses
                    // or taps outside the dialog.
                    new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog_Alert).setTitle("Send to")
                        .setItems(items, new PcPickListener(send, pcs))
                        .setOnCancelListener(new ShareCancelListener(this))
                        .show();
                }
            }
        } else {
            showToastAndFinish("Selvedex isn't running. Open it and allow notification access.");
        }
    }

    public final void showToastAndFinish(String text) {
        // The activity finishes right after showing it.
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        this.finish();
    }
}
