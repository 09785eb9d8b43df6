/*
 * Serves as the base for the app's screens. onCreate sets the layout from getContentId, reloads
 * the cached Vip into the shared static field and checks the locally stored plan record for
 * expiry. It then calls loadData, initView and bindListener in that order. Unless a subclass makes
 * isOpenStatus return false, it also makes the status bar transparent. Subclasses rely on that
 * order; for example, AddMsgActivity sets its type in loadData before initView reads it. The
 * static vip is shared by all screens and reloaded on every onResume.
 */
package com.lornezo.sms.gjdx.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.gtdev5.geetolsdk.mylibrary.beans.Vip;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.lornezo.sms.gjdx.Utils.DBUtil;
import com.lornezo.sms.gjdx.Utils.DateUtil;
import com.lornezo.sms.gjdx.Utils.GreenDaoContext;
import com.lornezo.sms.gjdx.Utils.MyActivityManager;
import com.lornezo.sms.gjdx.Utils.Utils;
import com.lornezo.sms.gjdx.Utils.VipUtils;
import com.lornezo.sms.gjdx.model.RenewDialog;
import com.lornezo.sms.gjdx.model.dao.DaoSession;
import com.lornezo.sms.gjdx.model.dao.PayType;
import com.lornezo.sms.gjdx.model.dao.PayTypeDao;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Shared by all screens. ActivateActivity replaces it after a successful payment, and onCreate
     * and onResume reload it from DataSaveUtils.
     */
    public static Vip vip;
    RenewDialog vDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentId());
        try {
            // Exceptions while loading the cached Vip are swallowed, which leaves the previous
            // static value in place.
            vip = DataSaveUtils.getInstance().getVip();
            if (vip != null) {
                // Clears the isout flag on the loaded object each time a screen is created.
                vip.setIsout(false);
            }
        } catch (Exception e) {

        }

        //每次启动activity时都去判断此用户会员过期了没
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
        } else {
            // This branch runs only with read-storage permission granted; without it the stored
            // plan record is not examined.
            final PayTypeDao payTypeDao = DBUtil.getPayTypeDao();
            // The plan record lives at key 1; with no record, no expiry check happens.
            PayType payType = payTypeDao.load(1l);
            if (payType != null) {
                Log.e("------------", "onCreate: " + payType.getType());
                switch (payType.getType()) {
                    case "month":
                        // For month and quarter plans, exactly 1 remaining day shows the renew
                        // dialog, and 2 or more days does nothing. At 0 or fewer days the record
                        // is downgraded to "free" with the current time in milliseconds, and all
                        // message templates are deleted.
                        int restDays = DateUtil.getRestDays(payType.getUpdateTime(), "month");
                        if (restDays > 0 && restDays < 2) {
                            showPayDialog();
                        } else if (restDays <= 0) {
                            payType.setType("free");
                            payType.setUpdateTime(System.currentTimeMillis() + "");
                            payTypeDao.update(payType);
                            DaoSession daoSession = DBUtil.initDb(GreenDaoContext.getInstance());
                            daoSession.getMessageTemplateDao().deleteAll();
                        }
                        break;
                    case "quarter":
                        restDays = DateUtil.getRestDays(payType.getUpdateTime(), "quarter");
                        if (Utils.isDebug) {
                            Log.e("--------", "onCreate: " + restDays);
                        }
                        if (restDays > 0 && restDays < 2) {
                            showPayDialog();
                        } else if (restDays <= 0) {
                            payType.setType("free");
                            payType.setUpdateTime(System.currentTimeMillis() + "");
                            payTypeDao.update(payType);
                            DaoSession daoSession = DBUtil.initDb(GreenDaoContext.getInstance());
                            daoSession.getMessageTemplateDao().deleteAll();
                        }
                        break;
                    case "year":
                        // The year case uses the one-argument getRestDays. On expiry it also calls
                        // VipUtils.setVip(false), which the month and quarter cases do not.
                        restDays = DateUtil.getRestDays(payType.getUpdateTime());
                        if (restDays > 0 && restDays < 2) {
                            showPayDialog();
                        } else if (restDays <= 0) {
                            payType.setType("free");
                            payType.setUpdateTime(System.currentTimeMillis() + "");
                            payTypeDao.update(payType);
                            VipUtils.setVip(false);
                            DaoSession daoSession = DBUtil.initDb(GreenDaoContext.getInstance());
                            daoSession.getMessageTemplateDao().deleteAll();
                        }
                        break;
                }
            }

        }


        // Runs after the expiry check, in this fixed order that subclasses depend on.
        loadData();
        initView();
        bindListener();
        // On API 21 and above, the status bar becomes transparent and content is laid out under
        // it. On API 19 and 20 a translucent-status flag is used instead, and older versions are
        // left unchanged.
        if (isOpenStatus()) {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(Color.TRANSPARENT);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    /**
     * Builds the dialog once on the activity reported current by MyActivityManager and reuses it
     * on later calls from this instance.
     */
    public void showPayDialog() {
        if (vDialog != null) {
            vDialog.show();
        } else {
            vDialog = new RenewDialog.Builder(MyActivityManager.getInstance().getCurrentActivity())
                    .show();
        }

    }

    /**
     * Subclasses can return false to keep the default status bar.
     */
    protected boolean isOpenStatus() {
        return true;
    }

    /**
     * Opens value as an ACTION_VIEW URI; an empty value returns without starting anything.
     */
    public void openActionView(String value) {
        Intent action = new Intent();
        action.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(value);
        if (uri == null || com.gtdev5.geetolsdk.mylibrary.util.Utils.isEmpty(value)) {
            return;
        }
        action.setData(uri);
        startActivity(action);
    }

    protected abstract void initView();

    protected abstract void loadData();

    protected abstract void bindListener();

    protected abstract int getContentId();

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so a membership change made on another screen is visible on
        // return; errors keep the old value.
        try {
            vip = DataSaveUtils.getInstance().getVip();
        } catch (Exception e) {

        }
    }
}
