/*
 * Keywords about one-time codes, with a check for ASCII digits.
 */
package app.delivery;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class OtpKeywords {
   public static final List<String> keywords = CollectionsKt.listOf(new String[]{"code", "otp", "verification", "verify", "passcode", "password", "pin", "one-time", "one time", "2fa", "security", "login", "sign in", "sign-in"});

   public static boolean isAsciiDigit(char c) {
      boolean digit;
      // ':' is the code point right after '9', so the range is exactly '0' through '9'.
      if ('0' <= c && c < ':') {
         digit = true;
      } else {
         digit = false;
      }

      return digit;
   }
}
