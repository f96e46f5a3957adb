/*
 * Polls every two seconds and, once WebRequest.aHost is set and no attempt is pending, sends a
 * connect request to messageHandler. The handler picks a ClientCore start method based on network
 * availability and the cached server address. The connecting flag blocks any new attempt until
 * ClientCore answers through one of the callback Handlers.
 */
package com.Player.web.websocket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

public class UstServiceThread extends Thread {
    private boolean running = true;
    /**
     * Marked volatile because the callback handlers clear it on the handler's thread while run
     * reads it on this thread.
     */
    private volatile boolean connecting = false;
    Context context;

    public UstServiceThread(Context context) {
        this.context = context;
    }


    public boolean isRun() {
        return running;
    }

    /**
     * It is created without a Looper argument, so it binds to the Looper of the thread that builds
     * this object; that thread needs a Looper or construction throws.
     */
    private final Handler messageHandler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                ClientCore.getInstance().startEmptyClient(new Handler() {
                    @Override
                    public void handleMessage(@NonNull Message msg) {
                        super.handleMessage(msg);
                        connecting = false;
                    }
                });
            } else {
                // When the network is usable, the code looks up a best server if ustServerAddress
                // is empty, and otherwise reuses the cached address.
                if (TextUtils.isEmpty(ClientCore.ustServerAddress)) {
                    ClientCore.getInstance().getCurrentBestServer(new Handler() {
                        @Override
                        public void handleMessage(@NonNull Message msg) {
                            super.handleMessage(msg);
                            connecting = false;
                        }
                    });
                } else {
                    ClientCore.getInstance().startCacheClient(new Handler() {
                        @Override
                        public void handleMessage(@NonNull Message msg) {
                            super.handleMessage(msg);
                            connecting = false;
                        }
                    });
                }
            }
        }
    };

    @Override
    public void run() {
        try {
            // The catch sits outside the loop, so an interrupt from setRun ends run rather than
            // skipping one cycle.
            while (running) {
                Thread.sleep(2000);//等待2秒
                if (connecting||TextUtils.isEmpty(WebRequest.aHost)) {
                    //上一次正还在连接中，或尚无地址
                } else {
                    connecting = true;
                    if (NetTool.isNetSystemUsable(context)) {
                        messageHandler.sendEmptyMessage(1);
                    } else {
                        //网络不可用
                        messageHandler.sendEmptyMessage(0);
                    }
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void setRun(boolean run) {
        this.running = run;
        if (!run) {
            interrupt();//打断阻塞
        }
    }
}
