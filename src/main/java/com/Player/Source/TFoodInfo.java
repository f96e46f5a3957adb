/*
 * Serializable holder of five strings: a date, breakfast, lunch, dinner and a picture URL.
 */
package com.Player.Source;

import java.io.Serializable;

public class TFoodInfo implements Serializable {
	public String sFoodDate;
	public String sBreakfast;
	public String sLunch;
	public String sDinner;
	public String sPicUrl;
}
