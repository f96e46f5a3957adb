package com.Player.Source;

import com.Player.Core.PlayerCore;

/**
 * Told how far a connect has got, 0 to 100.
 */
public interface LoadProgeressListener {
	public void loadProgress(PlayerCore playerCore, int progress);
}
