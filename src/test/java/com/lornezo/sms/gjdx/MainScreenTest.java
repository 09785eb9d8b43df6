/*
 * Robolectric tests for the main screen: the startup config and user-agreement gate, the login
 * label, the keyword search that maps typed words to screens with membership gating, and the menu
 * entries that first ask for storage permission. Helpers open the activity and drain the looper,
 * and run a search by keyboard action or by the search button, returning whichever screen it
 * started or null.
 */
package com.lornezo.sms.gjdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.lornezo.sms.gjdx.activity.AboutActivity;
import com.lornezo.sms.gjdx.activity.ActivateActivity;
import com.lornezo.sms.gjdx.activity.BaseActivity;
import com.lornezo.sms.gjdx.activity.HelpActivity;
import com.lornezo.sms.gjdx.activity.MainActivity;
import com.lornezo.sms.gjdx.activity.RefuseComeMsgActivity;
import com.lornezo.sms.gjdx.activity.RefuseComeTimeActivity;
import com.lornezo.sms.gjdx.activity.RepeatActivity;
import com.lornezo.sms.gjdx.activity.SettingComeMsgActivity;
import com.lornezo.sms.gjdx.activity.SettingMissMsgActivity;
import com.lornezo.sms.gjdx.activity.SettingOutMsgActivity;
import com.sms.gjdx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
public class MainScreenTest {
    /**
     * The two storage permissions the menu asks for, granted partway through
     * menuEntriesAskForStorageFirst.
     */
    private static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains work that setup posted, such as the config load and the agreement dialog, before
        // any checks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Intent search(MainActivity activity, String text, boolean keyboard) {
        EditText et = activity.findViewById(R.id.main_et);
        et.setText(text);
        if (keyboard) {
            et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        } else {
            activity.findViewById(R.id.main_sousuo).performClick();
        }
        // Returns null when the search started nothing, as for gated keywords typed by a
        // non-member or for unknown words.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startsWithConfigAndAgreementGate() {
        MainActivity activity = start();
        // The loaded config leaves an update entry and a non-member vip; until the agreement is
        // accepted, the cover view stays visible over the screen.
        assertNotNull(DataSaveUtils.getInstance().getUpdate());
        assertTrue(BaseActivity.vip.isIsout());
        View cover = activity.findViewById(R.id.view);
        assertEquals(View.VISIBLE, cover.getVisibility());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The privacy link opens a screen whose "name" extra is 隐私政策; accepting then hides the
        // cover, stores the confirmation and leaves the default login label.
        dialog.findViewById(R.id.agreement_privacy).performClick();
        assertEquals("隐私政策", shadowOf(activity).getNextStartedActivity().getStringExtra("name"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, cover.getVisibility());
        assertTrue(SpUtils.getInstance().getBoolean("IS_CONFIRM_USER_AGREEMENT"));
        assertEquals("登录/注册", ((TextView) activity.findViewById(R.id.log_in_tv)).getText().toString());
    }

    @Test
    public void loginLabelMasksStoredNumber() {
        // SpUtils is initialised before the activity so these preferences are in place when it
        // starts; the confirmed agreement means no dialog appears.
        SpUtils.init(RuntimeEnvironment.getApplication());
        SpUtils.getInstance().putBoolean("IS_CONFIRM_USER_AGREEMENT", true);
        SpUtils.getInstance().putBoolean("user_name", true);
        SpUtils.getInstance().putString("phone_number", "13812345678");
        MainActivity activity = start();
        assertNull(ShadowDialog.getLatestDialog());
        // The stored number keeps its first three and last four digits with four stars between, so
        // 13812345678 becomes 138****5678.
        assertEquals("138****5678", ((TextView) activity.findViewById(R.id.log_in_tv)).getText().toString());
    }

    @Test
    public void searchKeywordsOpenTheirScreens() {
        MainActivity activity = start();
        // Each keyword must match exactly and open its screen, even for the non-member this test
        // runs as.
        Object[][] cases = {{"来电短信", SettingComeMsgActivity.class}, {"去电短信", SettingOutMsgActivity.class},
                {"未接短信", SettingMissMsgActivity.class}, {"拒接短信", RefuseComeMsgActivity.class},
                {"会员激活", ActivateActivity.class}, {"使用帮助", HelpActivity.class}, {"关于我们", AboutActivity.class}};
        for (Object[] c : cases) {
            assertEquals(((Class<?>) c[1]).getName(), search(activity, (String) c[0], false).getComponent().getClassName());
        }
        // a non-member is offered the membership instead of the gated screens
        assertNull(search(activity, "拒接时间", false));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(search(activity, "重复周期", true));
        // 拒接 alone is only part of a keyword, so nothing starts and the 输入错误 toast shows.
        assertNull(search(activity, "拒接", true));
        assertEquals("输入错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void memberSearchOpensGatedScreens() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Membership is written after the screen is up; pausing and resuming makes the activity
        // pick up the new vip value before searching.
        SpUtils.getInstance().putString("vip", "{\"isout\":false}");
        MainActivity activity = controller.pause().resume().get();
        assertEquals(RefuseComeTimeActivity.class.getName(),
                search(activity, "拒接时间", true).getComponent().getClassName());
        Intent repeat = search(activity, "重复周期", false);
        assertEquals(RepeatActivity.class.getName(), repeat.getComponent().getClassName());
        // With no repeat mode stored, the repeat screen is started with 每次发送 as its selected
        // choice.
        assertEquals("每次发送", repeat.getStringExtra("selected"));
    }

    @Test
    public void menuEntriesAskForStorageFirst() throws Exception {
        MainActivity activity = start();
        activity.findViewById(R.id.black_list).performClick();
        // Without storage granted, the first menu tap only requests the permissions, and no other
        // screen starts.
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Each of the sixteen entries must start a screen that sets up from its intent without
        // finishing at once.
        int[] entries = {R.id.laidian_duanxin, R.id.qudian_duanxin, R.id.weijie_duanxin, R.id.jujie_duanxin,
                R.id.jujie_shijian, R.id.chongfu_zhouqi, R.id.msg_stencil, R.id.black_list, R.id.send_record,
                R.id.activate, R.id.help, R.id.about, R.id.one_click_fankui, R.id.log_in, R.id.yhxy, R.id.yszc};
        for (int id : entries) {
            activity.findViewById(id).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            assertFalse(screen.isFinishing());
        }
    }
}
