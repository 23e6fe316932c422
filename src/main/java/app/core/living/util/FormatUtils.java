/*
 * Formats progress text for display and relies on NumberUtils for lenient parsing.
 */
package app.core.living.util;

import java.util.Locale;

public class FormatUtils {
    public static final FormatUtils INSTANCE = new FormatUtils();

    public static FormatUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Progress to two decimals: "0.3333" gives "0.33". Unparseable text is returned as it is.
     */
    public String formatProgress(String progress) {
        // NaN is the default because any real number, 0 included, is a valid progress; null or
        // "abc" gives NaN and is returned unchanged.
        double value = NumberUtils.getInstance().parseDouble(progress, Double.NaN);
        // Locale.US keeps a dot as the decimal separator.
        return Double.isNaN(value) ? progress : String.format(Locale.US, "%.2f", value);
    }
}
