/*
 * Applies a probed, previously saved server record. On success it copies the cached ust and auth
 * addresses into ClientCore and WebRequest, then either starts the RTS client or posts message 200
 * with the server record to the outer handler. On failure it asks the server again through
 * authUstServer.
 */
package com.Player.web.websocket;

import android.os.Handler;
import android.os.Message;

import com.Player.Source.LogOut;

class HostProbeHandler extends Handler {
    final BestServerHandler outer;

     HostProbeHandler(BestServerHandler this$1) {
	    super();
        outer = this$1;
    }

    @Override
    public void handleMessage(Message msg) {
        // A what of 1 means the saved ust server answered.
        if (msg.what == 1) {
            LogOut.i("getCurrentBestServer", "读取到" + outer.server.month + "-" + outer.server.day + "-" + outer.server.hour + "号保存记录：" + outer.server.b.ust_ip);
            ClientCore.ustServerAddress = outer.server.b.ust_ip;
            ClientCore.ustServerPort = outer.server.b.ust_port;
            WebRequest.ipAddress = "ws://" + outer.server.b.auth_ip + ":" + outer.core.port + "/umeye_ws_api";
            if (ClientCore.ENABLE_RTS_CLIENT) {
                // Passes this handler to StartClientTask.
                outer.core.executor.execute(new StartClientTask(this));
            } else {
                outer.handler.sendMessage(Message.obtain(outer.handler, 200, outer.server));
            }
        } else {
            LogOut.e("getCurrentBestServer", "读取到保存记录：" + outer.server.b.ust_ip + ",该服务器无法连接，正在重新获取ust服务器");
            // Fetches a new ust server for the same account and reports to the same handler.
            outer.core.authUstServer(outer.account, outer.handler);
        }
        super.handleMessage(msg);
    }
}
