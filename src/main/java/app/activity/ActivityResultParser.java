/*
 * Turns an activity's result code and Intent into a typed value, with kind choosing the shape: a
 * list of document URIs, a map from permission to grant, a single grant flag, or the raw
 * ActivityResult. parseResult is the only entry point. Each branch treats a result code other than
 * RESULT_OK, a null Intent or missing extras as an empty or negative outcome instead of throwing,
 * so callers always get a value of the shape their kind expects.
 */
package app.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Pair;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

import androidx.activity.result.ActivityResult;

public final class ActivityResultParser {

    public final int kind; // 0 is multiple documents, 1 is RequestMultiplePermissions, 2 is RequestPermission

    public ActivityResultParser(int kind) {
        this.kind = kind;
    }

    /**
     * Returns a List of Uri, a Map from String to Boolean, a Boolean or an ActivityResult
     * depending on kind; the static type is Object, so the caller casts according to the kind it
     * chose.
     */
    public final Object parseResult(Intent intent, int resultCode) {
        Object defaultResult;
        switch (kind) {
            case 0:
                // Multiple documents
                Intent resultIntent = resultCode == Activity.RESULT_OK ? intent : null;
                // A cancelled result is treated like a null Intent and gives the shared empty
                // list.
                if (resultIntent == null) {
                    defaultResult = EmptyList.INSTANCE;
                } else {
                    // The ordered set drops a URI that appears both as the single data URI and
                    // inside the clip data, and keeps first-seen order: data A with clip [A, B]
                    // yields [A, B].
                    LinkedHashSet<Uri> uris = new LinkedHashSet<>();
                    Uri singleDataUri = resultIntent.getData();
                    if (singleDataUri != null) {
                        uris.add(singleDataUri);
                    }
                    ClipData clipData = resultIntent.getClipData();
                    // A successful result with neither data nor clip gives the shared empty list, not
                    // a new one.
                    if (clipData == null && uris.isEmpty()) {
                        defaultResult = EmptyList.INSTANCE;
                    } else {
                        if (clipData != null) {
                            int itemCount = clipData.getItemCount();
                            for (int i = 0; i < itemCount; i++) {
                                Uri itemUri = clipData.getItemAt(i).getUri();
                                // Clip items that carry only text or an Intent have no URI and are
                                // skipped.
                                if (itemUri != null) {
                                    uris.add(itemUri);
                                }
                            }
                        }
                        defaultResult = new ArrayList<>(uris);
                    }
                }
                return defaultResult;
            case 1:
                // RequestMultiplePermissions
                if (resultCode != Activity.RESULT_OK || intent == null) {
                    defaultResult = MapsKt.emptyMap();
                } else {
                    // Both extras are needed; if either is absent the result is an empty map, not
                    // a partial one.
                    String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
                    int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
                    if (grantResults == null || permissions == null) {
                        defaultResult = MapsKt.emptyMap();
                    } else {
                        ArrayList<Boolean> resultsList = new ArrayList<>(grantResults.length);
                        for (int grantResult : grantResults) {
                            // Zero is PackageManager.PERMISSION_GRANTED, so any other value, such
                            // as a denial, maps to false.
                            resultsList.add(grantResult == 0);
                        }
                        List<String> permissionsList = ArraysKt.toList(permissions);
                        Iterator<String> permIterator = permissionsList.iterator();
                        Iterator<Boolean> resIterator = resultsList.iterator();
                        ArrayList<Pair<String, Boolean>> combinedList = new ArrayList<>(Math.min(CollectionsKt.collectionSizeOrDefault(permissionsList, 10), CollectionsKt.collectionSizeOrDefault(resultsList, 10)));
                        // Pairing stops at the shorter array: three permissions with two results
                        // give a map of two entries. A repeated permission keeps its last pairing
                        // in the map.
                        while (permIterator.hasNext() && resIterator.hasNext()) {
                            combinedList.add(new Pair(permIterator.next(), resIterator.next()));
                        }
                        defaultResult = MapsKt.toMap(combinedList);
                    }
                }
                return defaultResult;
            case 2:
                // RequestPermission
                if (intent != null && resultCode == Activity.RESULT_OK) {
                    int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
                    boolean hasPermissionGranted = false;
                    // A null or empty array leaves the flag false; one granted entry anywhere is
                    // enough for true.
                    if (grantResults != null) {
                        for (int grantResult : grantResults) {
                            if (grantResult == 0) {
                                hasPermissionGranted = true;
                                break;
                            }
                        }
                    }
                    defaultResult = hasPermissionGranted;
                } else {
                    defaultResult = Boolean.FALSE;
                }
                return defaultResult;
            default:
                // Any kind outside 0 to 2 hands back the code and Intent unparsed.
                return new ActivityResult(resultCode, intent);
        }
    }
}
