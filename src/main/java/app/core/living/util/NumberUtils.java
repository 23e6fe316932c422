/*
 * Singleton helper whose parsers trim the text and catch every exception, returning a fallback
 * value instead.
 */
package app.core.living.util;

/**
 * Parses the string numbers of the server's answers without throwing.
 */
public class NumberUtils {
    public static final NumberUtils INSTANCE = new NumberUtils();

    public static NumberUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Null or unparseable text gives 0.
     */
    public int parseInt(String str) {
        try {
            // Trimming first lets " 12 " parse as 12. A null string throws inside the try and is
            // caught, so both null and "abc" give 0.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The caller picks the fallback, which lets it tell failure apart from a real 0.
     */
    public double parseDouble(String str, double defaultValue) {
        try {
            return Double.parseDouble(str.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
