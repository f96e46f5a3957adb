/*
 * Runnable that stores a JRecorder and an int; run passes both to JRecorder.access$3900 on
 * whichever thread executes it.
 */
package cn.jpush.android.util;

final class RecorderTask implements Runnable {
   final JRecorder recorder;
   final int value;

   RecorderTask(JRecorder recorder, int value) {
      this.recorder = recorder;
      this.value = value;
   }

   @Override
   public final void run() {
      JRecorder.access$3900(this.recorder, this.value);
   }
}
