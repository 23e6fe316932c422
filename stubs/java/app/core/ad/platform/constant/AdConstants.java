/*
 * Stand-in for the ad platform, which is not rebuilt here: the unlock ad's slot.
 */
package app.core.ad.platform.constant;

public class AdConstants {
    public static final String UNLOCK_AD_SOURCE = "unlock";
    public static final String UNLOCK_AD_TYPE = "reward";
}
