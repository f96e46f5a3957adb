/*
 * Forwards a click to onBackPressed of the FullScreenView's context, which is cast to Activity,
 * and does nothing while that context is null.
 */
package cn.jpush.android.ui;

import android.app.Activity;
import android.view.View;

final class BackButtonListener implements View.OnClickListener {
    final FullScreenView fullScreenView;

    BackButtonListener(FullScreenView fullScreenView) {
        this.fullScreenView = fullScreenView;
    }

    @Override
    public final void onClick(View view) {
        if (this.fullScreenView.mContext != null) {
            ((Activity) this.fullScreenView.mContext).onBackPressed();
        }
    }
}
