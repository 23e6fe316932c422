/*
 * Dialog built from liao_dialog_deblocking. Its unlock button notifies an optional listener and
 * then dismisses the dialog; BaseDialog's blur callbacks fire on show and on dismiss.
 */
package com.android.living.movie.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.living.base.BaseDialog;
import com.living.seasonal.virulent.R;

/**
 * Offers to unlock the video: the unlock button calls onUnlock and closes the dialog.
 */
public class DeblockingResource extends BaseDialog {
    public OnUnlockListener onUnlockListener;

    public DeblockingResource(Context context) {
        super(context);
        setContentView(R.layout.liao_dialog_deblocking);
        // Wired once in the constructor. The listener is read at click time, so it can be set
        // after the dialog is created.
        findViewById(R.id.btn_unlock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onUnlockListener != null) {
                    onUnlockListener.onUnlock();
                }
                // Dismisses even when no listener is set, and always after the callback has run.
                dismiss();
            }
        });
    }

    public static DeblockingResource create(Context context) {
        return new DeblockingResource(context);
    }

    /**
     * Can be called before show, because the layout is set in the constructor.
     */
    public void setTips(String tips) {
        ((TextView) findViewById(R.id.tv_tips)).setText(tips);
    }

    public void setOnUnlockListener(OnUnlockListener onUnlockListener) {
        this.onUnlockListener = onUnlockListener;
    }

    public interface OnUnlockListener {
        void onUnlock();
    }
}
