/*
 * Dialog base that reports its visibility through an OnBlurListener, so the host can react while
 * the dialog covers it.
 */
package com.android.living.base;

import android.app.Dialog;
import android.content.Context;

/**
 * Tells its OnBlurListener true when shown and false when dismissed, beside any dismiss listener.
 */
public class BaseDialog extends Dialog {
    public OnBlurListener onBlurListener;

    public BaseDialog(Context context) {
        super(context);
    }

    public void setOnBlurListener(OnBlurListener onBlurListener) {
        this.onBlurListener = onBlurListener;
    }

    @Override
    public void show() {
        super.show();
        // Called after super.show, so the dialog is already on screen when the listener hears
        // true.
        if (this.onBlurListener != null) {
            this.onBlurListener.onBlur(true);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Fires on every dismiss call, including when the dialog was not showing.
        if (this.onBlurListener != null) {
            this.onBlurListener.onBlur(false);
        }
    }

    public interface OnBlurListener {
        void onBlur(boolean visible);
    }
}
