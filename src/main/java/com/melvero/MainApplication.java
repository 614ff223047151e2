/*
 * Keeps the running Application in a static field so that static helpers can reach a Context.
 * getUserUUID delegates to IOUtils, and getVersionCode reads this package's versionCode.
 */
package com.melvero;

import android.app.Application;
import android.content.pm.PackageManager;

import com.melvero.utils.IOUtils;

public class MainApplication extends Application {
    private static MainApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both static methods dereference instance, so they must not run before this assignment.
        instance = this;
    }

    public static String getUserUUID() {
        return IOUtils.getUUID(instance);
    }

    public static int getVersionCode() {
        try {
            return instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup of the app's own package fails, the method gives 0 instead of
            // throwing.
            return 0;
        }
    }
}
