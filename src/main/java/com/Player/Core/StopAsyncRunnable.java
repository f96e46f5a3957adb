/*
 * Callback interface with one method, run when an asynchronous operation stops.
 */
package com.Player.Core;

interface StopAsyncRunnable {

	public void onAsyncStop();

}
