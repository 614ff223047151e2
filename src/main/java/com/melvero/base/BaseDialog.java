/*
 * A dialog that sets its content layout when it is built and never closes on an outside touch. Its
 * flag decides whether the back key does anything.
 */
package com.melvero.base;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {
    private int res;
    private boolean canCancel;

    public BaseDialog(Context context, int themeResId,int res,boolean canCancel) {
        super(context, themeResId);
        setContentView(res);
        this.res = res;
        this.canCancel =canCancel;
        setCanceledOnTouchOutside(false);//默认点外部不退出
    }

    @Override
    public void onBackPressed() {
        // Back dismisses only when canCancel is false. When it is true, the key is ignored.
        if (!canCancel) {
            super.onBackPressed();
        }
    }

}
