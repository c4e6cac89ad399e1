package app.delivery;

import java.util.Comparator;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import app.lang.ValuePair;
import app.support.ComparisonUtils;

/**
 * One comparator class for several sort orders, chosen by mode.
 */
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
            // Mode 0 sorts case-insensitively by label, lowercased with Locale.ROOT so the result
            // does not depend on the device locale.
            String leftLabel = (String)((ValuePair)left).second;
            Locale locale = Locale.ROOT;
            String leftLower = leftLabel.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(leftLower, "toLowerCase(...)");
            String rightLower = ((String)((ValuePair)right).second).toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(rightLower, "toLowerCase(...)");
            result = ComparisonUtils.compareValues(leftLower, rightLower);
            break;
         case 1:
            // urgent items first
            result = ComparisonUtils.compareValues(((IslandItem)right).urgent, ((IslandItem)left).urgent);
            break;
         case 2:
            // Mode 2 uses the natural order of first. Any mode above 2 compares first as an
            // Integer.
            result = ComparisonUtils.compareValues((Comparable)((ValuePair)left).first, (Comparable)((ValuePair)right).first);
            break;
         default:
            result = ComparisonUtils.compareValues((Integer)((ValuePair)left).first, (Integer)((ValuePair)right).first);
      }

      return result;
   }
}
