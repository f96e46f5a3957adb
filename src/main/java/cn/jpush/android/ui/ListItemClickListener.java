/*
 * Opens the message behind a tapped list row: the row position indexes the list given at
 * construction, that message's p_2 is set to false, and the intent returned by a_2.a is started
 * from the activity.
 */
package cn.jpush.android.ui;

import android.view.View;
import android.widget.AdapterView;

import cn.jpush.android.data.c_2;
import cn.jpush.android.util.a_2;

import java.util.List;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
    final ListViewActivity activity;
    final List messages;

    ListItemClickListener(ListViewActivity listViewActivity, List list) {
        this.activity = listViewActivity;
        this.messages = list;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        c_2 pushMessage = (c_2) this.messages.get(i);
        pushMessage.p_2 = false;
        this.activity.startActivity(a_2.a(this.activity, pushMessage, false));
    }
}
