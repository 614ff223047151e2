/*
 * Exposes advertising and device identifiers through IdSupplier; every identifier getter, the
 * support check, listener registration and shutdown run in native code from the deviceid library,
 * while Java holds only the Context and four identifier fields that start empty.
 */
package com.bun.miitmdid.supplier.b;

import android.content.Context;

import com.bun.miitmdid.supplier.IdSupplier;
import com.bun.miitmdid.utils.SupplierListener;

public class DeviceIdSupplier implements IdSupplier {
    private String aaid = "";
    private String oaid = "";
    private String udid = "";
    private String vaid = "";
    private Context context;

    static {
        // Runs once at class initialization, so the native methods are bound before any instance
        // uses them.
        System.loadLibrary("deviceid");
    }

    public DeviceIdSupplier(Context context) {
        this.context = context;
    }

    // Accessors implemented in native code
    static native Context access$1500(DeviceIdSupplier supplier);

    static native String access$1600(DeviceIdSupplier supplier, String name);

    static native String access$1700(DeviceIdSupplier supplier);

    @Override
    public native void a(SupplierListener supplierListener);

    @Override
    public native boolean b();

    @Override
    public native String getAAID();

    @Override
    public native String getOAID();

    @Override
    public native String getUDID();

    @Override
    public native String getVAID();

    @Override
    public native boolean isSupported();

    @Override
    public native void shutDown();
}
