package cn.jpush.android.util;

/**
 * Times one piece of work and logs how long it took when finished.
 */
public final class ReportTask {
	private final String tag;
	private final String name;
	private final long start;

	public ReportTask(String tag, String name) {
		this.tag = tag;
		this.name = name;
		this.start = System.currentTimeMillis();
	}

	public final void finish() {
		Logger2.verbose(this.tag, this.name + " " + (System.currentTimeMillis() - this.start) + " ms");
	}
}
