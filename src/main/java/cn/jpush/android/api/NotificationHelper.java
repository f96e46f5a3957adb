/*
 * Builds, posts and cancels push notifications and tells the host app about them by broadcast.
 * postNotification is the main path: it derives an id from the message, gets a Notification from
 * the PushNotificationBuilder for the message's builderId, and attaches a PendingIntent. It posts
 * the notification, records the id in NotificationIdQueue (or hands it to PushService) to cap how
 * many stay shown, then calls sendCustomBroadcast. The cancel methods recompute ids through
 * hashNotificationId so they reach the same posted entry. Host resource ids are found by
 * reflection in loadResourceIds, and every key, action and resource name is read from the shared
 * strings table by a fixed index.
 */
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import cn.jpush.android.PushConfig;
import cn.jpush.android.PushGlobals;
import cn.jpush.android.data.NotificationMessage;
import cn.jpush.android.data.PushMessage;
import cn.jpush.android.helpers.CacheUploader;
import cn.jpush.android.helpers.NotificationIdQueue;
import cn.jpush.android.service.PushReceiver;
import cn.jpush.android.service.PushService;
import cn.jpush.android.util.FileUtils;
import cn.jpush.android.util.Logger2;
import cn.jpush.android.util.PushUtil;
import cn.jpush.android.util.StorageDirUtil;
import cn.jpush.android.util.StringUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.Adler32;

public final class NotificationHelper {
    /**
     * Filled once by the static block and read everywhere by fixed index, so changing the order or
     * length of the entries changes which key, action or resource name each call site uses.
     */
    private static final String[] strings;

    static {
        // Decodes the string table: every character is XORed with a five-value key.
        int[] key = {81, 122, 26, 72, 15};
        // Holds 37 entries; the highest index read in this class is 36.
        String[] decoded = new String[37];
        for (int index = 0; index < decoded.length; index++) {
            char[] chars = "".toCharArray();
            int position = 0;
            do {
                chars[position] = (char) (chars[position] ^ key[position % 5]);
                position++;
            } while (position < chars.length);
            // Each entry is interned, so equal entries share one String instance.
            decoded[index] = new String(chars).intern();
        }
        strings = decoded;
    }

    /**
     * Maps a message type to a drawable id, and any unlisted type falls to the default share icon.
     */
    public static int getIconForType(int messageType) {
        int iconSmall;
        switch (messageType) {
            case -1:
                iconSmall = android.R.drawable.star_big_on;
                // Type -1 prefers a host resource found by reflection; a missing entry makes the
                // unboxing throw, which is caught and leaves rid at 0, so the built-in star icon
                // is kept.
                final HashMap<String, Integer> ids = loadResourceIds(strings[29], new String[] { strings[28] });
                int rid = 0;
                try {
                    rid = (Integer) ids.get(strings[28]);
                } catch (Exception e) {
                    Logger2.error();
                }
                if (rid > 0) {
                    iconSmall = rid;
                }
                break;
            case 0:
                iconSmall = android.R.drawable.sym_action_email;
                break;
            case 1:
            default:
                iconSmall = android.R.drawable.ic_menu_share;
                break;
            case 2:
                iconSmall = android.R.drawable.star_big_on;
                break;
            case 3:
                iconSmall = android.R.drawable.ic_menu_gallery;
        }
        return iconSmall;
    }

    /**
     * A non-empty overrideMessageId replaces messageId as the hash input, so a message carrying an
     * override id reuses the id of the earlier notification.
     */
    public static int getNotificationId(PushMessage message, int notificationCount) {
        String data = message.messageId;
        if (!StringUtils.isEmpty(message.overrideMessageId)) {
            data = message.overrideMessageId;
        }

        return hashNotificationId(data, notificationCount);
    }

    /**
     * Numeric ids are returned as they are and ignore notificationCount; so for "12345" both
     * counts 0 and 1 give 12345, and a null or empty id gives 0.
     */
    private static int hashNotificationId(String data, int notificationCount) {
        if (TextUtils.isEmpty(data)) {
            Logger2.debug();
            return 0;
        }
        try {
            return Integer.valueOf(data).intValue();
        } catch (Exception e) {
            // Non-numeric ids are turned into a positive checksum
            Logger2.warn();
            Adler32 adler = new Adler32();
            adler.update(data.getBytes());
            // Adler32 yields an unsigned 32-bit value in a long; casting to int can turn values of
            // 2^31 and above negative, hence the abs.
            int tmpid = (int) adler.getValue();
            if (tmpid < 0) {
                tmpid = Math.abs(tmpid);
            }
            // Each count step moves the id by 13889152, so count 1 gives a different id from count
            // 0; for example a checksum of 100 becomes 13889252. A sum that overflows is folded
            // back with abs.
            tmpid = tmpid + 13889152 * notificationCount;
            if (tmpid < 0) {
                tmpid = Math.abs(tmpid);
            }
            return tmpid;
        }
    }

    /**
     * Gets the small icon from the app's own package info only when isPush is set; otherwise
     * iconRes stays -1 and the method returns null.
     */
    public static Notification buildNotification(Context context, int uid, Intent message, PushMessage extras, boolean isPush, boolean isBroadcast) {
        int iconRes = -1;

        if (isPush) {
            Logger2.debug();
            try {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo applicationInfo = packageManager.getPackageInfo(context.getPackageName(), 256);
                iconRes = applicationInfo.applicationInfo.icon;
            } catch (PackageManager.NameNotFoundException e) {
                Logger2.warnException();
            }
        }

        if (iconRes < 0) {
            Logger2.warn();
            return null;
        }
        PendingIntent contentIntent;
        if (isBroadcast) {
            // 134217728 is PendingIntent.FLAG_UPDATE_CURRENT, so a pending intent with the same
            // uid and matching intent takes the new extras.
            contentIntent = PendingIntent.getBroadcast(context, uid, message, 134217728);
        } else {
            contentIntent = PendingIntent.getActivity(context, uid, message, 134217728);
        }
        Notification v;
        // Notification.Builder is only available from API 11, so older devices take the
        // field-by-field branch below.
        if (Build.VERSION.SDK_INT >= 11) {
            Notification.Builder builder = new Notification.Builder(context.getApplicationContext()).setWhen(System.currentTimeMillis()).setSmallIcon(iconRes).setTicker(extras.contentText);

            if (extras.notificationEnabled) {
                // 3 is DEFAULT_SOUND plus DEFAULT_VIBRATE; quiet time then resets the defaults to
                // 0 so nothing sounds or vibrates.
                builder.setDefaults(3);
                if (PushUtil.isInQuietTime(context)) {
                    builder.setDefaults(0);
                }
            }

            // With an image path the whole view is a RemoteViews layout holding the bitmap. Any
            // failure (unreadable file, missing layout or view id) returns null instead of falling
            // back to a text notification.
            if (!StringUtils.isEmpty(extras.imagePath)) {
                try {
                    Bitmap bitmap = BitmapFactory.decodeFile(extras.imagePath);
                    if (bitmap == null) {
                        Logger2.warn();
                        return null;
                    }
                    HashMap<String, Integer> idMap = loadResourceIds(strings[30], new String[] { strings[33] });
                    HashMap<String, Integer> layoutMap = loadResourceIds(strings[32], new String[] { strings[31] });
                    // Checked for null first because loadResourceIds returns a partial or empty
                    // map when reflection fails.
                    if ((idMap.get(strings[33]) == null) || (layoutMap.get(strings[31]) == null)) {
                        Logger2.warn();
                        return null;
                    }
                    int idResId = ((Integer) idMap.get(strings[33])).intValue();
                    int layoutResId = ((Integer) layoutMap.get(strings[31])).intValue();

                    if ((idResId <= 0) || (layoutResId <= 0)) {
                        Logger2.warn();
                        return null;
                    }
                    RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutResId);
                    remoteViews.setImageViewBitmap(idResId, bitmap);

                    builder.setContent(remoteViews);
                    builder.setContentIntent(contentIntent);
                } catch (Exception e) {
                    Logger2.errorException();
                    return null;
                }
            } else {
                builder.setContentTitle(extras.contentTitle).setContentText(extras.contentText).setContentIntent(contentIntent);
            }

            v = builder.getNotification();
            // Set after building, so these lifecycle flags replace whatever flags the builder
            // produced.
            v.flags = getNotificationFlags(extras.flagType);
        } else {
            v = new Notification();
            v.when = System.currentTimeMillis();
            v.icon = iconRes;
            v.tickerText = extras.contentText;

            // The pre-API-11 branch mirrors the builder branch using the public Notification
            // fields.
            v.flags = getNotificationFlags(extras.flagType);

            if (extras.notificationEnabled) {
                v.defaults = 3;
                if (PushUtil.isInQuietTime(context)) {
                    v.defaults = 0;
                }
            }
            if (!StringUtils.isEmpty(extras.imagePath)) {
                try {
                    Bitmap bitmap = BitmapFactory.decodeFile(extras.imagePath);
                    if (bitmap == null) {
                        Logger2.warn();
                        return null;
                    }
                    HashMap<String, Integer> idMap = loadResourceIds(strings[30], new String[] { strings[33] });
                    HashMap<String, Integer> layoutMap = loadResourceIds(strings[32], new String[] { strings[31] });
                    if ((idMap.get(strings[33]) == null) || (layoutMap.get(strings[31]) == null)) {
                        Logger2.warn();
                        return null;
                    }
                    int idResId = ((Integer) idMap.get(strings[33])).intValue();
                    int layoutResId = ((Integer) layoutMap.get(strings[31])).intValue();

                    if ((idResId <= 0) || (layoutResId <= 0)) {
                        Logger2.warn();
                        return null;
                    }
                    RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutResId);
                    remoteViews.setImageViewBitmap(idResId, bitmap);

                    v.contentView = remoteViews;
                    v.contentIntent = contentIntent;
                } catch (Exception e) {
                    Logger2.errorException();
                    return null;
                }
            } else {
                // Without an image, title and text are set through the reflective helper.
                setLatestEventInfoCompat(v, context, extras.contentTitle, extras.contentText, contentIntent);
            }
        }
        return v;
    }

    /**
     * Reads static int fields from a nested class of the host package's class named by strings[1].
     * Only the first nested class whose name contains resourceType is used. A missing field stops
     * the loop through the exception handler, keeping the names already read, so callers must test
     * each key for null.
     */
    public static HashMap<String, Integer> loadResourceIds(String resourceType, String[] definedResourceNames) {
        if ((StringUtils.isEmpty(resourceType)) || (definedResourceNames.length == 0)) {
            // Empty type or an empty name list is rejected outright; a null name array would throw
            // here too.
            throw new NullPointerException(strings[0]);
        }

        HashMap<String, Integer> map = new HashMap();

        try {
            String pkgName = PushGlobals.appContext.getPackageName();
            pkgName = pkgName + strings[1];
            Class cls = Class.forName(pkgName);
            for (Class c : cls.getDeclaredClasses()) {
                if (c.getName().contains(resourceType)) {
                    for (String name : definedResourceNames) {
                        Field field = c.getDeclaredField(name);
                        // The fields are static, so the object argument to getInt is ignored.
                        int value = field.getInt(name);
                        map.put(name, Integer.valueOf(value));
                    }
                    break;
                }
            }
        } catch (Exception e) {
            Logger2.errorException();
        }

        return map;
    }

    /**
     * Calls the named Notification method by reflection; if the lookup or call fails the trace is
     * printed and the notification keeps no title, text or content intent.
     */
    public static void setLatestEventInfoCompat(Notification notification, Context context, String contentTitle, String contentText, PendingIntent contentIntent) {
        try {
            Class c = Class.forName(strings[36]);
            Method m = c.getDeclaredMethod(strings[35], new Class[] { Context.class, CharSequence.class, CharSequence.class, PendingIntent.class });
            m.invoke(notification, new Object[] { context, contentTitle, contentText, contentIntent });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels queued ids one by one; the loop ends on the first id of 0 that poll returns.
     */
    public static void cancelAllNotifications(Context context) {
        Integer nId = Integer.valueOf(0);
        while ((nId = NotificationIdQueue.poll()).intValue() != 0) {
            cancelNotificationById(context, nId.intValue());
        }
    }

    /**
     * Takes at most count ids from the queue; ids of 0 are skipped but still use up one of the
     * count.
     */
    public static void cancelPendingNotifications(Context context, int count) {
        if (count <= 0) return;
        for (int i = 0; i < count; i++) {
            Integer nId = NotificationIdQueue.poll();

            if (nId.intValue() != 0) {
                cancelNotificationById(context, nId.intValue());
            }
        }
    }

    /**
     * When called on the PushService thread the work moves to a new thread running
     * NotificationRunnable, so the service thread is not held while the notification is built.
     */
    public static void showNotification(Context context, PushMessage message) {
        if (Thread.currentThread().getId() == PushService.serviceThreadId) {
            Logger2.info();
            new Thread(new NotificationRunnable(context, message)).start();
            return;
        }

        postNotification(context, message);
    }

    /**
     * nId is passed as the count factor to getNotificationId, not used as the notification id
     * itself.
     */
    public static void cancelNotification(Context context, PushMessage message, int nId) {
        new StringBuilder(strings[27]).append(message.messageId);
        Logger2.debug();
        if (context == null) {
            // A null context falls back to the app context held in PushGlobals.
            context = PushGlobals.appContext;
        }

        NotificationManager nm = (NotificationManager) context.getSystemService(strings[17]);
        nm.cancel(getNotificationId(message, nId));
    }

    public static void cancelNotificationByTag(Context context, String notificationTag) {
        new StringBuilder(strings[25]).append(notificationTag);
        Logger2.debug();
        if (context == null) {
            context = PushGlobals.appContext;
        }

        NotificationManager nm = (NotificationManager) context.getSystemService(strings[17]);
        // A tag may have been posted with either count, so both derived ids are cancelled; for a
        // numeric tag the two calls hit the same id.
        nm.cancel(hashNotificationId(notificationTag, 0));
        nm.cancel(hashNotificationId(notificationTag, 1));
    }

    public static void cancelNotificationById(Context context, int nId) {
        new StringBuilder(strings[34]).append(nId);
        Logger2.debug();
        if (context == null) {
            context = PushGlobals.appContext;
        }

        NotificationManager nm = (NotificationManager) context.getSystemService(strings[17]);
        nm.cancel(nId);
    }

    /**
     * Sends the message details as an ordered set of extras to the host package, with the package
     * name as category. Only receivers holding the permission category plus strings[7] receive it.
     */
    private static void sendCustomBroadcast(Context context, Map<String, String> extras, int nId, String channel, String category, PushMessage message) {
        Logger2.debug(strings[8], strings[5]);
        Intent intent = new Intent(strings[10]);

        putMessageExtras(intent, extras, nId);
        if (!StringUtils.isEmpty(channel)) {
            intent.putExtra(strings[6], channel);
        }

        if ((message.isRichPush()) && ((message instanceof NotificationMessage))) {
            NotificationMessage notification = (NotificationMessage) message;
            int notificationType = notification.richType;

            // Rich types 0 and 4 skip the url and resource handling below.
            if ((notificationType != 0) && (4 != notificationType)) {
                String sound = notification.url;

                if ((sound != null) && (sound.startsWith(strings[3]))) {
                    sound = sound.replaceFirst(strings[3], "");
                    // The stripped url is written back into the message, so later readers of this
                    // message see the url without the prefix.
                    notification.url = sound;
                    intent.putExtra(strings[9], sound);
                }

                if ((notification.resourceUrls != null) && (notification.resourceUrls.size() > 0)) {
                    StringBuilder fileNames = new StringBuilder();
                    // Each resource becomes a path in the message's cache directory; urls starting
                    // with strings[4] keep only the part after the last marker as the file name.
                    String cachedPath = StorageDirUtil.getCacheDirectory(context, message.messageId);

                    for (String imageUrl : notification.resourceUrls) {
                        String fileName = imageUrl;

                        if (imageUrl.startsWith(strings[4])) {
                            fileName = FileUtils.substringAfterLastMarker(imageUrl);
                        }

                        if (!StringUtils.isEmpty(fileNames.toString())) {
                            fileNames.append("");
                        }
                        fileNames.append(cachedPath).append(fileName);
                    }

                    intent.putExtra(strings[2], fileNames.toString());
                }
            }
        }

        intent.addCategory(category);
        context.sendBroadcast(intent, category + strings[7]);
    }

    /**
     * An nId of 0 means no posted notification, so the id extra is left out.
     */
    private static void putMessageExtras(Intent intent, Map<String, String> extras, int nId) {
        for (String key : extras.keySet()) {
            intent.putExtra(key, (String) extras.get(key));
        }

        if (nId != 0) {
            intent.putExtra(strings[26], nId);
        }
    }

    /**
     * 1 maps to FLAG_AUTO_CANCEL (16), 2 to FLAG_NO_CLEAR (32), and any other value to
     * FLAG_SHOW_LIGHTS (1).
     */
    private static int getNotificationFlags(int notificationLifecycle) {
        switch (notificationLifecycle) {
            case 1:
                return 16;
            case 2:
                return 32;
        }
        return 1;
    }

    public static void postNotification(Context context, PushMessage message) {
        Logger2.verbose();

        // Computed with count 0; cancelNotification with 0 and the tag cancel with count 0 reach
        // the same id.
        int nId = getNotificationId(message, 0);
        if (message.notificationEnabled) {
            // Nothing happens unless the message is both enabled and displayable, and only
            // NotificationMessage instances go further.
            if (!message.displayable) return;

            NotificationManager nm = (NotificationManager) context.getSystemService(strings[17]);

            if ((message instanceof NotificationMessage)) {
                // contentText is stored as the displayed text under strings[24], and contentTitle
                // is added under strings[18] only when it is non-empty.
                String title = message.contentText;
                String alert = message.contentTitle;
                String notificationMsgId = message.extraInfo;
                String packageName = StringUtils.isEmpty(message.appPackageName) ? context.getPackageName() : message.appPackageName;

                Map<String, String> extras = new HashMap();
                extras.put(strings[20], message.messageId);
                extras.put(strings[24], title);

                if (!TextUtils.isEmpty(alert)) {
                    extras.put(strings[18], alert);
                }

                if (!StringUtils.isEmpty(notificationMsgId)) {
                    extras.put(strings[11], notificationMsgId);
                }

                // With no text, no notification is posted; the host just gets the broadcast, with
                // id 0 so no id extra is sent.
                if (StringUtils.isEmpty(title)) {
                    sendCustomBroadcast(context, extras, 0, "", packageName, message);
                    return;
                }

                PushNotificationBuilder notificationBuilder = JPushInterface.getPushNotificationBuilder(message.builderId);
                String channel = notificationBuilder.getChannel();
                Notification notification = notificationBuilder.buildNotification(title, extras);

                if ((notification == null) || (StringUtils.isEmpty(title))) {
                    Logger2.warn(strings[8], strings[16]);
                    return;
                }
                PendingIntent contentIntent = null;

                if (!message.isRichPush()) {
                    Intent i;
                    if (PushUtil.isReceiverRegistered(context, PushReceiver.class.getCanonicalName())) {
                        // A random UUID in the action makes each intent distinct, so a new
                        // one-shot pending intent with request code 0 does not reuse an earlier
                        // one.
                        i = new Intent(strings[12] + UUID.randomUUID().toString());
                        i.setClass(context, PushReceiver.class);
                        i.putExtra(strings[13], message.notificationType + "");
                    } else {
                        Logger2.info();
                        // Without a registered PushReceiver, the click goes out as a broadcast
                        // with action strings[14], limited to receivers in the host package's
                        // category.
                        i = new Intent(strings[14]);
                        i.addCategory(packageName);
                    }

                    putMessageExtras(i, extras, nId);
                    i.putExtra(strings[24], title);
                    i.putExtra(strings[15], packageName);

                    if (!StringUtils.isEmpty(channel)) {
                        i.putExtra(strings[6], channel);
                    }

                    // 1073741824 is PendingIntent.FLAG_ONE_SHOT, so the click intent can be sent
                    // only once.
                    contentIntent = PendingIntent.getBroadcast(context, 0, i, 1073741824);
                } else {
                    new StringBuilder(strings[22]).append(((NotificationMessage) message).richType);
                    Logger2.info();

                    Intent i;
                    // Rich type 2 opens the pop-up window intent; every other type, listed or not,
                    // gets the action intent.
                    switch (((NotificationMessage) message).richType) {
                        case 3:
                        case 4:
                        case 0:
                            i = PushUtil.createActionIntent(context, message, false);
                            break;
                        case 2:
                            i = PushUtil.createPopWinIntent(context, message);
                            break;
                        case 1:
                        default:
                            i = PushUtil.createActionIntent(context, message, false);
                    }

                    // Uses nId as the request code with FLAG_UPDATE_CURRENT, so each notification
                    // id keeps its own activity intent, updated if reposted.
                    contentIntent = PendingIntent.getActivity(context, nId, i, 134217728);
                }
                notification.contentIntent = contentIntent;

                // Flags and default sound or vibration are applied only to built-in builders;
                // custom builders keep their own, except that quiet time below still clears the
                // defaults.
                if (!JPushInterface.isCustomBuilder(message.builderId)) {
                    if (1 == message.notificationType) {
                        // Type 1 is forced to flag type 1, which makes the notification
                        // auto-cancel when tapped.
                        message.flagType = 1;
                    }
                    notification.flags = getNotificationFlags(message.flagType);

                    if (notification.defaults == 0) {
                        notification.defaults = 3;
                    }
                }

                if (PushUtil.isInQuietTime(context)) {
                    notification.defaults = 0;
                }

                if (notification != null) {
                    nm.notify(nId, notification);
                }
                // Type 1 notifications are not tracked in the id queue and no event is reported
                // for them.
                if (1 != message.notificationType) {
                    // Track the shown id, either in the service or locally, and drop the oldest once over the limit
                    if ((PushGlobals.serviceInstance == null) && (PushGlobals.serviceEnabled)) {
                        Intent intent = new Intent(context, PushService.class);
                        intent.setAction(strings[21]);

                        Bundle b = new Bundle();
                        b.putInt(strings[23], 9);
                        b.putInt(strings[19], nId);
                        intent.putExtras(b);

                        context.startService(intent);
                    } else {
                        if (!NotificationIdQueue.contains(nId)) {
                            NotificationIdQueue.add(nId);
                        }
                        // Once the queue exceeds the configured maximum, the oldest id is polled
                        // and its notification cancelled; for example with a limit of 5, the sixth
                        // id posted removes the first.
                        if (NotificationIdQueue.size() > PushConfig.getMaxNotificationCount(context)) {
                            Integer pendingNid = NotificationIdQueue.poll();

                            if (pendingNid.intValue() != 0) {
                                cancelNotificationById(context, pendingNid.intValue());
                            }
                        }
                    }
                    CacheUploader.reportEvent(message.messageId, 1018, context);
                }

                // The broadcast goes out after posting and carries the real nId and the builder's
                // channel.
                sendCustomBroadcast(context, extras, nId, channel, packageName, message);
            }
        }
    }
}
