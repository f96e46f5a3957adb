/*
 * Builds and shows an AlertDialog with a title, message and positive button in one call, returning
 * the dialog already shown so callers can dismiss it later. The overloads differ only in the
 * negative button: none, one whose click just closes the dialog, or one with its own listener.
 */
package com.Player.web.websocket;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AppDialog {
	public static AlertDialog showDialog(Context context,String title, String content, String okBtn, String cancelBtn, DialogInterface.OnClickListener ok){
		return new AlertDialog.Builder(context).setTitle(title).setMessage(content)
				.setPositiveButton(okBtn, ok).setNegativeButton(cancelBtn, null).show();
	}
	
	public static AlertDialog showDialog(Context context,String title, String content, String okBtn, DialogInterface.OnClickListener ok){
		return new AlertDialog.Builder(context).setTitle(title).setMessage(content)
				.setPositiveButton(okBtn, ok).show();
	}
	
	public static AlertDialog showDialog(Context context,String title, String content, String okBtn, String cancelBtn, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel){
		return new AlertDialog.Builder(context).setTitle(title).setMessage(content)
				.setPositiveButton(okBtn, ok).setNegativeButton(cancelBtn, cancel).show();
	}
}
