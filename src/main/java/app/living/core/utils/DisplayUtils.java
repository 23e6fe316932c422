/*
 * Gives ScreenUtils' screen helpers a second class name and adds nothing.
 */
package app.living.core.utils;

import app.core.living.util.ScreenUtils;

public class DisplayUtils extends ScreenUtils {
}
