package cn.jpush.android.service;

public enum ServiceState {
	disconnected, connecting, connected
}
