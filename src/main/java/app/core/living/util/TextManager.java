/*
 * Serves fixed user-facing strings through one shared Texts object. Every getter returns the same
 * literal each time, so nothing here changes at runtime.
 */
package app.core.living.util;

/**
 * The texts that the movie screens show.
 */
public class TextManager {
    public static final TextManager INSTANCE = new TextManager();
    /**
     * The field is public and not final; getTexts returns whichever instance is current.
     */
    public Texts texts = new Texts();

    public static TextManager getInstance() {
        return INSTANCE;
    }

    public Texts getTexts() {
        return this.texts;
    }

    /**
     * The wording lives in the code rather than in resources, and each getter's name is the key a
     * caller uses.
     */
    public static class Texts {
        public String getText_loading() {
            return "正在加载影片信息…";
        }

        public String getMovie_loading() {
            return "影片加载中…";
        }

        public String getMovie_inavil() {
            return "该影片暂不可用";
        }

        public String getMovie_error() {
            return "影片加载失败";
        }

        public String getMovie_locker_tips() {
            return "解锁后才能评论";
        }

        public String getMovie_today_remove() {
            return "今日免费次数已用完，看广告解锁";
        }

        public String getMovie_vip() {
            return "开通会员免费观看";
        }

        public String getMovie_vip_play() {
            return "会员专享，看广告解锁播放";
        }
    }
}
