/*
 * Carries a channel number plus mirror and flip settings for that channel's picture.
 */
package com.Player.Source;

import java.io.Serializable;

public final class TCameraParam implements Serializable
{
	public int iChNo;
	public int bIfPictureMirror;
	public int iIfPictureFlip;
}
