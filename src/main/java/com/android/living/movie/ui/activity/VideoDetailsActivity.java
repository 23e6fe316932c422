package com.android.living.movie.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ad.platform.constant.AdConstants;
import app.core.ad.platform.manager.AdConfigLoader;
import app.core.ad.platform.manager.ExpressAdConfigManager;
import app.core.ad.reward.manager.RewardAdManager;
import app.core.living.config.AppConfigManager;
import app.core.living.media.manager.MediaManager;
import app.core.living.movie.contract.VideoDetailsView;
import app.core.living.movie.presenter.VideoDetailsPresenter;
import app.core.living.mvp.BaseView;
import app.core.living.util.FormatUtils;
import app.core.living.util.NumberUtils;
import app.core.living.util.ScreenUtils;
import app.core.living.util.TextManager;
import app.core.log.Logger;

import com.android.com.platform.data.PostConfig;
import com.android.com.platform.view.ExpressAdView;
import com.android.living.base.BaseActivity;
import com.android.living.base.BaseDialog;
import com.android.living.h5.WebViewActivity;
import com.android.living.movie.adapter.CommentAdapter;
import com.android.living.movie.entity.AnchorDetails;
import com.android.living.movie.entity.Deblocking;
import com.android.living.movie.entity.Video;
import com.android.living.movie.ui.dialog.DeblockingResource;
import com.android.living.movie.ui.dialog.ProgressPosition;
import com.android.living.player.base.BasePlayer;
import com.android.living.player.player.VerticalVideoPlayer;
import com.android.living.view.BackgroungBlurView;
import com.android.living.view.LoadingView;
import com.android.living.view.VideoLoadingView;
import com.living.seasonal.virulent.R;

import java.util.List;

import rx.functions.Action1;

/**
 * Detail screen for one video. It loads AnchorDetails through VideoDetailsPresenter, plays the
 * result in VerticalVideoPlayer, and drives the unlock flow: deblocking request, progress dialog,
 * reward ad.
 */
public class VideoDetailsActivity extends BaseActivity<VideoDetailsPresenter> implements BaseView, VideoDetailsView {
    public AnchorDetails anchorDetails;
    public BackgroungBlurView blurView;
    public CommentAdapter commentAdapter;
    /**
     * Set on the first deblocking request and reset by handleIntent. onDeblocking therefore sends
     * at most one request per video.
     */
    public boolean deblockingRequested = false;
    public DeblockingResource deblockingResource;
    public LoadingView loadingView;
    public VerticalVideoPlayer player;
    public String videoId;
    public String videoType;

    /**
     * Runs from both onCreate and onNewIntent. Cover, title and path reach the player before the
     * id check, so they are applied even when the screen then closes.
     */
    public final void handleIntent(Intent intent) {
        this.deblockingRequested = false;
        this.anchorDetails = null;
        this.videoId = intent.getStringExtra("id");
        this.videoType = intent.getStringExtra("type");
        String cover = intent.getStringExtra("cover");
        String path = intent.getStringExtra("path");
        String title = intent.getStringExtra("title");
        if (this.player != null) {
            this.player.setCover(cover);
            this.player.setTitle(title);
            if (!TextUtils.isEmpty(path)) {
                this.player.setDataResource(path);
            }
        }
        // Without an id nothing can be loaded. The activity finishes and no presenter is created.
        if (TextUtils.isEmpty(this.videoId)) {
            Toast.makeText(getContext(), "ID为空", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        this.loadingView = findViewById(R.id.loading);
        this.loadingView.setRefreshListener(new LoadingView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (VideoDetailsActivity.this.presenter != null) {
                    VideoDetailsActivity.this.presenter.loadDetails(VideoDetailsActivity.this.videoId, VideoDetailsActivity.this.videoType);
                }
            }
        });
        // A new presenter is made for every intent. The refresh listener reads presenter and
        // videoId only when it fires, so it always uses the latest ones.
        if (this.presenter != null) {
            this.presenter.cancel();
        }
        this.presenter = new VideoDetailsPresenter();
        this.presenter.attachView(this);
        this.presenter.loadDetails(this.videoId, this.videoType);
    }

    /**
     * The blur view is looked up on first use and cached afterwards.
     */
    public final void setBlurVisible(boolean visible) {
        if (this.blurView == null) {
            this.blurView = findViewById(R.id.blurView);
        }
        this.blurView.setBlur(visible, findViewById(R.id.view_root));
    }

    /**
     * Only one dialog at a time: while deblockingResource is set, further calls do nothing, and
     * the dismiss listener clears it. Tips: null gives the today-remove text, true the vip text,
     * false the vip-play text.
     */
    public final void showDeblockingDialog(Boolean bool) {
        if (this.deblockingResource == null) {
            this.deblockingResource = DeblockingResource.create(getContext());
            this.deblockingResource.setTips(bool == null ? TextManager.getInstance().getTexts().getMovie_today_remove() : bool.booleanValue() ? TextManager.getInstance().getTexts().getMovie_vip() : TextManager.getInstance().getTexts().getMovie_vip_play());
            this.deblockingResource.setOnUnlockListener(new DeblockingResource.OnUnlockListener() {
                @Override
                public void onUnlock() {
                    VideoDetailsActivity.this.requestUnlockAd();
                }
            });
            this.deblockingResource.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    VideoDetailsActivity.this.deblockingResource = null;
                }
            });
            this.deblockingResource.show();
        }
    }

    /**
     * Releases the player and marks the cached details unlocked before branching. After this, the
     * input box no longer shows the locked tip.
     */
    public final void unlockVideo() {
        if (this.player != null) {
            this.player.release();
        }
        if (this.anchorDetails != null) {
            this.anchorDetails.setUnlocked("1");
        }
        // Only when is_youxun is "1" does unlocking open unlock_jump in WebViewActivity. Otherwise
        // the video loading view is shown.
        if ("1".equals(AppConfigManager.getInstance().getConfig().getIs_youxun())) {
            String unlock_jump = AppConfigManager.getInstance().getConfig().getUnlock_jump();
            if (!TextUtils.isEmpty(unlock_jump)) {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("url", unlock_jump);
                getContext().startActivity(intent);
            } else {
                Toast.makeText(getApplicationContext(), TextManager.getInstance().getTexts().getMovie_inavil(), Toast.LENGTH_SHORT).show();
            }
        } else {
            VideoLoadingView videoLoadingView = findViewById(R.id.video_loading);
            videoLoadingView.setVisibility(View.VISIBLE);
            videoLoadingView.startLoading();
        }
    }

    /**
     * Does nothing until details are loaded. A cached reward ad is shown directly; otherwise the
     * ad config is fetched first.
     */
    public final void requestUnlockAd() {
        if (this.anchorDetails != null) {
            if (RewardAdManager.getInstance().hasCachedAd()) {
                RewardAdManager.getInstance().showCachedAd(1);
            } else {
                AdConfigLoader.getInstance().loadConfig(AdConstants.UNLOCK_AD_SOURCE, AdConstants.UNLOCK_AD_TYPE, 1, null).subscribe(new Action1<PostConfig>() {
                    @Override
                    public void call(PostConfig postConfig) {
                        // The unlock request goes to the presenter only when the config exists and
                        // has a non-empty ad code.
                        if (postConfig != null && !TextUtils.isEmpty(postConfig.getAd_code()) && VideoDetailsActivity.this.presenter != null) {
                            VideoDetailsActivity.this.presenter.requestAdUnlock(VideoDetailsActivity.this.anchorDetails.getId());
                        }
                    }
                });
            }
        }
    }

    @Override
    public void initViews() {
        // 16:9 player height
        int videoHeight = (ScreenUtils.getInstance().getScreenWidth() / 16) * 9;
        findViewById(R.id.status_view).getLayoutParams().height = ScreenUtils.getInstance().getStatusBarHeight(getContext());
        this.player = findViewById(R.id.video_player);
        // Integer division comes before the multiply, so the height is truncated. A width of 1080
        // gives 1080 / 16 = 67, then 67 * 9 = 603.
        findViewById(R.id.video_container).getLayoutParams().height = videoHeight;
        // onDeblocking sends the single deblocking request once details exist. onUnlocked takes
        // the same path as a completed unlock.
        this.player.setOnDeblockingListener(new BasePlayer.OnDeblockingListener() {
            @Override
            public void onDeblocking() {
                if (!VideoDetailsActivity.this.deblockingRequested && VideoDetailsActivity.this.presenter != null && VideoDetailsActivity.this.anchorDetails != null) {
                    VideoDetailsActivity.this.deblockingRequested = true;
                    VideoDetailsActivity.this.presenter.requestDeblocking(VideoDetailsActivity.this.anchorDetails.getId());
                }
            }

            @Override
            public void onShowDeblocking(Boolean bool) {
                VideoDetailsActivity.this.showDeblockingDialog(bool);
            }

            @Override
            public void onUnlocked() {
                VideoDetailsActivity.this.unlockVideo();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Starts empty; comments arrive in showAnchorDetails.
        this.commentAdapter = new CommentAdapter(null);
        recyclerView.setAdapter(this.commentAdapter);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoDetailsActivity.this.onBackPressed();
            }
        });
        findViewById(R.id.ll_input).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only shows the locked tip. When unlocked is "1" the click does nothing here.
                if (VideoDetailsActivity.this.anchorDetails == null || !"1".equals(VideoDetailsActivity.this.anchorDetails.getUnlocked())) {
                    Toast.makeText(VideoDetailsActivity.this.getContext(), TextManager.getInstance().getTexts().getMovie_locker_tips(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        PostConfig adConfig = ExpressAdConfigManager.getInstance().getExpressConfig();
        ExpressAdView expressAdView = findViewById(R.id.express_view);
        // Without an express config the view stays as laid out. If loadAd returns false it is
        // hidden.
        if (adConfig != null) {
            expressAdView.setAdSource(adConfig.getAd_source());
            expressAdView.setAdType(adConfig.getAd_type());
            // Screen width in dp minus 32.
            expressAdView.setAdWidth(ScreenUtils.getInstance().getScreenWidthDp() - 32.0f);
            expressAdView.setAdPost(adConfig.getAd_code());
            if (!expressAdView.loadAd()) {
                expressAdView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        setTranslucentStatusBar(true);
        super.onCreate(bundle);
        setContentView(R.layout.liao_activity_video_center);
        // Auto-play is off; playback starts in showAnchorDetails once details arrive.
        MediaManager.getInstance().setAutoPlay(false);
        handleIntent(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.player != null) {
            this.player.release();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.player != null) {
            this.player.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.player != null) {
            this.player.resume();
        }
    }

    @Override
    public void showAnchorDetails(AnchorDetails details) {
        // Results that arrive after finishing are ignored.
        if (!isFinishing()) {
            this.anchorDetails = details;
            if (this.loadingView != null) {
                this.loadingView.stopLoading();
                this.loadingView.setVisibility(View.GONE);
            }
            findViewById(com.kwad.sdk.R.id.content).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_desp)).setText(details.getDesc());
            if (this.commentAdapter != null) {
                this.commentAdapter.setNewData(details.getComment());
            }
            if (this.player != null) {
                this.player.setMark(details.getMark());
                this.player.setDataResource(details.getMovie());
                this.player.setTotalTime(details.getTotalTime());
                // Mark, source and total time are set before start. Barrages and unlocked status
                // follow after it.
                this.player.start();
                this.player.setBarrages(details.getBarrage());
                // getUnlocked never returns empty, so the player gets "0" when the data left the
                // flag out.
                this.player.setUnlockedStatus(details.getUnlocked());
            }
            Logger.getInstance().d("VideoDetailsActivity", "showDetails:");
        }
    }

    @Override
    public void showDeblockingSuccess(Deblocking deblocking) {
        // Parsed progress of 1.0 or more unlocks immediately without the dialog. An unparseable
        // value counts as 0.0.
        if (!isFinishing() && this.anchorDetails != null) {
            String progress = FormatUtils.getInstance().formatProgress(deblocking.getProgress());
            if (NumberUtils.getInstance().parseDouble(progress, 0.0d) >= 1.0d) {
                unlockVideo();
                return;
            }
            ProgressPosition progressPosition = ProgressPosition.create(getContext());
            progressPosition.setVideoId(this.anchorDetails.getId());
            progressPosition.setOnFinishListener(new ProgressPosition.OnFinishListener() {
                @Override
                public void onFinish() {
                    VideoDetailsActivity.this.unlockVideo();
                }
            });
            progressPosition.setOnBlurListener(new BaseDialog.OnBlurListener() {
                @Override
                public void onBlur(boolean visible) {
                    VideoDetailsActivity.this.setBlurVisible(visible);
                }
            });
            // The last argument is true when look_num parses to 1 or less. A missing look_num is
            // read as "0".
            progressPosition.showProgress(progress, deblocking.getCoin(), NumberUtils.getInstance().parseInt(deblocking.getLook_num()) <= 1);
        }
    }

    @Override
    public void showError(int code, String message) {
        if (!isFinishing()) {
            if (this.loadingView != null) {
                this.loadingView.showError(message);
            }
            // For code 4001 the error text is set and the loading view is then hidden completely.
            // Other codes leave it visible so refresh stays reachable.
            if (4001 == code) {
                if (this.loadingView != null) {
                    this.loadingView.stopLoading();
                    this.loadingView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void showLoading() {
        // Acts only while no details are loaded, so a later reload does not cover content already
        // shown.
        if (this.loadingView != null && this.anchorDetails == null) {
            this.loadingView.setVisibility(View.VISIBLE);
            this.loadingView.startLoading();
        }
    }

    /**
     * Video lists are not used by this screen.
     */
    @Override
    public void showVideos(List<Video> videos) {
    }
}
