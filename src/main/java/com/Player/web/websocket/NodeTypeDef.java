/*
 * Holds one node-type constant, CAMREA_NODE, with the value 2.
 */
package com.Player.web.websocket;

public class NodeTypeDef {
	public static final int CAMREA_NODE = 2;
}
