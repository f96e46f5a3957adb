/*
 * WebViewClient that decides, link by link, whether a push message's page loads a url itself or
 * hands it to another activity. shouldOverrideUrlLoading starts an intent whose action is
 * decodedStrings[1] for every url when the message's openExternal is set. Urls ending in given
 * suffixes go to intents with set MIME types, and urls with one prefix are reloaded in the same
 * WebView. Urls with another prefix become an intent whose extras are cut from the url text.
 * Several branches report event 1016 with the formatted url, and the page callbacks only pass
 * through to the superclass.
 */
package cn.jpush.android.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.jpush.android.data.PushMessage;
import cn.jpush.android.helpers.CacheUploader;
import cn.jpush.android.util.Logger2;

public final class PushWebViewClient extends WebViewClient {
    /**
     * Read by fixed index; for example, entry 1 is the intent action in the viewing branches, so
     * the order must stay stable.
     */
    private static final String[] decodedStrings;
    /**
     * Supplies openExternal and the message id attached to each event 1016 report.
     */
    private final PushMessage pushMessage;

    // Decodes the obfuscated string table once at class load
    static {
        String[] strings = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        for (int n = 0; n < strings.length; n++) {
            char[] chars = strings[n].toCharArray();
            int pos = 0;
            do {
                int key;
                // The XOR key cycles by position modulo 5; position 3 gets key 9, and position 5
                // wraps back to key 38.
                switch (pos % 5) {
                    case 0:
                        key = 38;
                        break;
                    case 1:
                        key = 116;
                        break;
                    case 2:
                        key = 87;
                        break;
                    case 3:
                        key = 9;
                        break;
                    default:
                        key = 28;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
                pos++;
            } while (pos < chars.length);
            strings[n] = new String(chars).intern();
        }
        decodedStrings = strings;
    }

    public PushWebViewClient(PushMessage pushMessage) {
        this.pushMessage = pushMessage;
    }

    @Override
    public final void onLoadResource(WebView webView, String str) {
        super.onLoadResource(webView, str);
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
    }

    /**
     * Per the WebViewClient contract, returning true stops the WebView from loading the url, and
     * returning false lets it load normally.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        Context context = webView.getContext();
        new StringBuilder(decodedStrings[2]).append(str);
        Logger2.info();
        try {
            // Built before any branch, so each report in this call carries the same text.
            String format = String.format(decodedStrings[15], new Object[]{str});
            // openExternal takes priority over all suffix and prefix checks.
            if (this.pushMessage.openExternal) {
                context.startActivity(new Intent(decodedStrings[1], Uri.parse(str)));
                CacheUploader.reportEventWithExtra(this.pushMessage.messageId, 1016, format, cn.jpush.android.PushGlobals.appContext);
                return true;
            } else if (str.endsWith(decodedStrings[6])) {
                Intent intent = new Intent(decodedStrings[1]);
                intent.setDataAndType(Uri.parse(str), decodedStrings[21]);
                webView.getContext().startActivity(intent);
                return true;
            } else if (str.endsWith(decodedStrings[4]) || str.endsWith(decodedStrings[14])) {
                Intent intent2 = new Intent(decodedStrings[1]);
                intent2.setDataAndType(Uri.parse(str), decodedStrings[12]);
                webView.getContext().startActivity(intent2);
                return true;
            } else {
                // The url is loaded into this WebView and reported, then control falls to the
                // final return false.
                if (str.startsWith(decodedStrings[11])) {
                    webView.loadUrl(str);
                    CacheUploader.reportEventWithExtra(this.pushMessage.messageId, 1016, format, cn.jpush.android.PushGlobals.appContext);
                } else if (str != null && str.startsWith(decodedStrings[0])) {
                    if (str.lastIndexOf(decodedStrings[3]) < 0 && !str.startsWith(decodedStrings[0])) {
                        if (str.indexOf("") > 0) {
                            str = new StringBuilder().append(str).append(decodedStrings[16]).toString();
                        } else {
                            str = new StringBuilder().append(str).append(decodedStrings[17]).toString();
                        }
                        str.lastIndexOf(decodedStrings[3]);
                    }
                    int indexOf = str.indexOf("");
                    String substring = str.substring(0, indexOf);
                    String substring2 = str.substring(indexOf);
                    new StringBuilder(decodedStrings[8]).append(substring);
                    Logger2.verbose();
                    new StringBuilder(decodedStrings[13]).append(substring2);
                    Logger2.verbose();
                    Intent intent3 = null;
                    if (substring.startsWith(decodedStrings[0])) {
                        String[] split = substring.split("");
                        if (split != null && split.length == 2) {
                            // The tail must contain decodedStrings[9] before decodedStrings[5].
                            // The first value starts 6 characters after the first marker and ends
                            // at the second, and the second value starts 9 characters after the
                            // second marker. A missing or reversed marker makes substring throw,
                            // which the catch turns into true.
                            int indexOf2 = substring2.indexOf(decodedStrings[9]);
                            int indexOf3 = substring2.indexOf(decodedStrings[5]);
                            String substring3 = substring2.substring(indexOf2 + 6, indexOf3);
                            String substring4 = substring2.substring(indexOf3 + 9);
                            // The second part of the head becomes the only element of the array
                            // extra.
                            String[] strArr = {split[1]};
                            Intent intent4 = new Intent(decodedStrings[7]);
                            intent4.setType(decodedStrings[19]);
                            intent4.putExtra(decodedStrings[18], strArr);
                            intent4.putExtra(decodedStrings[20], substring3);
                            intent4.putExtra(decodedStrings[10], substring4);
                            intent3 = intent4;
                        }
                    }
                    // When no intent could be built, nothing is started, but the event is still
                    // reported and true is returned.
                    if (intent3 != null) {
                        context.startActivity(intent3);
                    }
                    CacheUploader.reportEventWithExtra(this.pushMessage.messageId, 1016, format, cn.jpush.android.PushGlobals.appContext);
                    return true;
                }
                // Reached by prefix decodedStrings[11] urls after their reload, and by urls
                // matching no rule, so the WebView loads them itself.
                return false;
            }
        } catch (Exception e) {
            // Any exception is logged and the url counts as handled, so the WebView does not load
            // it.
            Logger2.error();
            return true;
        }
    }
}
