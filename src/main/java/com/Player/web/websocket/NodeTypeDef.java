package com.Player.web.websocket;

public class NodeTypeDef {
	public static final int DIRECTORY_NODE = 0;
	public static final int DEVICE_NODE = 1;
	public static final int CAMREA_NODE = 2;
}
