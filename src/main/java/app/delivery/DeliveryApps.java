package app.delivery;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.errors.InitializationException;
import kotlin.jvm.internal.Intrinsics;
import app.lang.ValuePair;
import kotlin.collections.CollectionsKt;
import app.text.StringPrefixes;
import app.text.StringUtils;

/**
 * Maps a notification's app name to a category and turns a tracking stage into display text.
 */
public abstract class DeliveryApps {
   /**
    * Order matters: the first match wins. Example: "Swiggy Instamart" starts with "swiggy " and so
    * maps to Food, not Shopping.
    */
   public static final List knownApps = CollectionsKt.listOf(new ValuePair[]{new ValuePair("swiggy", AppCategory.Food), new ValuePair("zomato", AppCategory.Food), new ValuePair("eatsure", AppCategory.Food), new ValuePair("domino", AppCategory.Food), new ValuePair("pizza hut", AppCategory.Food), new ValuePair("kfc", AppCategory.Food), new ValuePair("mcdonald", AppCategory.Food), new ValuePair("magicpin", AppCategory.Food), new ValuePair("blinkit", AppCategory.Shopping), new ValuePair("zepto", AppCategory.Shopping), new ValuePair("instamart", AppCategory.Shopping), new ValuePair("bigbasket", AppCategory.Shopping), new ValuePair("flipkart", AppCategory.Shopping), new ValuePair("amazon", AppCategory.Shopping), new ValuePair("myntra", AppCategory.Shopping), new ValuePair("meesho", AppCategory.Shopping), new ValuePair("ajio", AppCategory.Shopping), new ValuePair("jiomart", AppCategory.Shopping), new ValuePair("dunzo", AppCategory.Shopping), new ValuePair("porter", AppCategory.Shopping), new ValuePair("uber", AppCategory.Ride), new ValuePair("ola", AppCategory.Ride), new ValuePair("rapido", AppCategory.Ride), new ValuePair("namma yatri", AppCategory.Ride), new ValuePair("blusmart", AppCategory.Ride), new ValuePair("indrive", AppCategory.Ride)});

   /**
    * Returns null when no known name matches. The input is lowercased with Locale.ROOT, because
    * the known names are all lowercase.
    */
   public static AppCategory categoryOf(String app) {
      Intrinsics.checkNotNullParameter(app, "app");
      String lower = app.toLowerCase(Locale.ROOT);
      Intrinsics.checkNotNullExpressionValue(lower, "toLowerCase(...)");
      Iterator iterator = knownApps.iterator();

      Object match;
      while(true) {
         if (iterator.hasNext()) {
            match = iterator.next();
            String name = (String)((ValuePair)match).first;
            // exact name, a name followed by a separator, or a longer name anywhere in the text
            if (!lower.equals(name) && !StringPrefixes.startsWith(lower, name + " ") && !StringPrefixes.startsWith(lower, name + ":") && (name.length() <= 4 || !StringUtils.contains(lower, name, false))) {
               continue;
            }

            break;
         }

         match = null;
         break;
      }

      ValuePair pair = (ValuePair)match;
      AppCategory category;
      if (pair != null) {
         category = (AppCategory)pair.second;
      } else {
         category = null;
      }

      return category;
   }

   /**
    * False for an empty pattern list. Otherwise true on the first pattern contained in text.
    */
   public static boolean matchesAnyPattern(String text, List patterns) {
      boolean matched;
      if (!patterns.isEmpty()) {
         Iterator iterator = patterns.iterator();

         while(true) {
            if (iterator.hasNext()) {
               String pattern = (String)iterator.next();
               if (!StringUtils.contains(text, pattern, false)) {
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
    * Maps stage ordinals 0..6 to a label, with ride wording for Ride. Food and Shopping differ
    * only at stage 1. Reordering the stage enum changes every label, and an ordinal above 6
    * throws.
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
            throw new InitializationException();
      }

      return label;
   }
}
