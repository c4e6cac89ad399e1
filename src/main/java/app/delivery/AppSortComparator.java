/*
 * Orders items for sorting in one of four ways picked by mode: Pairs by their lower-cased second
 * value (mode 0), IslandItems by their urgent flag (mode 1), or Pairs by their first value (any
 * other mode).
 */
package app.delivery;

import java.util.Comparator;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

public final class AppSortComparator implements Comparator {
   public final int mode;

   public AppSortComparator(int mode) {
      this.mode = mode;
   }

   @Override
   public final int compare(Object left, Object right) {
      int result;
      switch (this.mode) {
         case 0:
            String leftLabel = (String)((Pair)left).getSecond();
            Locale locale = Locale.ROOT;
            // Locale.ROOT keeps the case folding the same under every device locale, so "Zomato"
            // and "zomato" compare as equal.
            String leftLower = leftLabel.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(leftLower, "toLowerCase(...)");
            String rightLower = ((String)((Pair)right).getSecond()).toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(rightLower, "toLowerCase(...)");
            result = ComparisonsKt.compareValues(leftLower, rightLower);
            break;
         case 1:
            // urgent items first
            result = ComparisonsKt.compareValues(((IslandItem)right).urgent, ((IslandItem)left).urgent);
            break;
         case 2:
            result = ComparisonsKt.compareValues((Comparable)((Pair)left).getFirst(), (Comparable)((Pair)right).getFirst());
            break;
         default:
            // Modes other than 0, 1 and 2 cast the first values to Integer.
            result = ComparisonsKt.compareValues((Integer)((Pair)left).getFirst(), (Integer)((Pair)right).getFirst());
      }

      return result;
   }
}
