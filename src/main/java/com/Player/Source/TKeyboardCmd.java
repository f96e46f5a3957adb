/*
 * Serializable holder of a key code, a channel number and two int parameters.
 */
package com.Player.Source;

import java.io.Serializable;

public class TKeyboardCmd implements Serializable {
	public int iKeyCode;
	public int iChNo;
	public int iParam1;
	public int iParam2;
}
