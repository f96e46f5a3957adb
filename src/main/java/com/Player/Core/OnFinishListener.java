/*
 * Callback pair reporting completion or failure; neither method carries data.
 */
package com.Player.Core;

public interface OnFinishListener {
    void onComplete();
    void onError();
}
