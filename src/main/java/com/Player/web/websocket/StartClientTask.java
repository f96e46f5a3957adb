/*
 * Starts the client from the saved record on a worker thread: a nonzero result from CLTStartClient
 * sends 200 with the record to the reply handler, while zero sends -101 and logs the failure.
 */
package com.Player.web.websocket;

import android.os.Message;

import com.Player.Source.LogOut;

class StartClientTask implements Runnable {
    final HostProbeHandler probe;

     StartClientTask(HostProbeHandler this$2) {
	    super();
        probe = this$2;
    }

    @Override
    public void run() {
        if (probe.outer.core.CLTStartClient(probe.outer.server) != 0) {
            probe.outer.handler.sendMessage(Message.obtain(probe.outer.handler, 200, probe.outer.server));
        } else {
            probe.outer.handler.sendEmptyMessage(-101);
            LogOut.e("WebSdkApi_Error", "启动客户端失败");
        }
    }
}
