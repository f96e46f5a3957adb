/*
 * A log sink with android.util.Log's level names; w and e also accept a throwable.
 */
package cn.jpush.android.util;

public interface LogOutput {
	void d(String tag, String msg);

	void v(String tag, String msg);

	void i(String tag, String msg);

	void w(String tag, String msg);

	void w(String tag, String msg, Throwable throwable);

	void e(String tag, String msg);

	void e(String tag, String msg, Throwable throwable);
}
