/*
 * Shows toasts either as the platform's standard text toast or with a custom view inflated from
 * layout_show_progress. showResToastWithRes resolves a string resource and passes it to
 * showProgressToast together with the caller's duration i.
 */
package com.hy.ameba.mypublic.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hy.ameba.R;

public class ToastUtil {
    public static void showResToast(Context context, int resId) {
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, context.getResources().getString(resId), 0).show();
    }

    public static void showTextToast(Context context, String message) {
        Toast.makeText(context, message, 0).show();
    }

    public static void showResToastWithRes(Context context, int i, int messageResId) {
        showProgressToast(context, i, context.getString(messageResId));
    }

    public static void showProgressToast(Context context, int i, String message) {
        Toast toast = new Toast(context);
        // Gravity 17 is Gravity.CENTER, here with no x or y offset.
        toast.setGravity(17, 0, 0);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_show_progress, null);
        ((TextView) view.findViewById(R.id.tv_message)).setText(message);
        toast.setView(view);
        // i is passed straight to setDuration, so callers must supply a Toast duration value.
        toast.setDuration(i);
        toast.show();
    }
}
