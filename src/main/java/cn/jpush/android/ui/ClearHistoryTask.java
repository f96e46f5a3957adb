/*
 * Runnable that, when run, clears the back and forward history of the given FullScreenView's
 * WebView.
 */
package cn.jpush.android.ui;

final class ClearHistoryTask implements Runnable {
    final FullScreenView fullScreenView;

    ClearHistoryTask(FullScreenView fullScreenView) {
        this.fullScreenView = fullScreenView;
    }

    @Override
    public final void run() {
        this.fullScreenView.mWebView.clearHistory();
    }
}
