/*
 * Shared regex matching http or https URLs up to the next whitespace character.
 */
package app.bridge;

import kotlin.text.Regex;

public abstract class UrlPatterns {
   public static final Regex urlPattern = new Regex("https?://\\S+");
}
