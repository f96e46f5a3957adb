/*
 * Decides whether a saved server record can be reused once the network check reports back. A
 * message with what 0 means no outside network was found and switches the core to its
 * local-network client. Otherwise, a record saved in the same month, day and hour for the current
 * core host is probed on core.executor, with HostProbeHandler taking the result, and anything else
 * makes the core fetch a new server with authUstServer. HostProbeHandler and StartClientTask reach
 * the record, account, reply handler and core through this object's fields.
 */
package com.Player.web.websocket;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.Player.Source.LogOut;
import com.Player.web.response.ResponseServer;

import java.text.SimpleDateFormat;
import java.util.Date;

class BestServerHandler extends Handler {
    final ResponseServer server;
    final String account;
    final Handler handler;
    final ClientCore core;

     BestServerHandler(ClientCore this$0, Handler handler, ResponseServer server, String str) {
	    super();
        core = this$0;
        this.handler = handler;
        this.server = server;
        account = str;
    }

    @Override
    public void handleMessage(Message msg) {
        int month = 0;
        int day = 0;
        int hour = 0;
        if (msg.what == 0) {
            LogOut.e("WebSdkApi_Error", "客户端没有检测到外网！启动缓存服务器局域网模式");
            core.startEmptyClient(this.handler);
            return;
        }
        // Hours are 24-hour and parseInt drops leading zeros, so "03" matches a saved month of 3;
        // a record saved at 14:xx is fetched again at 15:00.
        String[] monthDayHour = new SimpleDateFormat("MM-dd-HH").format(new Date(System.currentTimeMillis())).split("-");
        if (monthDayHour != null && monthDayHour.length == 3) {
            month = Integer.parseInt(monthDayHour[0]);
            day = Integer.parseInt(monthDayHour[1]);
            hour = Integer.parseInt(monthDayHour[2]);
        }
        if (month == this.server.month && day == this.server.day && hour == this.server.hour && !TextUtils.isEmpty(this.core.host)) {
            if (this.core.host.equals(this.server.host)) {
                this.core.executor.execute(new HostConnectableRunable(this.server.b.ust_ip, this.server.b.ust_port, new HostProbeHandler(this)));
                return;
            }
        }
        LogOut.i("getCurrentBestServer", "读取到" + this.server.month + "-" + this.server.day + "-" + this.server.hour + "号保存记录：" + this.server.b.ust_ip + ",保存记录超过一小时，重新获取ust服务器");
        this.core.authUstServer(account, this.handler);
    }
}
