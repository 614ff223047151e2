/*
 * Launch activity that sets no layout of its own and, once created, passes itself to
 * VersionUtil.getCheckControl.
 */
package com.melvero;

import android.app.Activity;
import android.os.Bundle;

import com.melvero.utils.VersionUtil;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new VersionUtil().getCheckControl(this);
    }
}
