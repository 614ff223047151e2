/*
 * Robolectric tests of the UUID kept both in preferences and in the file IOUtils.uuidfile, read
 * through MainApplication.getUserUUID. They also test what DeviceIdSupplier answers under the test
 * runtime.
 */
package com.melvero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.bun.miitmdid.supplier.b.DeviceIdSupplier;
import com.melvero.utils.IOUtils;
import com.melvero.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void uuidIsSyncedBetweenPreferencesAndFile() throws Exception {
        IOUtils.saveUUID(context, "saved");
        assertEquals("saved", MainApplication.getUserUUID());

        // With the preference cleared and only the file holding a value, getUserUUID must return
        // the file's value and copy it back into preferences.
        PreferencesUtils.putUUID(context, null);
        Files.write(Paths.get(IOUtils.uuidfile), "file".getBytes());
        assertEquals("file", MainApplication.getUserUUID());
        assertEquals("file", PreferencesUtils.getUUID(context));

        // With both stores present, the preference wins and is written over the file.
        PreferencesUtils.putUUID(context, "pref");
        MainApplication.getUserUUID();
        assertEquals("pref", new String(Files.readAllBytes(Paths.get(IOUtils.uuidfile))));
    }

    @Test
    public void supplierAnswersThroughItsNatives() {
        // Under Robolectric the supplier must report itself unsupported and give an empty OAID.
        DeviceIdSupplier supplier = new DeviceIdSupplier(context);
        assertFalse(supplier.isSupported());
        assertEquals("", supplier.getOAID());
    }
}
