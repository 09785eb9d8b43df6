package com.lornezo.sms.gjdx;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.lornezo.sms.gjdx.Utils.MyActivityManager;
import com.lornezo.sms.gjdx.activity.BaseActivity;
import com.lornezo.sms.gjdx.activity.MainActivity;
import com.lornezo.sms.gjdx.model.AgreementDialog;
import com.lornezo.sms.gjdx.services.EndCallService;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Sets up what the classes reach without a context, keeps the current activity, starts the
 * after-call service, registers the device and loads the config before a screen reads the vip.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        SpUtils.init(this);
        ToastUtils.init(this);
        registerActivityLifecycleCallbacks(this);
        startService(new Intent(this, EndCallService.class));
        HttpUtils.getInstance().postRegister(new BaseCallback<ResultBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean != null && resultBean.isIssucc()) {
                    loadConfig();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    private void loadConfig() {
        HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, UpdateBean updateBean) {
                if (updateBean == null || !updateBean.getIssucc()) {
                    return;
                }
                Gson gson = new Gson();
                SpUtils.getInstance().putString("app_update", gson.toJson(updateBean));
                BaseActivity.vip = updateBean.getVip();
                SpUtils.getInstance().putString("vip", gson.toJson(updateBean.getVip()));
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        MyActivityManager.getInstance().setCurrentActivity(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        MyActivityManager.getInstance().setCurrentActivity(activity);
        if (activity instanceof MainActivity
                && !SpUtils.getInstance().getBoolean("IS_CONFIRM_USER_AGREEMENT")) {
            AgreementDialog.showOn(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
