/*
 * Reads package data from the Android PackageManager: a summary of every installed package, and
 * the permissions this app declares. Both methods catch their failures and log them instead of
 * throwing.
 */
package cn.jpush.android.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class PackageUtils {
   /**
    * Builds one AppInfo per package returned by getInstalledPackages(0), loading each label
    * through the PackageManager. Any exception stops the loop, and the method returns the entries
    * collected so far, which may be an empty list.
    */
   public static ArrayList<AppInfo> getInstalledApps(Context context, boolean flag) {
      ArrayList<AppInfo> apps = new ArrayList<>();

      try {
         List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
         for (int index = 0; index < packages.size(); index++) {
            PackageInfo info = packages.get(index);
            AppInfo app = new AppInfo();
            app.name = info.applicationInfo.loadLabel(context.getPackageManager()).toString();
            app.packageName = info.packageName;
            app.versionName = info.versionName;
            app.versionCode = info.versionCode;
            apps.add(app);
         }

         return apps;
      } catch (IndexOutOfBoundsException e) {
         e.printStackTrace();
      } catch (Exception e) {
         e.printStackTrace();
      }

      Logger2.debug();
      return apps;
   }

   public static String[] getRequestedPermissions(Context context) {
      PackageManager packageManager = context.getPackageManager();

      try {
         // 4096 is PackageManager.GET_PERMISSIONS, which fills requestedPermissions. That array is
         // null when the app requests no permissions, and a NameNotFoundException also yields
         // null.
         return packageManager.getPackageInfo(context.getPackageName(), 4096).requestedPermissions;
      } catch (PackageManager.NameNotFoundException e) {
         Logger2.logException();
         return null;
      }
   }
}
