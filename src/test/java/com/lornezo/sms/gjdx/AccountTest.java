/*
 * Drives the account screens through Robolectric: each test builds real activities, types into
 * fields by id, clicks, and checks toasts, dialogs, started activities and labels. The server
 * object is started before every test and stopped after it. Steps that wait on a network reply go
 * through await, which keeps idling the main looper; steps answered at once assert straight after
 * click. Signed-in state is written into SpUtils as user_name and phone_number before MainActivity
 * opens.
 */
package com.lornezo.sms.gjdx;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.lornezo.sms.gjdx.activity.*;
import com.lornezo.sms.gjdx.feedback.activity.FeedbackListActivity;
import com.lornezo.sms.gjdx.feedback.tool.LogoutDialog;
import com.sms.gjdx.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import okhttp3.Request;
import okhttp3.Response;

@RunWith(AppRunner.class)
public class AccountTest {
    private static final String TEL = "13812345678";
    private StandInServer server;

    @Before
    public void start() {
        server = StandInServer.start();
        idle();
        // Every test begins with this flag true; tests that need a signed-in user add the other
        // keys themselves.
        SpUtils.getInstance().putBoolean("IS_CONFIRM_USER_AGREEMENT", true);
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void idle() {
        // Runs every task queued on the paused main looper, so work posted by a click or a reply
        // happens before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** HTTP answers come on OkHttp threads: wait, bounded, until they reached the main thread. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms, about 5 seconds, idling after each sleep; the loop stops
        // early as soon as done holds.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        // Checked once more after the loop, so a timeout fails the test instead of passing
        // silently.
        assertTrue(done.getAsBoolean());
    }

    private static void awaitToast(String text) throws InterruptedException {
        // Compares only with the latest toast, so a later toast hides an earlier one that had the
        // wanted text.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static <T extends Activity> T open(Class<T> c) {
        // setup takes the activity through create, start and resume, so its views exist before the
        // test touches them.
        return Robolectric.buildActivity(c).setup().get();
    }

    private static void type(View root, int id, String s) {
        ((EditText) root.findViewById(id)).setText(s);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idles after the click so handlers the click posted run before the caller asserts.
        idle();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static View root(Dialog d) {
        return d.getWindow().getDecorView();
    }

    private static String started(Activity a) {
        // Pops the next recorded start, so each call sees a different one; with nothing started it
        // returns null and getComponent throws.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void signUpThenLogin() throws Exception {
        // The steps depend on each other: the account registered here is what the second
        // registration collides with and what the login below uses.
        RegisterActivity reg = open(RegisterActivity.class);
        type(root(reg), R.id.et_reg_email, TEL);
        type(root(reg), R.id.et_reg_password, "pw123456");
        type(root(reg), R.id.et_reg_confirm, "pw000000");
        click(root(reg), R.id.tv_reg_submit);
        // The mismatched confirmation is rejected synchronously, so the toast is read without
        // await.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(root(reg), R.id.et_reg_confirm, "pw123456");
        click(root(reg), R.id.tv_reg_submit);
        await(reg::isFinishing);

        RegisterActivity again = open(RegisterActivity.class);
        type(root(again), R.id.et_reg_email, TEL);
        type(root(again), R.id.et_reg_password, "x");
        type(root(again), R.id.et_reg_confirm, "x");
        click(root(again), R.id.tv_reg_submit);
        // Reusing TEL must bring the already-registered toast while the screen stays open.
        awaitToast("该邮箱已注册");
        assertFalse(again.isFinishing());

        CodeLoginActivity login = open(CodeLoginActivity.class);
        View v = root(login);
        click(v, R.id.tv_login_register);
        assertEquals(RegisterActivity.class.getName(), started(login));
        click(v, R.id.tv_login_login);
        assertEquals("请输入邮箱号", ShadowToast.getTextOfLatestToast());
        type(v, R.id.et_username_login, TEL);
        type(v, R.id.et_password_login, "wrong");
        click(v, R.id.tv_login_login);
        awaitToast("密码错误");
        assertFalse(login.isFinishing());
        type(v, R.id.et_password_login, "pw123456");
        click(v, R.id.tv_login_login);
        await(login::isFinishing);

        MainActivity main = open(MainActivity.class);
        // The label shows TEL masked: 13812345678 keeps 138 and 5678 with four stars between them,
        // giving 138****5678.
        assertEquals("138****5678", ((TextView) main.findViewById(R.id.log_in_tv)).getText().toString());
    }

    @Test
    public void cancellationThroughThreeDialogs() throws Exception {
        // Writes the signed-in state directly instead of logging in through the UI.
        SpUtils.getInstance().putBoolean("user_name", true);
        SpUtils.getInstance().putString("phone_number", TEL);
        MainActivity main = open(MainActivity.class);
        click(root(main), R.id.zhuxiao);
        click(root(ShadowDialog.getLatestDialog()), R.id.tv_next);
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second instanceof LogoutDialog);
        View d = root(second);
        type(d, R.id.et_tel, "13900000000");
        click(d, R.id.tv_code);
        // A number other than TEL is refused before any code is sent, with a prompt to use the
        // signed-in number.
        assertEquals("请输入本机已登录的手机号", ShadowToast.getTextOfLatestToast());
        type(d, R.id.et_tel, TEL);
        type(d, R.id.et_code, "123456");
        click(d, R.id.tv_next);
        // Typing 123456 before any code was requested is rejected, and the second dialog stays up.
        assertEquals("验证码无效", ShadowToast.getTextOfLatestToast());
        assertTrue(second.isShowing());
        click(d, R.id.tv_code);
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        // Once a code has been requested for TEL, the same typed 123456 passes and the third
        // dialog replaces the second.
        click(d, R.id.tv_next);
        Dialog third = ShadowDialog.getLatestDialog();
        assertFalse(second.isShowing());
        click(root(third), R.id.tv_next);
        assertEquals("账号注销成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(third.isShowing());
        assertEquals("登录/注册", ((TextView) main.findViewById(R.id.log_in_tv)).getText().toString());
    }

    @Test
    public void refusedCancellationClosesProgressAndSaysWhy() throws Exception {
        SpUtils.getInstance().putBoolean("user_name", true);
        SpUtils.getInstance().putString("phone_number", TEL);
        MainActivity main = open(MainActivity.class);
        click(root(main), R.id.zhuxiao);
        click(root(ShadowDialog.getLatestDialog()), R.id.tv_next);
        View d = root(ShadowDialog.getLatestDialog());
        type(d, R.id.et_tel, TEL);
        type(d, R.id.et_code, "123456");
        click(d, R.id.tv_code);
        // a newer code for this number was asked for meanwhile, so the one typed no longer holds
        HttpUtils.getInstance().getVarCode(TEL, "STP_143624", "", new BaseCallback<ResultBean>() {
            public void onRequestBefore() { }
            public void onFailure(Request request, Exception e) { }
            public void onSuccess(Response response, ResultBean resultBean) { }
            public void onError(Response response, int errorCode, Exception e) { }
        });
        // The second dialog still accepts the code; the refusal comes only from the final request
        // in the third dialog.
        click(d, R.id.tv_next);
        Dialog third = ShadowDialog.getLatestDialog();
        click(root(third), R.id.tv_next);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The latest dialog is the progress dialog; it must be closed while the third dialog stays
        // open for another try.
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the progress dialog
        assertTrue(third.isShowing());
        assertEquals("138****5678", ((TextView) main.findViewById(R.id.log_in_tv)).getText().toString());
    }

    @Test
    public void activateListsDearestFirstGatesLoginAndOrderIsUnpaid() {
        ActivateActivity act = open(ActivateActivity.class);
        RecyclerView rv = act.findViewById(R.id.vipPriceRV);
        int n = DataSaveUtils.getInstance().getAllGds().size();
        // Needs at least two goods because the item at index 1 is clicked below.
        assertTrue(n > 1);
        assertEquals(n, rv.getChildCount());
        // Starting at Double.MAX_VALUE lets the first price pass; each later price may equal the
        // previous one but not exceed it.
        double last = Double.MAX_VALUE;
        for (int i = 0; i < n; i++) {
            String price = ((TextView) rv.getChildAt(i).findViewById(R.id.vip_item_price)).getText().toString();
            // substring(1) drops the first character before parsing, so a text such as "X30.00"
            // gives 30.0.
            double p = Double.parseDouble(price.substring(1));
            assertTrue(p <= last);
            last = p;
        }
        rv.getChildAt(1).performClick();
        // With user_name unset, choosing a plan sends the user to CodeLoginActivity.
        assertEquals(CodeLoginActivity.class.getName(), started(act));
        click(root(act), R.id.zfb_nowBuyBtn);
        assertEquals(CodeLoginActivity.class.getName(), started(act));
        click(root(act), R.id.code);
        assertEquals(InviteCodeActivity.class.getName(), started(act));

        // Signs the user in and installs a package under the name the screen checks for, after
        // which wx_nowBuyBtn is expected to be visible.
        SpUtils.getInstance().putBoolean("user_name", true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(act.getPackageManager()).installPackage(wx);
        assertEquals(View.VISIBLE, act.findViewById(R.id.wx_nowBuyBtn).getVisibility());
        click(root(act), R.id.wx_nowBuyBtn);
        // The payment never completes here, so the toast reports that membership was not opened.
        assertEquals("支付未完成，会员未开通", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteCodeRefused() {
        InviteCodeActivity a = open(InviteCodeActivity.class);
        click(root(a), R.id.invite_submit);
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        type(root(a), R.id.invite_code_et, "ABC123");
        click(root(a), R.id.invite_submit);
        assertEquals("邀请码无效", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void feedbackSentIsListed() {
        FeedbackListActivity a = open(FeedbackListActivity.class);
        click(root(a), R.id.feedback_send);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        type(root(a), R.id.feedback_et, "希望增加定时发送");
        click(root(a), R.id.feedback_send);
        ListAdapter list = ((ListView) a.findViewById(R.id.feedback_lv)).getAdapter();
        // One item means the list held nothing before this send, and that item equals the sent
        // text.
        assertEquals(1, list.getCount());
        assertEquals("希望增加定时发送", list.getItem(0));
    }
}
