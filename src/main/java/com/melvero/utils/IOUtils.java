/*
 * Keeps a device UUID in two places, SharedPreferences (through PreferencesUtils) and a text file
 * in a folder on external storage. getUUID treats the preferences value as the main one. It falls
 * back to the file when preferences are empty and rewrites the file when the two differ. Reading
 * the file also copies any non-empty content into preferences. saveUUID writes both copies, and
 * get32UUID makes a fresh value to save.
 */
package com.melvero.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class IOUtils {

    private  IOUtils() {
    }

    /**
     * SD卡根目录下的文件夹
     */
    public static String path = Environment.getExternalStorageDirectory() + "/Ezreal";

    /**
     * 用于存储uuid的文件
     */
    public static String uuidfile = path + "/uuid.txt";

    /**
     * 获取uuid的存储文件,不存在时创建
     */
    private static File getUUIDFile() {
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            // mkdir creates only this one folder level, under the external storage root.
            dirFile.mkdir();
        }
        File uuidFile = new File(uuidfile);
        if (!uuidFile.exists()) {
            try {
                uuidFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return uuidFile;
    }

    /**
     * 获取UUID，并且将获取到的UUID同步
     */
    public static String getUUID(Context context) {
        String prefs = PreferencesUtils.getUUID(context);
        System.out.println("<UUID> prefs:" + prefs);
        // With empty preferences, the result is whatever the file holds. That is null if reading
        // failed and "" if the file is empty.
        if (TextUtils.isEmpty(prefs)) {
            prefs = getUUIDFormFile(context);
        } else {
            // Reading the file also puts the file value into preferences. If it differs, saveUUID
            // then writes the original preferences value back over both copies, so preferences
            // win.
            String uuidFormFile = getUUIDFormFile(context);
            if (!prefs.equals(uuidFormFile)) {
                //sharedPreferences中数据改变了,需要手动更新文件中数据
                saveUUID(context, prefs);
            }
        }
        return prefs;
    }

    /**
     * 从SD卡中获取UUID,如果SD卡中的UUID不为空，则将其写入sharedPreferences中
     */
    public static String getUUIDFormFile(Context context) {
        String deviceUuid = null;
        try (FileInputStream reader = new FileInputStream(getUUIDFile())) {
            // The file is read in 32-byte chunks and joined. A 32-character hex UUID fits in one
            // chunk.
            byte[] bres = new byte[32];
            StringBuilder builder = new StringBuilder();
            int tempLength = 0;
            while ((tempLength = reader.read(bres)) != (-1)) {
                builder.append(new String(bres, 0, tempLength));
            }
            deviceUuid = builder.toString();
            System.out.println("<UUID> file:" + deviceUuid);
            if (!TextUtils.isEmpty(deviceUuid)) {
                //文件中数据改变了,手动更新sharedPreferences中数据
                PreferencesUtils.putUUID(context, deviceUuid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null when any exception happened before the assignment.
        return deviceUuid;
    }

    /**
     * 保存UUID信息到sharedPreferences和sd卡中
     *
     * @param uuid 需要保存的UUID值
     */
    public static void saveUUID(Context context, String uuid) {
        System.out.println("<UUID> 将新生成的UUID保存:" + uuid);
        PreferencesUtils.putUUID(context, uuid);
        // FileOutputStream truncates the file, so the old UUID is replaced, not appended to.
        try (FileOutputStream writer = new FileOutputStream(getUUIDFile())) {
            writer.write(uuid.getBytes());
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 获取32位的UUID字符串
     */
    public static String get32UUID() {

        // A random UUID has 36 characters, including 4 hyphens. Removing them leaves 32 hex
        // characters.
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

}
