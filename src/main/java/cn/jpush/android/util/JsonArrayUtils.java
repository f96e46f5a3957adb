/*
 * Converts between JSONArray and ArrayList<String>. A null or empty input gives an empty, non-null
 * result in both directions.
 */
package cn.jpush.android.util;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;

public final class JsonArrayUtils {

    public static ArrayList<String> jsonArrayToList(JSONArray array) {
        ArrayList<String> list = new ArrayList<String>();

        if (array == null
                || array.length() == 0)
            return list;

        String item;
        for (int i = 0; i < array.length(); i++) {
            // optString turns non-string elements into text and gives an empty string for null.
            // Empty items are dropped, so the list can be shorter than the array.
            item = array.optString(i);
            if (!TextUtils.isEmpty(item)) {
                list.add(item);
            }
        }
        return list;
    }

    public static JSONArray listToJsonArray(ArrayList<String> list) {
        JSONArray jsonArray = new JSONArray();

        if (list != null && list.size() > 0) {
            for (String item : list) {
                // Items are appended in order without the filtering that jsonArrayToList applies.
                jsonArray.put(item);
            }
        }

        return jsonArray;
    }
}
