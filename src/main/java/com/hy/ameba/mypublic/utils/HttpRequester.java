/*
 * Sends an asynchronous HTTP GET through OkHttp and passes the outcome to the single registered
 * ResponseCallback. sendRequest builds the URL, creates the client on first use and reuses it
 * afterwards, then enqueues the call and returns at once. The callback field is read only when the
 * call finishes, on an OkHttp worker thread. The callback receives either a Response or an
 * IOException, with the other argument null.
 */
package com.hy.ameba.mypublic.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequester {
    Request request = null;
    ResponseCallback callback = null;
    OkHttpClient client = null;

    public interface ResponseCallback {
        void onResult(Call call, Response response, IOException ioException);
    }

    public void setCallback(ResponseCallback responseCallback) {
        this.callback = responseCallback;
    }

    public boolean sendRequest(String url, String params) {
        // The params, when given, go in the URL's query string.
        this.request = new Request.Builder().url(TextUtils.isEmpty(params) ? url : url + (url.contains("?") ? "&" : "?") + params).build();
        if (this.client == null) {
            // The connect timeout is 5 s and the read timeout 20 s. The client is kept in a field,
            // so later requests share its connection pool.
            this.client = new OkHttpClient.Builder().connectTimeout(5L, TimeUnit.SECONDS).readTimeout(20L, TimeUnit.SECONDS).build();
        }
        OkHttpClient httpClient = this.client;
        if (httpClient == null) {
            Log.e("", "zg exit");
            System.exit(0);
            return false;
        }
        httpClient.newCall(this.request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException iOException) {
                HttpRequester.this.callback.onResult(call, null, iOException);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Nothing here closes the response; the callback receives it and must deal with
                // its body.
                HttpRequester.this.callback.onResult(call, response, null);
            }
        });
        // true means only that the call was queued; success or failure arrives later through the
        // callback.
        return true;
    }
}
