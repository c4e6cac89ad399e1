/*
 * Reads island settings from the app's "island" shared preferences: a pro_until time, a card
 * colour and a hidden_apps string set. Each lookup falls back to a default: Black for a missing or
 * unknown colour, and an empty set when hidden_apps is absent.
 */
package app.delivery;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

public final class PrefsStore {
    public final SharedPreferences prefs;

    public PrefsStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 0 is Context.MODE_PRIVATE. Going through the application context means the store
        // does not hold on to the caller's context.
        this.prefs = context.getApplicationContext().getSharedPreferences("island", 0);
    }

    public static boolean isProActive$default(PrefsStore prefsStore) {
        long currentTimeMillis = System.currentTimeMillis();
        // Active only while pro_until is strictly later than now. A missing key reads as 0, which
        // never satisfies the test.
        return prefsStore.prefs.getLong("pro_until", 0L) > currentTimeMillis;
    }

    public final CardColour loadCardColour() {
        EnumEntries entries = CardColour.$ENTRIES;
        entries.getClass();
        Iterator iterator = entries.iterator();
        Object found;
        Object next;
        // A linear search over the CardColour entries by exact, case-sensitive name, re-reading
        // card_colour on each pass. If nothing matches, including when the key is missing, the
        // loop ends with found null.
        do {
            boolean hasNext = iterator.hasNext();
            found = null;
            if (!hasNext) {
                break;
            }
            found = next = iterator.next();
        } while (!Intrinsics.areEqual(((CardColour) next).name(), this.prefs.getString("card_colour", null)));
        CardColour cardColour = (CardColour) found;
        if (cardColour == null) {
            return CardColour.Black;
        }
        return cardColour;
    }

    public final Set loadHiddenApps() {
        SharedPreferences prefs = this.prefs;
        EmptySet emptySet = EmptySet.INSTANCE;
        Set<String> stringSet = prefs.getStringSet("hidden_apps", emptySet);
        Set set;
        if (stringSet != null) {
            // toSet returns a separate set, so callers never hold the set instance that
            // SharedPreferences returned.
            set = CollectionsKt.toSet((Iterable) stringSet);
        } else {
            set = null;
        }
        if (set == null) {
            return emptySet;
        }
        return set;
    }
}
