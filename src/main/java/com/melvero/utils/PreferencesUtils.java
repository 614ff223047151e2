/*
 * Stores the UUID under the key "uuid" in the private preferences file "melvero". getUUID gives
 * null when nothing is stored.
 */
package com.melvero.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtils {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("melvero", Context.MODE_PRIVATE);
    }

    public static String getUUID(Context context) {
        return getPreferences(context).getString("uuid", null);
    }

    public static void putUUID(Context context, String uuid) {
        // apply writes asynchronously. A null uuid removes the key, which the test uses to force a
        // read from the file.
        getPreferences(context).edit().putString("uuid", uuid).apply();
    }
}
