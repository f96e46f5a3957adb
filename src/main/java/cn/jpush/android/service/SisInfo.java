package cn.jpush.android.service;

/**
 * What the server lookup answered; with no lookup server the configured server (PushConfig) stays.
 */
public final class SisInfo {

	public final void configure() {
	}
}
