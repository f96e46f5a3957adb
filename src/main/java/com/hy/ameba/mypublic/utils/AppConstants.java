/*
 * Holds the app-wide constants: a display name, storage path segments, request, message and
 * command codes, and string keys that every reader and writer must spell the same way. Every field
 * except DCIM_PATH is a compile-time constant, so javac copies its value into each class that
 * reads it. Changing one therefore means recompiling those classes as well. The class has no
 * methods and no state; other classes read the fields directly.
 */
package com.hy.ameba.mypublic.utils;

import android.os.Environment;

public class AppConstants {
    public static final String APP_NAME = "LPCam";
    public static final String GETUI = "getui";
    public static final String YFC = "yfc";
    public static final int LEVEL_0 = 0;
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;
    public static final String PGYER_URL = "https://www.pgyer.com";
    public static final String GOOGLE_PLAY_URL = "https://play.google.com";
    public static final String PGYER_API_KEY = "YOUR_PGYER_API_KEY";
    public static final String PGYER_APP_KEY = "YOUR_PGYER_APP_KEY";
    public static final boolean FEATURE_ENABLED = true;
    /**
     * Each path segment starts with a slash, so it can be appended straight onto a base directory
     * that has no trailing slash.
     */
    public static final String LOCAL_PATH = "/Sample/Local";
    public static final String ALARM_PATH = "/Sample/Alarm";
    public static final String THUMBNAIL_PATH = "/Sample/Thumbnail";
    public static final String PRESET_PATH = "/Sample/Preset";
    public static final String CLOUD_PATH = "/Sample/Cloud";
    public static final String KEY_INCLOUD = "INCLOUD";
    public static final int INCLOUD_STATE_0 = 0;
    public static final int INCLOUD_STATE_1 = 1;
    public static final int INCLOUD_STATE_2 = 2;
    public static final int INCLOUD_STATE_3 = 3;
    public static final String KEY_INCLOUD_PNH = "INCLOUD_PNH";
    public static final int ITEM_0 = 0;
    public static final String KEY_PHOTOVIEW_CURRENT_POSITION = "photoview_current_position";
    public static final int ITEM_1 = 1;
    public static final String KEY_VIDEO_PATH = "VIDEO_PATH";
    public static final int ITEM_2 = 2;
    public static final String KEY_IMAGE_PATH = "IMAGE_PATH";
    public static final int ITEM_3 = 3;
    /**
     * Unlike the other fields, this is computed when the class is first initialised, by calling
     * Environment. It is not inlined into callers and reflects the external storage directory at
     * that moment.
     */
    public static final String DCIM_PATH = (Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM);

    public static final int REQUEST_257 = 257;
    public static final int CODE_7 = 7;
    public static final int REQUEST_258 = 258;
    public static final int CODE_102 = 102;
    public static final int REQUEST_259 = 259;
    public static final String KEY_SCAN_MODE = "ScanMode";
    public static final int REQUEST_260 = 260;
    public static final int CODE_768 = 768;
    /**
     * This shares the value 260 with REQUEST_260, so the two cannot both be case labels in one
     * switch, because Java rejects duplicate case labels at compile time.
     */
    public static final int REQUEST_260_ALIAS = 260;
    public static final int CODE_8 = 8;
    public static final int REQUEST_261 = 261;
    public static final int CODE_9 = 9;
    public static final int REQUEST_262 = 262;
    public static final int CODE_10 = 10;
    public static final int REQUEST_263 = 263;
    public static final int REQUEST_264 = 264;
    public static final int REQUEST_265 = 265;
    public static final int MSG_3 = 3;
    public static final int MSG_4 = 4;
    public static final int MSG_5 = 5;
    public static final int MSG_6 = 6;
    public static final int MSG_7 = 7;
    public static final int MSG_8 = 8;
    public static final int MSG_9 = 9;
    public static final int MSG_1 = 1;
    public static final int REQUEST_266 = 266;
    public static final String KEY_DATA = "data";
    public static final String KEY_GESTURE_PASSWORD = "GesturePassword";
    public static final String KEY_GESTURE_SWITCH = "GestureSwitch";
    public static final String KEY_USERNAME = "Username";
    public static final String KEY_PASSWORD = "Password";
    public static final String KEY_NICKNAME = "Nickname";
    public static final String KEY_CURRENT_USERNAME = "CurrentUsername";
    public static final String KEY_CURRENT_PASSWORD = "CurrentPassword";
    public static final String KEY_CURRENT_NICKNAME = "CurrentNickName";
    public static final String KEY_CURRENT_ICON_PATH = "CurrentIconPath";
    public static final String KEY_CURRENT_LOGIN_NAME = "CurrentLoginName";
    public static final String KEY_LAST_LOGIN_TYPE = "LastLoginType";
    public static final String KEY_COUNTRY_CODE = "CountryCode";
    public static final String KEY_LOGIN_STATUS = "LoginStatus";
    public static final String KEY_REMEMBER_ENABLE = "RememberEnable";
    public static final String KEY_THR_ENABLE = "thrEnable";
    public static final String KEY_THR_OPENUSER = "ThrOpenuser";
    public static final String KEY_CUR_THR_NICKNAME = "CurThrNickName";
    public static final String KEY_SHOW_PRIVACY_WINDOW = "showPrivacyWindow";
    public static final String KEY_INT_PRESS = "Key_Int_Press";
    public static final String KEY_INT_CLOUDSD = "Key_Int_Cloudsd";
    public static final String KEY_INT_MODE = "Key_Int_Mode";
    /**
     * Keys are compared as exact, case-sensitive strings, so mixed casings such as "KEy_Str_IsTip"
     * and "KEy_String_Version" must be kept exactly as written.
     */
    public static final String KEY_STR_IS_TIP = "KEy_Str_IsTip";
    public static final String KEY_STRING_VERSION = "KEy_String_Version";
    public static final String KEY_THR_USERID = "thrUserid";
    public static final String KEY_ENABLE = "ENABLE";

    /**
     * These three equal IdSourceCodes.CODE_F001 to CODE_F003, which are 0xF001 to 0xF003 in hex.
     */
    public static final int CMD_F001 = 61441;
    public static final int CMD_F002 = 61442;
    public static final int CMD_F003 = 61443;
}
