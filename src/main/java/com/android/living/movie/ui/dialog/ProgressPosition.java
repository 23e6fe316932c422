/*
 * The watch button sends videoId to the server's adUnlock and passes the answer to showProgress:
 * the progress formatted to two decimals, the coin text, and a last flag that is true when
 * look_num parses to 1 or less. showProgress either finishes at a value of 1 or more, or fills in
 * the percent text, bar, and coin line and shows the dialog if it is hidden. setVideoId must be
 * called before a press, because the request reads the field at click time.
 */
package com.android.living.movie.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.core.living.util.FormatUtils;
import app.core.living.util.NumberUtils;
import app.living.core.data.DataManager;

import com.android.living.base.BaseDialog;
import com.android.living.movie.entity.Deblocking;
import com.living.seasonal.virulent.R;

import rx.functions.Action1;

/**
 * The unlock progress of one video. Each press of its button counts one more watched ad; at
 * progress 1 the dialog closes and calls onFinish.
 */
public class ProgressPosition extends BaseDialog {
    /**
     * Read on each button press, so changing it redirects later requests.
     */
    public String videoId;
    public OnFinishListener onFinishListener;

    public ProgressPosition(Context context) {
        super(context);
        setContentView(R.layout.liao_dialog_progress);
        findViewById(R.id.btn_watch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // DataManager delivers on the main thread, so the callback can update the dialog's
                // views.
                DataManager.getInstance().adUnlock(videoId).subscribe(new Action1<Deblocking>() {
                    @Override
                    public void call(Deblocking deblocking) {
                        // A look_num of "1", "0", or unparseable text all make last true, because
                        // parseInt falls back to 0.
                        showProgress(FormatUtils.getInstance().formatProgress(deblocking.getProgress()), deblocking.getCoin(), NumberUtils.getInstance().parseInt(deblocking.getLook_num()) <= 1);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures show the exception's message, which for an ApiException is the
                        // server's msg.
                        Toast.makeText(getContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    public static ProgressPosition create(Context context) {
        return new ProgressPosition(context);
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    /**
     * Shows the dialog with progress as a percentage; last shows the last-one hint.
     */
    public void showProgress(String progress, String coin, boolean last) {
        // Unparseable text counts as 0, so it shows 0% instead of finishing.
        double value = NumberUtils.getInstance().parseDouble(progress, 0.0d);
        // formatProgress turns "0.996" into "1.00", so values that round up to 1 also finish.
        if (value >= 1.0d) {
            // Dismiss comes before onFinish, so the blur listener hears false first.
            dismiss();
            if (this.onFinishListener != null) {
                this.onFinishListener.onFinish();
            }
            return;
        }
        // "0.33" gives 33. Rounding instead of truncating matters: 0.29 * 100 is
        // 28.999999999999996, which a cast alone would turn into 28.
        int percent = (int) Math.round(value * 100);
        ((TextView) findViewById(R.id.tv_progress)).setText(percent + "%");
        ((ProgressBar) findViewById(R.id.progress_bar)).setProgress(percent);
        ((TextView) findViewById(R.id.tv_coin)).setText(getContext().getString(R.string.coin, coin));
        // GONE rather than INVISIBLE frees the hint's space when it is hidden.
        findViewById(R.id.tv_last).setVisibility(last ? View.VISIBLE : View.GONE);
        // Skips show while the dialog is already visible, so the blur listener does not hear true
        // a second time.
        if (!isShowing()) {
            show();
        }
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
