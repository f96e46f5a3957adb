/*
 * The constructor sets only the orientation: initModule builds the hidden title bar and a
 * JavaScript-enabled web view whose client holds the message, and it must run before loadUrl or
 * webviewGoBack. destory detaches, destroys and nulls the web view, after which pause and resume
 * do nothing and webviewCanGoBack reports false. The owner forwards its lifecycle to pause, resume
 * and destory.
 */
package cn.jpush.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.data.PushMessage;

/**
 * The rich-push page: a title bar with a back button (hidden until shown) over a web view.
 */
public class FullScreenView extends LinearLayout {
	Context mContext;
	WebView mWebView;
	private LinearLayout titleBar;

	public FullScreenView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		setOrientation(VERTICAL);
	}

	public void initModule(Context context, PushMessage message) {
		this.mContext = context;
		this.titleBar = new LinearLayout(context);
		ImageButton back = new ImageButton(context);
		back.setImageResource(android.R.drawable.ic_menu_revert);
		back.setOnClickListener(new BackButtonListener(this));
		TextView title = new TextView(context);
		title.setText(message.contentTitle);
		this.titleBar.addView(back);
		this.titleBar.addView(title);
		// Stays hidden until showTitleBar makes it visible.
		this.titleBar.setVisibility(View.GONE);
		addView(this.titleBar);
		this.mWebView = new WebView(context);
		this.mWebView.getSettings().setJavaScriptEnabled(true);
		this.mWebView.setWebViewClient(new PushWebViewClient(message));
		// MATCH_PARENT in the vertical layout lets the page fill the space under the bar.
		addView(this.mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	// The page just loaded starts the history: going back leaves the page.
	public void loadUrl(String url) {
		this.mWebView.loadUrl(url);
		// The post waits 1000 ms because loadUrl returns before the load has begun.
		this.mWebView.postDelayed(new ClearHistoryTask(this), 1000L);
	}

	public void showTitleBar() {
		if (this.titleBar != null) {
			this.titleBar.setVisibility(View.VISIBLE);
		}
	}

	public boolean webviewCanGoBack() {
		// False both before initModule and after destory.
		return this.mWebView != null && this.mWebView.canGoBack();
	}

	public void webviewGoBack() {
		this.mWebView.goBack();
	}

	public void destory() {
		if (this.mWebView != null) {
			// Detached from the layout before it is destroyed; nulling it lets the guards in
			// pause, resume and webviewCanGoBack skip it.
			removeView(this.mWebView);
			this.mWebView.destroy();
			this.mWebView = null;
		}
	}

	public void pause() {
		if (this.mWebView != null) {
			this.mWebView.onPause();
		}
	}

	public void resume() {
		if (this.mWebView != null) {
			this.mWebView.onResume();
		}
	}
}
