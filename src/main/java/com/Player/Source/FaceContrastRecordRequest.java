/*
 * Serializable holder of two TDateTime bounds, a start index, a count and iMinSimilarity.
 */
package com.Player.Source;

import java.io.Serializable;

public class FaceContrastRecordRequest implements Serializable {
	public TDateTime tBeginTime;
	public TDateTime tEndTime;
	public int iStartIndex;
	public int iCount;
	public int iMinSimilarity;
}
