package strings;

/** Outlined string helper: builds prefix + n + suffix, e.g. around(3, "Sent to ", " PCs") is "Sent to 3 PCs". */
public final class Concat {
   private Concat() {}

   public static String around(int n, String prefix, String suffix) {
      return prefix + n + suffix;
   }
}
