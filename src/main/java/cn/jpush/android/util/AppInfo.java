/*
 * Plain holder for an app's name, package and version fields.
 */
package cn.jpush.android.util;

public class AppInfo {
	public String name;
	public String packageName;
	public String versionName;
	public int versionCode;
}
