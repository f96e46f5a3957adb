/*
 * Holds static state shared by activity lifecycle tracking: an enabled flag, a first-resume flag,
 * a label built once in the static initializer, a map from names to counts, and the current, last
 * and pending activity names. registerLifecycle attaches a new LifecycleCallbacks object to an
 * Application, and clearFirstResume switches the first-resume flag off.
 */
package cn.jpush.android.api;

import android.app.Application;

import java.util.HashMap;

public final class LifecycleRegistrar
{
  public static boolean lifecycleEnabled;
  static boolean firstResume = true;
  static String label;
  static HashMap<String, Integer> activityCounts;
  static String currentActivity;
  static String lastActivity;
  static String pendingActivity;

  static
  {
    char[] chars = "".toCharArray();
    int length = chars.length;
    int index = 0;
    // XOR-decodes the obfuscated string with a five-value repeating key; the body runs at least once
    do
    {
      int key;
      switch (index % 5)
      {
      case 0:
        key = 56;
        break;
      case 1:
        key = 117;
        break;
      case 2:
        key = 44;
        break;
      case 3:
        key = 111;
        break;
      default:
        key = 77;
      }
      chars[index] = (char)(chars[index] ^ key);
      index++;
    }
    while (index < length);
    label = new String(chars).intern();
    // Counts and activity names start empty or null each time the class is loaded.
    activityCounts = new HashMap<String, Integer>();
    currentActivity = null;
    lastActivity = null;
    pendingActivity = null;
  }

  /**
   * Removes the new callbacks object from the Application before adding it, then registers it for
   * every activity lifecycle event.
   */
  public static void registerLifecycle(Application paramApplication)
  {
    LifecycleCallbacks localLifecycleCallbacks = new LifecycleCallbacks();
    paramApplication.unregisterActivityLifecycleCallbacks(localLifecycleCallbacks);
    paramApplication.registerActivityLifecycleCallbacks(localLifecycleCallbacks);
  }

  /**
   * Sets firstResume to false and returns false, whatever the argument.
   */
  static boolean clearFirstResume(boolean paramBoolean)
  {
    firstResume = false;
    return false;
  }
}
