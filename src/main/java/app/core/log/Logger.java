/*
 * A single shared logger that passes debug messages, with the caller's tag, to Android's Log.d.
 */
package app.core.log;

import android.util.Log;

public class Logger {
    public static final Logger INSTANCE = new Logger();

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void d(String tag, String message) {
        Log.d(tag, message);
    }
}
