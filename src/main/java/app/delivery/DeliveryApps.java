/*
 * Maps app names to a category, tests text against pattern lists and builds status labels.
 * categoryOf scans knownApps in list order and returns the category of the first name that
 * matches, so list order decides when several names fit. statusLabel picks its wording from an
 * item's stage ordinal and its category.
 */
package app.delivery;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public abstract class DeliveryApps {
   /**
    * Pairs of lower-case app name and category. The names must stay lower case because categoryOf
    * lower-cases only its input. Earlier entries win when several names match.
    */
   public static final List knownApps = CollectionsKt.listOf(new Pair[]{new Pair("swiggy", AppCategory.Food), new Pair("zomato", AppCategory.Food), new Pair("eatsure", AppCategory.Food), new Pair("domino", AppCategory.Food), new Pair("pizza hut", AppCategory.Food), new Pair("kfc", AppCategory.Food), new Pair("mcdonald", AppCategory.Food), new Pair("magicpin", AppCategory.Food), new Pair("blinkit", AppCategory.Shopping), new Pair("zepto", AppCategory.Shopping), new Pair("instamart", AppCategory.Shopping), new Pair("bigbasket", AppCategory.Shopping), new Pair("flipkart", AppCategory.Shopping), new Pair("amazon", AppCategory.Shopping), new Pair("myntra", AppCategory.Shopping), new Pair("meesho", AppCategory.Shopping), new Pair("ajio", AppCategory.Shopping), new Pair("jiomart", AppCategory.Shopping), new Pair("dunzo", AppCategory.Shopping), new Pair("porter", AppCategory.Shopping), new Pair("uber", AppCategory.Ride), new Pair("ola", AppCategory.Ride), new Pair("rapido", AppCategory.Ride), new Pair("namma yatri", AppCategory.Ride), new Pair("blusmart", AppCategory.Ride), new Pair("indrive", AppCategory.Ride)});

   public static AppCategory categoryOf(String app) {
      Intrinsics.checkNotNullParameter(app, "app");
      String lower = app.toLowerCase(Locale.ROOT);
      Intrinsics.checkNotNullExpressionValue(lower, "toLowerCase(...)");
      // Examples: "Uber Eats" starts with "uber " and gives Ride. "Domino's Pizza" contains
      // "domino", which has six letters, and gives Food. "Solar" gives null, because a name of
      // four letters or fewer, such as "ola", never matches by containment.
      Iterator iterator = knownApps.iterator();

      Object match;
      while(true) {
         if (iterator.hasNext()) {
            match = iterator.next();
            String name = (String)((Pair)match).getFirst();
            // exact name, a name followed by a separator, or a longer name anywhere in the text
            if (!lower.equals(name) && !StringsKt.startsWith(lower, name + " ", false) && !StringsKt.startsWith(lower, name + ":", false) && (name.length() <= 4 || !StringsKt.contains(lower, name, false))) {
               continue;
            }

            break;
         }

         // Reached only when the iterator is exhausted, so the method returns null, meaning no
         // known app.
         match = null;
         break;
      }

      Pair pair = (Pair)match;
      AppCategory category;
      if (pair != null) {
         category = (AppCategory)pair.getSecond();
      } else {
         category = null;
      }

      return category;
   }

   /**
    * True when text contains at least one pattern as a case-sensitive substring. An empty list
    * gives false, and the scan stops at the first hit.
    */
   public static boolean matchesAnyPattern(String text, List patterns) {
      boolean matched;
      if (!patterns.isEmpty()) {
         Iterator iterator = patterns.iterator();

         while(true) {
            if (iterator.hasNext()) {
               String pattern = (String)iterator.next();
               if (!StringsKt.contains(text, pattern, false)) {
                  continue;
               }

               matched = true;
               break;
            }

            matched = false;
            break;
         }
      } else {
         matched = false;
      }

      return matched;
   }

   /**
    * Chooses a label from the stage's ordinal (0 to 6) and the item's kind. Ordinal 6 ignores
    * kind.
    */
   public static String statusLabel(TrackedItem item) {
      AppCategory kind = item.kind;
      int ordinal = item.stage.ordinal();
      AppCategory ride = AppCategory.Ride;
      String label;
      switch (ordinal) {
         case 0:
            if (kind == ride) {
               label = "Finding a ride";
            } else {
               label = "Order placed";
            }
            break;
         case 1:
            // Only this stage tests for Food; any other kind gets the packing wording.
            if (kind == AppCategory.Food) {
               label = "Preparing your order";
            } else {
               label = "Packing your order";
            }
            break;
         case 2:
            if (kind == ride) {
               label = "Driver on the way";
            } else {
               label = "Picked up";
            }
            break;
         case 3:
            if (kind == ride) {
               label = "On your ride";
            } else {
               label = "On the way";
            }
            break;
         case 4:
            if (kind == ride) {
               label = "Driver has arrived";
            } else {
               label = "Arriving";
            }
            break;
         case 5:
            if (kind == ride) {
               label = "Ride completed";
            } else {
               label = "Delivered";
            }
            break;
         case 6:
            label = "Cancelled";
            break;
         default:
            // An ordinal outside 0 to 6 throws, so a new stage value needs its own branch here.
            throw new NoWhenBranchMatchedException();
      }

      return label;
   }
}
