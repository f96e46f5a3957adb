/*
 * Holds one hidden-area entry, made of a preview-blend flag and a position array.
 */
package com.Player.Source;

import java.util.Arrays;

public class TAreaHide {
	public boolean bIfPreviewBlend;
	public long[] tRelativePos; 
	
	/**
	 * Starts with blending on and four zeroed position slots.
	 */
	public TAreaHide(){
		bIfPreviewBlend=true;
		tRelativePos=new long[4];
	}

	@Override
	public String toString() {
		return "TAreaHide [bIfPreviewBlend=" + bIfPreviewBlend
				+ ", tRelativePos=" + Arrays.toString(tRelativePos) + "]";
	}
}
