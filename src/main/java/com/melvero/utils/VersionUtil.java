/*
 * Checks for an app update. First it makes sure a device UUID exists, then it calls the init
 * endpoint. On a 200 response, it compares the installed version code with the deprecated and
 * newest version numbers from the server. It then shows either a forced or an optional update
 * dialog through AllenVersionChecker, built from BaseDialog layouts. The builder field holds the
 * most recent download builder.
 */
package com.melvero.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.melvero.MainApplication;
import com.melvero.R;
import com.melvero.base.BaseDialog;
import com.melvero.bean.InitData;

public class VersionUtil {
    private DownloadBuilder builder;

    public void getCheckControl(Context context) {
        // A fresh 32-character UUID is stored in preferences and the file before the request is
        // sent.
        if (TextUtils.isEmpty(MainApplication.getUserUUID())) {
            IOUtils.saveUUID(context, IOUtils.get32UUID());
        }

        RetrofitUtil.newObserver(JeApi.Wrapper.getGaiLunInit(), new NetReqObserver<HttpResult<InitData>>() {
            @Override
            public void onSuccess(HttpResult<InitData> initDataHttpResult) {
                Log.i("/api/v2/app/init:",initDataHttpResult.toString());
                if (initDataHttpResult.getCode() == 200) {
                    getVersionInfo(context, initDataHttpResult.getData());
                } else {
                    // A non-200 code is routed to _onError with the server message, so it is only
                    // logged.
                    _onError(new Error(initDataHttpResult.getMsg()));
                }
            }

            @Override
            public void _onError(Throwable e) {
                super._onError(e);
            }
        });
    }

    private void getVersionInfo(Context context, InitData initData) {

        // With no data, no dialog is shown.
        if (initData == null) return;

        // An empty deprecated value leaves 0, so the forced branch applies only to version codes
        // of 0 or less.
        int oldVerson = 0;
        if (!TextUtils.isEmpty(initData.getDeprecated())) {
             oldVerson = Integer.parseInt(initData.getDeprecated());
        }

        // newVersion has to be numeric for this parse. It needs at least two characters for the
        // substrings below.
        int newVerson = Integer.parseInt(initData.getNewVersion());
        String newVerName = initData.getNewVersion();//新版本

        // For example, "21" gives the number 21 for the comparison and "2.1" for the title.
        String verName = newVerName.substring(0, 1) + "." + newVerName.substring(1, 2);//取版本号前两位,如 20 -> 2.0

        UIData uiData = UIData.create();
        uiData.setTitle(context.getResources().getString(R.string.app_name) + " V" + verName + "版震撼来袭!");
        uiData.setDownloadUrl(initData.getNewVersionUrl());
        uiData.setContent(initData.getNewVersionMessage());
        // Example with deprecated "15" and new "20": version code 15 gets the forced dialog, 18
        // gets the optional one, and 20 gets none.
        if (MainApplication.getVersionCode() <= oldVerson) {//当前版本号不大于已废弃的版本号，强制更新
            // downloadOnly uses the UIData built here instead of having the library request
            // version data itself.
            builder = AllenVersionChecker.getInstance().downloadOnly(uiData);
            builder.setShowNotification(true);
            builder.setShowDownloadingDialog(false);
            builder.setShowDownloadFailDialog(true);//显示下载失败的对话框

            // Passing true makes the dialog ignore the back key.
            builder.setCustomVersionDialogListener(createCustomDialogTwo(true));
            builder.executeMission(context);
        } else if (MainApplication.getVersionCode() < newVerson) {

            builder = AllenVersionChecker.getInstance().downloadOnly(uiData);
            builder.setShowNotification(true);
            builder.setShowDownloadingDialog(false);
            builder.setShowDownloadFailDialog(true);//显示下载失败的对话框

            // Passing false lets the back key dismiss the dialog.
            builder.setCustomVersionDialogListener(createCustomDialogOne(false));//自定义版本对话框
            builder.executeMission(context);
        }

    }

    /**
     * 普通更新
     */
    private CustomVersionDialogListener createCustomDialogOne(final boolean force) {
        return (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_one_layout, force);
            TextView textView = baseDialog.findViewById(R.id.tv_msg);
            // Literal backslash-n sequences in the server text become real line breaks.
            textView.setText(versionBundle.getContent().replace("\\n", "\n"));
            baseDialog.setCanceledOnTouchOutside(false);
            return baseDialog;
        };
    }

    /**
     * 强制更新
     */
    private CustomVersionDialogListener createCustomDialogTwo(final boolean force) {
        return (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_two_layout, force);
            TextView textView = baseDialog.findViewById(R.id.tv_msg);
            // Same text handling as the optional dialog, but with the forced-update layout.
            textView.setText(versionBundle.getContent().replace("\\n", "\n"));
            baseDialog.setCanceledOnTouchOutside(false);


            return baseDialog;
        };
    }

}
