package app.bridge;

import java.util.Locale;

/**
 * File names and sizes as the transfer notifications show them.
 */
public final class FileText {
    private FileText() {
    }

    /** A size for people: "512 B", "1.2 KB", "3.4 MB", "1.0 GB". */
    public static String formatSize(long bytes) {
        if (bytes < 1024L) return bytes + " B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        do {
            value /= 1024.0;
            unit++;
        } while (value >= 1024.0 && unit < units.length - 1);
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    /**
     * A file name the PC sent, made safe to save: only its last path part, without control characters,
     * at most 120 characters; "file" when nothing is left.
     */
    public static String normalizeName(String name) {
        String last = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        StringBuilder clean = new StringBuilder();
        for (int i = 0; i < last.length(); i++) {
            char c = last.charAt(i);
            if (!Character.isISOControl(c)) clean.append(c);
        }
        String result = clean.toString().trim();
        if (result.length() > 120) result = result.substring(0, 120);
        return result.isEmpty() || result.equals(".") || result.equals("..") ? "file" : result;
    }
}
