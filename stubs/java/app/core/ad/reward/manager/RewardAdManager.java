/*
 * Stand-in for the reward-ad service, which is not rebuilt here: it never has an ad cached.
 */
package app.core.ad.reward.manager;

public class RewardAdManager {
    public static final RewardAdManager INSTANCE = new RewardAdManager();

    public static RewardAdManager getInstance() {
        return INSTANCE;
    }

    public boolean hasCachedAd() {
        return false;
    }

    public void showCachedAd(int count) {
    }
}
