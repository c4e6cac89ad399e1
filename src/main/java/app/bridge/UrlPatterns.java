package app.bridge;

import d7.v_2;

public abstract class UrlPatterns {
   public static final v_2 urlPattern = new v_2("https?://\\S+");
}
