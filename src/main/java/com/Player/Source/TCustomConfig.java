/*
 * Pairs one custom parameter name with its string value.
 */
package com.Player.Source;

public final class TCustomConfig
{
	
	public String sParamName;
	public String sParamValue;
}
