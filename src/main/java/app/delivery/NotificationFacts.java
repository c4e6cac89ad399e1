/*
 * Holds a record of 23 values about a notification (texts, flags, times, progress, color and
 * action labels) in final fields with value-based equality. The constructor stores every argument
 * as given and checks only that app is not null. equals, hashCode and toString each cover all 23
 * fields in constructor order, so two records built from the same values compare equal and hash
 * alike.
 */
package app.delivery;

import java.util.List;

import app.pairing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationFacts {
   /**
    * Declared as Object but assigned the List from the constructor. equals and hashCode rely on
    * that list's own equals and hashCode.
    */
   public final Object actionLabels;
   public final String app;
   public final boolean canOpen;
   /**
    * category is the only String field that both equals and hashCode treat as possibly null.
    */
   public final String category;
   public final int color;
   public final boolean countDown;
   public final boolean groupSummary;
   public final boolean hasLargeIcon;
   public final boolean important;
   public final boolean indeterminate;
   public final boolean isCall;
   public final boolean isMedia;
   public final String key;
   public final boolean ongoing;
   public final String packageName;
   public final int progress;
   public final int progressMax;
   public final boolean replyable;
   public final String subText;
   public final boolean chronometer;
   public final String text;
   public final String title;
   public final long when;

   /**
    * Only app is checked for null. The list is stored by reference, so later changes to it show up
    * in equals, hashCode and toString.
    */
   public NotificationFacts(String key, String packageName, String app, String title, String text, boolean ongoing, boolean isCall, boolean isMedia, boolean groupSummary, boolean important, boolean chronometer, boolean countDown, long when, int progress, int progressMax, boolean indeterminate, int color, boolean replyable, boolean canOpen, List actionLabels, String category, String subText, boolean hasLargeIcon) {
      Intrinsics.checkNotNullParameter(app, "app");
      this.key = key;
      this.packageName = packageName;
      this.app = app;
      this.title = title;
      this.text = text;
      this.ongoing = ongoing;
      this.isCall = isCall;
      this.isMedia = isMedia;
      this.groupSummary = groupSummary;
      this.important = important;
      this.chronometer = chronometer;
      this.countDown = countDown;
      this.when = when;
      this.progress = progress;
      this.progressMax = progressMax;
      this.indeterminate = indeterminate;
      this.color = color;
      this.replyable = replyable;
      this.canOpen = canOpen;
      this.actionLabels = actionLabels;
      this.category = category;
      this.subText = subText;
      this.hasLargeIcon = hasLargeIcon;
   }

   @Override
   public final boolean equals(Object other) {
      // The same reference is equal at once; otherwise every field is compared.
      if (this != other) {
         if (other instanceof NotificationFacts) {
            NotificationFacts facts = (NotificationFacts)other;
            // key, packageName, title, text, actionLabels and subText are called on directly, so
            // on this side they must not be null. app and category go through a null-safe
            // comparison.
            if (this.key.equals(facts.key) && this.packageName.equals(facts.packageName) && Intrinsics.areEqual(this.app, facts.app) && this.title.equals(facts.title) && this.text.equals(facts.text) && this.ongoing == facts.ongoing && this.isCall == facts.isCall && this.isMedia == facts.isMedia && this.groupSummary == facts.groupSummary && this.important == facts.important && this.chronometer == facts.chronometer && this.countDown == facts.countDown && this.when == facts.when && this.progress == facts.progress && this.progressMax == facts.progressMax && this.indeterminate == facts.indeterminate && this.color == facts.color && this.replyable == facts.replyable && this.canOpen == facts.canOpen && this.actionLabels.equals(facts.actionLabels) && Intrinsics.areEqual(this.category, facts.category) && this.subText.equals(facts.subText) && this.hasLargeIcon == facts.hasLargeIcon) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Starts from key.hashCode() * 31 and folds in each later field with multiplier 31 through
      // the HashUtils helpers, in constructor order. When a field is added, this chain must change
      // in step with equals.
      int hash = HashUtils.hashLong(HashUtils.hashBoolean(HashUtils.hashBoolean(HashUtils.hashBoolean(HashUtils.hashBoolean(HashUtils.hashBoolean(HashUtils.hashBoolean(HashUtils.hashBoolean(HashUtils.hashString(HashUtils.hashString(HashUtils.hashString(HashUtils.hashString(this.key.hashCode()
            * 31, 31, this.packageName), 31, this.app), 31, this.title), 31, this.text), 31, this.ongoing), 31, this.isCall), 31, this.isMedia), 31, this.groupSummary), 31, this.important),
            31, this.chronometer), 31, this.countDown), 31, this.when);
      int withProgress = HashUtils.mixInt(this.progress, hash, 31);
      int withIndeterminate = HashUtils.hashBoolean(HashUtils.mixInt(this.progressMax, withProgress, 31), 31, this.indeterminate);
      int withCanOpen = HashUtils.hashBoolean(HashUtils.hashBoolean(HashUtils.mixInt(this.color, withIndeterminate, 31), 31, this.replyable), 31, this.canOpen);
      int withLabels = (this.actionLabels.hashCode() + withCanOpen) * 31;
      String category = this.category;
      // A null category contributes 0. This matches equals, which treats two null categories as
      // equal.
      int withSubText = HashUtils.hashString((withLabels + (category == null ? 0 : category.hashCode())) * 31, 31, this.subText);
      // hasLargeIcon is added last, with no further multiply.
      return Boolean.hashCode(this.hasLargeIcon) + withSubText;
   }

   @Override
   public final String toString() {
      // Lists every field as name=value in constructor order. Strings appear without quotes, so a
      // null shows as null.
      return "NotificationFacts(key=" + this.key + ", packageName=" + this.packageName + ", app=" + this.app + ", title=" + this.title + ", text=" + this.text
            + ", ongoing=" + this.ongoing + ", isCall=" + this.isCall + ", isMedia=" + this.isMedia + ", groupSummary=" + this.groupSummary + ", important=" + this.important
            + ", chronometer=" + this.chronometer + ", countDown=" + this.countDown + ", when=" + this.when + ", progress=" + this.progress + ", progressMax=" + this.progressMax
            + ", indeterminate=" + this.indeterminate + ", color=" + this.color + ", replyable=" + this.replyable + ", canOpen=" + this.canOpen + ", actionLabels="
            + this.actionLabels + ", category=" + this.category + ", subText=" + this.subText + ", hasLargeIcon=" + this.hasLargeIcon + ")";
   }
}
