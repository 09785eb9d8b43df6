/*
 * Hub screen that sends taps and typed keywords to the app's feature screens, shows the login
 * state, and runs account cancellation. onCreate binds every menu item to the single onClick
 * switch, and most feature items must pass a storage permission check first. The search box maps
 * an exact keyword to the same screens. onResume refreshes the agreement overlay and the login
 * label from SpUtils, and it is called again after a cancellation succeeds. Cancellation is a
 * chain: logout1 confirms, logout2 checks the stored phone number and gets a code whose key lands
 * in mKey, and logout3 sends loginOut, then postRegister, then postUpdate, with one progressDialog
 * field shared across all their callbacks.
 */
package com.lornezo.sms.gjdx.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gtdev5.geetolsdk.mylibrary.beans.Ads;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.GTShareUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.widget.CenterDialog;
import com.lornezo.sms.gjdx.Utils.DBUtil;
import com.lornezo.sms.gjdx.Utils.MiuiUtils;
import com.lornezo.sms.gjdx.Utils.MyActivityManager;
import com.lornezo.sms.gjdx.Utils.PermissionMgr;
import com.lornezo.sms.gjdx.Utils.UserEvent;
import com.lornezo.sms.gjdx.Utils.Utils;
import com.lornezo.sms.gjdx.feedback.activity.FeedbackListActivity;
import com.lornezo.sms.gjdx.feedback.tool.HttpHelper;
import com.lornezo.sms.gjdx.feedback.tool.LogoutDialog;
import com.lornezo.sms.gjdx.model.MiuiDialog;
import com.lornezo.sms.gjdx.model.VDialog;
import com.lornezo.sms.gjdx.model.dao.DaoSession;
import com.lornezo.sms.gjdx.model.dao.RepeatMode;
import com.lornezo.sms.gjdx.model.dao.RepeatModeDao;
import com.sms.gjdx.R;
import com.youth.banner.Banner;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.database.Database;

/**
 * Listens for its own view clicks and for the search box's editor action, so all routing goes
 * through onClick and onEditorAction.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener,
        TextView.OnEditorActionListener {
    /**
     * Menu rows looked up in onCreate; each one gets this activity as its click listener.
     */
    private LinearLayout yszc, yhxy, mHelp, mAbout, log_in, mSupport, mActivate, mBlackList,
            one_click_sharing, mMsgstencil, mSendRecord;
    /**
     * Built on first use by showPayDialog or showAlertDialog and reused on later calls instead of
     * being rebuilt.
     */
    private VDialog vDialog;
    private EditText main_et;
    private TextView log_in_tv;
    /**
     * Repeat-mode label read from the database in initView and passed to RepeatActivity under the
     * extra key selected.
     */
    private String repeatStr;
    private List<Ads> datas;
    private List<String> urllist;
    private Banner main_banner;
    /**
     * One progress dialog shared by every callback of the cancellation chain. Each callback that
     * closes it also nulls it, so a later onRequestBefore starts from a fresh one.
     */
    private ProgressDialog progressDialog;
    /**
     * Key from the last successful code request. Because it is a field, it outlives the logout2
     * dialog, and it is what logout3 sends along with the typed code.
     */
    private String mKey;
    /**
     * Overlay that stays visible until the user-agreement flag is set or a UserEvent arrives.
     */
    private View view;
    /**
     * Countdown that relabels and re-enables the code button; a new one is created on each
     * successful code request.
     */
    private TimeCount mTimeCount;
    /**
     * Storage permissions that PermissionMgr checks before most feature screens open.
     */
    String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    @Override
    protected int getContentId() {
        return R.layout.activity_main;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView() {
        // Opens the database and creates the repeat-mode table if it is absent (the true argument
        // asks greenDAO for IF NOT EXISTS), so the query below runs against an existing table.
        DaoSession daoSession = DBUtil.initDb(this);
        Database db = daoSession.getDatabase();
        RepeatModeDao repeatModeDao = daoSession.getRepeatModeDao();
        RepeatModeDao.createTable(db, true);
        // Only the row with id 1 is read. unique() yields null when there is no such row, for
        // example on a fresh install, and then the default label 每次发送 is used.
        RepeatMode repeatMode = repeatModeDao.queryBuilder().where(RepeatModeDao.Properties.Id.eq(1))
                .build().unique();
        if (repeatMode == null) {
            repeatStr = "每次发送";
        } else {
            repeatStr = repeatMode.getType();
        }
    }

    @Override
    protected void bindListener() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Launch counter: the MIUI dialog appears on the first two launches only. With count 0 it
        // shows and 1 is stored, with 1 it shows and 2 is stored, and from 2 on the block is
        // skipped. The counter also rises on non-MIUI devices.
        SharedPreferences sp = getSharedPreferences("first", Context.MODE_PRIVATE);  //私有数据
        int count = sp.getInt("first", 0);
        if (count < 2) {
            if (MiuiUtils.isMIUI()) {
                MiuiDialog miuiDialog = new MiuiDialog(this);
                miuiDialog.show();
            }
            int num = count + 1;
            SharedPreferences.Editor ed = sp.edit();   // 创建可以被编辑的对象
            ed.putInt("first", num);  // 键值对的存储
            ed.commit();  // 提交保存
        }
        // Looks up views after setContentView. Each id must exist in activity_main; otherwise
        // findViewById returns null and the listener calls below throw.
        view = findViewById(R.id.view);
        yszc = (LinearLayout) findViewById(R.id.yszc);
        yhxy = (LinearLayout) findViewById(R.id.yhxy);
        mHelp = (LinearLayout) findViewById(R.id.help);
        mAbout = (LinearLayout) findViewById(R.id.about);
        log_in = (LinearLayout) findViewById(R.id.log_in);
        main_et = (EditText) findViewById(R.id.main_et);
        mSupport = (LinearLayout) findViewById(R.id.support);
        log_in_tv = (TextView) findViewById(R.id.log_in_tv);
        mActivate = (LinearLayout) findViewById(R.id.activate);
        mBlackList = (LinearLayout) findViewById(R.id.black_list);
        main_banner = (Banner) findViewById(R.id.main_banner);
        mMsgstencil = (LinearLayout) findViewById(R.id.msg_stencil);
        mSendRecord = (LinearLayout) findViewById(R.id.send_record);
        one_click_sharing = findViewById(R.id.one_click_sharing);
        // Items bound only by id, without a field, are handled solely in the onClick switch.
        findViewById(R.id.main_sousuo).setOnClickListener(this);
        findViewById(R.id.jujie_duanxin).setOnClickListener(this);
        findViewById(R.id.jujie_shijian).setOnClickListener(this);
        findViewById(R.id.qudian_duanxin).setOnClickListener(this);
        findViewById(R.id.weijie_duanxin).setOnClickListener(this);
        findViewById(R.id.chongfu_zhouqi).setOnClickListener(this);
        findViewById(R.id.laidian_duanxin).setOnClickListener(this);
        findViewById(R.id.one_click_fankui).setOnClickListener(this);
        findViewById(R.id.zhuxiao).setOnClickListener(this);
        view.setOnClickListener(this);
        yszc.setOnClickListener(this);
        yhxy.setOnClickListener(this);
        mHelp.setOnClickListener(this);
        log_in.setOnClickListener(this);
        mAbout.setOnClickListener(this);
        mSupport.setOnClickListener(this);
        mActivate.setOnClickListener(this);
        mBlackList.setOnClickListener(this);
        mMsgstencil.setOnClickListener(this);
        mSendRecord.setOnClickListener(this);
        main_et.setOnEditorActionListener(this);
        one_click_sharing.setOnClickListener(this);
        // The sharing row starts hidden. The block below reads the share URL from cached update
        // data only when the remote switch is on, and any exception from that lookup is caught so
        // onCreate carries on.
        one_click_sharing.setVisibility(View.GONE);
        if (Utils.isOpenBySwt("S0860322")) {
            try {
                if (!TextUtils.isEmpty(DataSaveUtils.getInstance().getUpdate().getShare_url())) {
                    one_click_sharing.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }

        // Registers for UserEvent so that userEventBus can hide the overlay.
        EventBus.getDefault().register(this);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the overlay and login label pick up changes made
        // in other screens; cancellation also calls it directly.
        boolean isConfirmUserAgreement = SpUtils.getInstance()
                .getBoolean("IS_CONFIRM_USER_AGREEMENT");
        if (isConfirmUserAgreement) {
            // Hides the overlay and drops its click listener once the agreement is confirmed.
            view.setVisibility(View.GONE);
            view.setOnClickListener(null);
        }
        // A boolean stored under user_name marks the logged-in state. The label shows the masked
        // number when one is stored, and a generic logged-in text otherwise.
        boolean isLogin = SpUtils.getInstance().getBoolean("user_name");
        if (isLogin) {
            String accountNum = SpUtils.getInstance().getString("phone_number");
            if (TextUtils.isEmpty(accountNum)) {
                log_in_tv.setText("已登录");
            } else {
                // Masks characters 4 to 7: 13812345678 becomes 138****5678. This needs at least
                // seven characters, as substring(7) throws on shorter strings.
                log_in_tv.setText(accountNum.substring(0, 3) + "****" + accountNum.substring(7));
            }

        } else {
            log_in_tv.setText("登录/注册");
        }
    }

    /**
     * EventBus calls this on the main thread, so touching the view is allowed whatever thread
     * posted the event. Any UserEvent hides the overlay without its content being checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(UserEvent userEvent) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // One switch for all bound views. Feature items guarded by PermissionMgr open their screen
        // only if both storage permissions are already granted. Otherwise they request them and
        // this tap opens nothing, so the user must tap again.
        switch (view.getId()) {
            case R.id.main_sousuo:
                // Search button: exact match against fixed keywords, the same table as
                // onEditorAction but with no message for unmatched text. 拒接时间 and 重复周期 are gated
                // on vip.isIsout() from the base class, and these routes skip the storage
                // permission check.
                String s = main_et.getText().toString();
                if (s.equals("来电短信")) {
                    startActivityForResult(new Intent(this, SettingComeMsgActivity.class), 1);
                } else if (s.equals("去电短信")) {
                    startActivityForResult(new Intent(this, SettingOutMsgActivity.class), 1);
                } else if (s.equals("未接短信")) {
                    startActivityForResult(new Intent(this, SettingMissMsgActivity.class), 1);
                } else if (s.equals("拒接短信")) {
                    startActivityForResult(new Intent(this, RefuseComeMsgActivity.class), 1);
                } else if (s.equals("拒接时间")) {
                    if (!vip.isIsout()) {
                        startActivityForResult(new Intent(this, RefuseComeTimeActivity.class), 1);
                    } else {
                        showAlertDialog();
                    }

                } else if (s.equals("重复周期")) {
                    // When vip.isIsout() is true this branch opens nothing and shows no dialog,
                    // unlike the 拒接时间 branch.
                    if (!vip.isIsout()) {
                        Intent intent = new Intent(this, RepeatActivity.class);
                        intent.putExtra("selected", repeatStr);
                        startActivityForResult(intent, 1);
                    }
                } else if (s.equals("会员激活")) {
                    startActivity(new Intent(this, ActivateActivity.class));
                } else if (s.equals("使用帮助")) {
                    startActivity(new Intent(this, HelpActivity.class));
                } else if (s.equals("关于我们")) {
                    startActivity(new Intent(this, AboutActivity.class));
                }
                break;
            case R.id.jujie_duanxin:
                if (PermissionMgr.checkPermission(MainActivity.this, permissions)) {
                    startActivityForResult(new Intent(this, RefuseComeMsgActivity.class), 1);
                } else {
                    PermissionMgr.grantPermission(MainActivity.this, permissions);
                }
                break;
            case R.id.jujie_shijian:
                if (PermissionMgr.checkPermission(MainActivity.this, permissions)) {
                    DBUtil.getPermissionType();
                    startActivityForResult(new Intent(this, RefuseComeTimeActivity.class), 1);
                } else {
                    PermissionMgr.grantPermission(MainActivity.this, permissions);
                }
                break;
            case R.id.qudian_duanxin:
                if (PermissionMgr.checkPermission(MainActivity.this, permissions)) {
                    startActivityForResult(new Intent(this, SettingOutMsgActivity.class), 1);
                } else {
                    PermissionMgr.grantPermission(MainActivity.this, permissions);
                }
                break;
            case R.id.weijie_duanxin:
                if (PermissionMgr.checkPermission(MainActivity.this, permissions)) {
                    startActivityForResult(new Intent(this, SettingMissMsgActivity.class), 1);
                } else {
                    PermissionMgr.grantPermission(MainActivity.this, permissions);
                }
                break;
            case R.id.chongfu_zhouqi:
                if (PermissionMgr.checkPermission(MainActivity.this, permissions)) {
                    // Passes the current repeat label so RepeatActivity receives the value read in
                    // initView under the key selected.
                    Intent intent = new Intent(this, RepeatActivity.class);
                    intent.putExtra("selected", repeatStr);
                    startActivityForResult(intent, 1);
                } else {
                    PermissionMgr.grantPermission(MainActivity.this, permissions);
                }
                break;
            case R.id.log_in:
                startActivity(new Intent(this, CodeLoginActivity.class));
                break;
            case R.id.laidian_duanxin:
                if (PermissionMgr.checkPermission(MainActivity.this, permissions)) {
                    startActivityForResult(new Intent(this, SettingComeMsgActivity.class), 1);
                } else {
                    PermissionMgr.grantPermission(MainActivity.this, permissions);
                }
                break;
            case R.id.help:
                startActivity(new Intent(this, HelpActivity.class));
                break;
            case R.id.about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.support:
                // Builds a chat URI from the contact number in the cached contract data. It opens
                // the URI only if checkApkExist finds the package installed; otherwise a toast
                // reports that the app is missing.
                String num = DataSaveUtils.getInstance().getContract().getNum();
                if (checkApkExist(this, "com.tencent.mobileqq")) {
                    Uri uri = Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + num + "&version=1");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    ContextCompat.startActivity(this, intent, null);
                } else {
                    Toast.makeText(this, "本机未安装QQ应用", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.activate:
                startActivity(new Intent(this, ActivateActivity.class));
                break;
            case R.id.black_list:
                if (PermissionMgr.checkPermission(MainActivity.this, permissions)) {
                    startActivity(new Intent(this, BlackListActivity.class));
                } else {
                    PermissionMgr.grantPermission(MainActivity.this, permissions);
                }
                break;
            case R.id.one_click_fankui:
                startActivity(new Intent(this, FeedbackListActivity.class));
                break;
            case R.id.yszc:
                // The privacy policy and user agreement both open BrowserUsActivity, with a page
                // address under the extra URL and a title under name.
                Intent intent2 = new Intent(this, BrowserUsActivity.class);
                intent2.putExtra("URL",
                        "https://cdn.policy.example/zy/zyldwjfdx/privacy_policy.html");
                intent2.putExtra("name", "隐私政策");
                startActivity(intent2);
                break;
            case R.id.yhxy:
                Intent intent1 = new Intent(this, BrowserUsActivity.class);
                intent1.putExtra("URL",
                        "https://cdn.policy.example/zy/zyldwjfdx/user_agreemen.html");
                intent1.putExtra("name", "用户协议");
                startActivity(intent1);
                break;
            case R.id.msg_stencil:
                if (PermissionMgr.checkPermission(MainActivity.this, permissions)) {
                    startActivity(new Intent(this, MsgTempActivity.class));
                } else {
                    PermissionMgr.grantPermission(MainActivity.this, permissions);
                }
                break;
            case R.id.send_record:
                if (PermissionMgr.checkPermission(MainActivity.this, permissions)) {
                    startActivity(new Intent(this, SendRecordActivity.class));
                } else {
                    PermissionMgr.grantPermission(MainActivity.this, permissions);
                }
                break;
            case R.id.one_click_sharing:
                // Shares the share URL from the cached update data, with an empty string as the
                // first text argument.
                GTShareUtils.shareText(this, "", DataSaveUtils.getInstance().getUpdate().getShare_url());
                break;
            case R.id.zhuxiao:
                // Cancellation starts only for a logged-in user, judged by the same user_name flag
                // that onResume reads.
                if (SpUtils.getInstance().getBoolean("user_name")) {
                    logout1();
                } else {
                    ToastUtils.showShortToast("您还没有登录喔~");
                }

                break;

        }
    }


    /**
     * Shows the membership dialog. It is built on first use against the activity that
     * MyActivityManager reports as current, and the same instance is reused afterwards.
     */
    @Override
    public void showPayDialog() {
        if (vDialog != null) {
            vDialog.show();
        } else {
            vDialog = new VDialog.Builder(MyActivityManager.getInstance().getCurrentActivity()).show();
        }
    }

    /**
     * Same build-once-and-reuse as showPayDialog, shown when the 拒接时间 keyword is entered while
     * vip.isIsout() is true.
     */
    private void showAlertDialog() {
        if (vDialog != null) {
            vDialog.show();
        } else {
            vDialog = new VDialog.Builder(MyActivityManager.getInstance().getCurrentActivity()).show();
        }
    }

    private void CheckUpdate() {
    }

    /**
     * Decides installation by asking PackageManager for the app's info: a result means present,
     * and NameNotFoundException means absent. Null or empty names return false without a lookup.
     * GET_UNINSTALLED_PACKAGES also matches apps that were uninstalled with their data kept.
     */
    public boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName)) {
            return false;
        } else {
            try {
                context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

    }

    /**
     * Handles the keyboard action of the search box for any action id, and always returns true so
     * the event is consumed. Unmatched text, including empty input, shows 输入错误.
     */
    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        String s = main_et.getText().toString();
        if (s.equals("来电短信")) {
            startActivityForResult(new Intent(this, SettingComeMsgActivity.class), 1);
        } else if (s.equals("去电短信")) {
            startActivityForResult(new Intent(this, SettingOutMsgActivity.class), 1);
        } else if (s.equals("未接短信")) {
            startActivityForResult(new Intent(this, SettingMissMsgActivity.class), 1);
        } else if (s.equals("拒接短信")) {
            startActivityForResult(new Intent(this, RefuseComeMsgActivity.class), 1);
        } else if (s.equals("拒接时间")) {
            if (!vip.isIsout()) {
                startActivityForResult(new Intent(this, RefuseComeTimeActivity.class), 1);
            } else {
                showAlertDialog();
            }

        } else if (s.equals("重复周期")) {
            if (!vip.isIsout()) {
                Intent intent = new Intent(this, RepeatActivity.class);
                intent.putExtra("selected", repeatStr);
                startActivityForResult(intent, 1);
            }
        } else if (s.equals("会员激活")) {
            startActivity(new Intent(this, ActivateActivity.class));
        } else if (s.equals("使用帮助")) {
            startActivity(new Intent(this, HelpActivity.class));
        } else if (s.equals("关于我们")) {
            startActivity(new Intent(this, AboutActivity.class));
        } else {
            ToastUtils.showShortToast("输入错误");
        }
        return true;
    }

    /**
     * First step of cancellation: a confirmation dialog whose next button opens logout2 and then
     * closes itself; cancel only closes it.
     */
    private void logout1() {
        //弹出注销确认对话框
        int[] listenerArray1 = {R.id.tv_cancel, R.id.tv_next};
        final CenterDialog dialog1 = new CenterDialog(this, R.layout.logout_1, listenerArray1, false);
        dialog1.setOnCenterClickListener(new CenterDialog.OnCenterClickListener() {
            @Override
            public void onCenterBtnClick(CenterDialog dialog, View view) {
                if (view.getId() == R.id.tv_cancel) {
                    // The isFinishing checks keep dialog show and dismiss calls away from an
                    // activity whose window is being torn down.
                    if (MainActivity.this != null && !MainActivity.this.isFinishing()) {
                        dialog1.dismiss();
                    }
                } else if (view.getId() == R.id.tv_next) {
                    logout2();
                    if (MainActivity.this != null && !MainActivity.this.isFinishing()) {
                        dialog1.dismiss();
                    }
                }
            }
        });
        if (MainActivity.this != null && !MainActivity.this.isFinishing()) {
            dialog1.show();
        }


    }

    /**
     * Second step: phone and code entry. The stored phone is read once when the dialog opens, and
     * each typed number must equal it. For example, with 13812345678 stored, 13800000000 is
     * rejected before any request is sent.
     */
    private void logout2() {
        final String phone = SpUtils.getInstance().getString("phone_number");
        int[] listenerArray1 = {R.id.tv_next, R.id.tv_cancel, R.id.et_tel, R.id.et_code, R.id.tv_code};
        final LogoutDialog dialog = new LogoutDialog(this, R.layout.logout_2, listenerArray1, true);
        dialog.setOnCenterClickListener(new LogoutDialog.OnCenterClickListener() {
            @Override
            public void onCenterBtnClick(LogoutDialog dialog1, View view) {
                if (view.getId() == R.id.tv_code) {
                    String telEdt = dialog.getEditText(R.id.et_tel);
                    if (com.gtdev5.geetolsdk.mylibrary.util.Utils.isEmpty(telEdt)) {
                        ToastUtils.showShortToast("请输入手机号");
                        return;
                    } else if (!telEdt.equals(phone)) {
                        ToastUtils.showShortToast("请输入本机已登录的手机号");
                        return;
                    }
                    // The code request is sent on every tap that passes the phone checks. Only a
                    // successful reply disables the button and starts the countdown for this dialog.
                    HttpUtils.getInstance().getVarCode(telEdt, "STP_143624", "", new BaseCallback<ResultBean>() {
                        @Override
                        public void onRequestBefore() {

                        }

                        @Override
                        public void onFailure(Request request, Exception e) {
                            ToastUtils.showShortToast("验证码发送失败");
                        }

                        @Override
                        public void onSuccess(Response response, ResultBean resultBean) {
                            // Success needs both a body and its success flag. A body without the
                            // flag shows the server message, and a null body shows nothing.
                            if (resultBean != null && resultBean.isIssucc()) {
                                dialog.setEnabled(R.id.tv_code, false);
                                // 59000 ms with 1000 ms ticks: the first tick shows 59s, and the
                                // label counts down by integer division of the remaining
                                // milliseconds until onFinish restores it.
                                mTimeCount = new TimeCount(dialog, 59000, 1000);
                                mTimeCount.start();
                                // The returned code becomes the key for logout3; the code the user
                                // types is only checked for emptiness in this dialog.
                                mKey = resultBean.getCode();
                                ToastUtils.showShortToast("验证码发送成功");
                            } else if (resultBean != null) {
                                ToastUtils.showShortToast(resultBean.getMsg());
                            }
                        }

                        @Override
                        public void onError(Response response, int errorCode, Exception e) {
                            ToastUtils.showShortToast("验证码发送失败");
                        }
                    });

                } else if (view.getId() == R.id.tv_cancel) {
                    if (MainActivity.this != null && !MainActivity.this.isFinishing()) {
                        dialog.dismiss();
                    }
                } else if (view.getId() == R.id.tv_next) {
                    // Checks run in this order: phone present, phone equal to the stored number,
                    // code present, then a key from a successful request. The first failing check
                    // shows its toast and returns, leaving the dialog open.
                    String telEdt = dialog.getEditText(R.id.et_tel);
                    String tel2Edt = dialog.getEditText(R.id.et_code);
                    if (com.gtdev5.geetolsdk.mylibrary.util.Utils.isEmpty(telEdt)) {
                        ToastUtils.showShortToast("请输入手机号");
                        return;
                    } else if (!telEdt.equals(phone)) {
                        ToastUtils.showShortToast("请输入本机已登录的手机号");
                        return;
                    } else if (com.gtdev5.geetolsdk.mylibrary.util.Utils.isEmpty(tel2Edt)) {
                        ToastUtils.showShortToast("请输入验证码");
                        return;
                    } else if (com.gtdev5.geetolsdk.mylibrary.util.Utils.isEmpty(mKey)) {
                        ToastUtils.showShortToast("验证码无效");
                        return;
                    }
                    // Opens the final confirmation and then closes this dialog. The values are
                    // passed as arguments, so later changes to mKey do not reach that dialog.
                    logout3(telEdt, tel2Edt, mKey);
                    if (MainActivity.this != null && !MainActivity.this.isFinishing()) {
                        dialog.dismiss();
                    }
                }
            }
        });
        if (MainActivity.this != null && !MainActivity.this.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Third step: on confirm, three requests run in order, and each one starts only from the
     * previous one's success: loginOut with phone, code and key, then postRegister, then
     * postUpdate.
     */
    private void logout3(final String telEdt, final String tel2Edt, final String key) {
        int[] listenerArray1 = {R.id.tv_next, R.id.tv_cancel};
        final CenterDialog dialog = new CenterDialog(this, R.layout.logout_3, listenerArray1, false);
        dialog.setOnCenterClickListener(new CenterDialog.OnCenterClickListener() {
            @Override
            public void onCenterBtnClick(CenterDialog dialog1, View view) {
                if (view.getId() == R.id.tv_cancel) {
                    if (MainActivity.this != null && !MainActivity.this.isFinishing()) {
                        dialog.dismiss();
                    }
                } else if (view.getId() == R.id.tv_next) {
                    HttpHelper.loginOut(telEdt, tel2Edt, key, new BaseCallback<ResultBean>() {
                        @Override
                        public void onRequestBefore() {
                            // Replaces any progress dialog still showing, so repeated taps on next
                            // never leave two stacked on screen.
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                                progressDialog = null;
                            }
                            progressDialog = new ProgressDialog(MainActivity.this);
                            progressDialog.setMessage("注销账号中...");
                            progressDialog.show();

                        }

                        @Override
                        public void onFailure(Request request, Exception e) {
                            // Failures and errors in this chain only close the progress dialog. No
                            // message is shown, and the confirmation stays open for another try.
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                                progressDialog = null;
                            }
                        }

                        @Override
                        public void onSuccess(Response response, ResultBean resultBean) {
                            if (resultBean != null && resultBean.isIssucc()) {
                                // Local login data and the stored phone number are cleared as soon
                                // as loginOut succeeds, before postRegister and postUpdate run. A
                                // later failure in those calls therefore still leaves them blank.
                                com.gtdev5.geetolsdk.mylibrary.util.Utils.setLoginInfo("", "", "");
                                SpUtils.getInstance().putString("phone_number", "");
                                HttpUtils.getInstance().postRegister(new BaseCallback<ResultBean>() {
                                    @Override
                                    public void onRequestBefore() {

                                    }

                                    @Override
                                    public void onFailure(Request request, Exception e) {
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                            progressDialog = null;
                                        }
                                    }

                                    @Override
                                    public void onSuccess(Response response, ResultBean resultBean) {
                                        if (resultBean != null && resultBean.isIssucc()) {
                                            HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
                                                @Override
                                                public void onRequestBefore() {

                                                }

                                                @Override
                                                public void onFailure(Request request, Exception e) {
                                                    if (progressDialog != null && progressDialog.isShowing()) {
                                                        progressDialog.dismiss();
                                                        progressDialog = null;
                                                    }
                                                }

                                                @Override
                                                public void onSuccess(Response response, UpdateBean updateBean) {
                                                    // Only a full success of the last call shows the
                                                    // toast and closes this dialog. A reply that is not
                                                    // a success closes the progress dialog and says so.
                                                    if (updateBean != null && updateBean.getIssucc()) {
                                                        ToastUtils.showShortToast("账号注销成功！");
                                                        // Calls onResume directly so that the overlay and
                                                        // login label checks run again against the cleared
                                                        // values.
                                                        onResume();
                                                        if (MainActivity.this != null && !MainActivity.this.isFinishing()) {
                                                            dialog.dismiss();
                                                        }
                                                        if (progressDialog != null && progressDialog.isShowing()) {
                                                            progressDialog.dismiss();
                                                            progressDialog = null;
                                                        }
                                                    } else {
                                                        if (progressDialog != null && progressDialog.isShowing()) {
                                                            progressDialog.dismiss();
                                                            progressDialog = null;
                                                        }
                                                        ToastUtils.showShortToast("账号注销失败");
                                                    }
                                                }

                                                @Override
                                                public void onError(Response response, int errorCode, Exception e) {
                                                    if (progressDialog != null && progressDialog.isShowing()) {
                                                        progressDialog.dismiss();
                                                        progressDialog = null;
                                                    }
                                                }
                                            });
                                        } else {
                                            if (progressDialog != null && progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                                progressDialog = null;
                                            }
                                            // Shows the server message when there is a reply body,
                                            // and a fixed failure text otherwise.
                                            ToastUtils.showShortToast(resultBean != null ? resultBean.getMsg() : "账号注销失败");
                                        }
                                    }

                                    @Override
                                    public void onError(Response response, int errorCode, Exception e) {
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                            progressDialog = null;
                                        }
                                    }
                                });
                            } else {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                    progressDialog = null;
                                }
                                ToastUtils.showShortToast(resultBean != null ? resultBean.getMsg() : "账号注销失败");
                            }
                        }

                        @Override
                        public void onError(Response response, int errorCode, Exception e) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                                progressDialog = null;
                            }
                        }
                    });
                }
            }
        });
        if (MainActivity.this != null && !MainActivity.this.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Countdown bound to the single LogoutDialog passed in; it updates only that dialog's code
     * button.
     */
    class TimeCount extends CountDownTimer {
        private LogoutDialog logoutDialog;

        public TimeCount(LogoutDialog dialog, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.logoutDialog = dialog;
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the button text and enables it again so that a new code can be requested.
            logoutDialog.setText(R.id.tv_code, "获取验证码");
            logoutDialog.setEnabled(R.id.tv_code, true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Shows the remaining whole seconds: with 42350 ms left, the label reads 42s.
            logoutDialog.setText(R.id.tv_code, millisUntilFinished / 1000 + "s");
        }
    }
}
