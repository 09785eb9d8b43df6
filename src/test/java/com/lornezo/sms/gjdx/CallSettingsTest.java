/*
 * Robolectric tests that drive the settings screens through clicks, list taps and time pickers,
 * then check what each screen writes to the greenDAO session or preferences that the call receiver
 * and switch logic read back. setUp grants storage, lets the startup config arrive and opens the
 * database. Helpers then set membership, open a screen, click and drain the main looper, follow a
 * started intent into the next screen, and tap a template row. Most checks read the stored row
 * directly through the query helpers once the screen has saved it.
 */
package com.lornezo.sms.gjdx;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.*;

import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.lornezo.sms.gjdx.Utils.DBUtil;
import com.lornezo.sms.gjdx.Utils.GreenDaoContext;
import com.lornezo.sms.gjdx.activity.*;
import com.lornezo.sms.gjdx.model.VDialog;
import com.lornezo.sms.gjdx.model.dao.*;
import com.lornezo.sms.gjdx.services.EndCallReceiver;
import com.sms.gjdx.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
public class CallSettingsTest {
    private DaoSession db;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(Looper.getMainLooper()).idle(); // the app's config (and unpaid vip) has arrived
        db = DBUtil.initDb(new GreenDaoContext());
    }

    /**
     * Writes the "vip" preference as JSON whose isout flag is the inverse of paid, so member(true)
     * stores {"isout":false}.
     */
    private static void member(boolean paid) {
        SpUtils.getInstance().putString("vip", "{\"isout\":" + !paid + "}");
    }

    private static <T extends Activity> T open(Class<T> c, Intent in) {
        // setup() runs create, start and resume, so the screen's views and lists are built before
        // the test touches them.
        return Robolectric.buildActivity(c, in).setup().get();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs anything the click posted to the main looper, such as a dialog or a started
        // screen, before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen the given one started, checking which it is. */
    private static <T extends Activity> T next(Activity from, Class<T> c) {
        Intent in = shadowOf(from).getNextStartedActivity();
        // Fails fast when a click started a different screen than expected; getNextStartedActivity
        // also removes the intent, so each started screen can be followed once.
        assertEquals(c.getName(), in.getComponent().getClassName());
        return open(c, in);
    }

    /** Taps the row showing text in the template list, which lists only that screen's one template. */
    private static void pick(Activity a, String text) {
        ListView lv = a.findViewById(R.id.template_list);
        // Drains the looper so the adapter's rows are in place before they are counted and
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        // Of the four templates inserted in messageScreensSaveWhatTheReceiverReads, each screen
        // must list exactly one, the one of its own type.
        assertEquals(1, lv.getAdapter().getCount());
        for (int i = 0; i < lv.getChildCount(); i++) {
            TextView row = lv.getChildAt(i).findViewById(R.id.template_item_content);
            if (row.getText().toString().equals(text)) {
                // The tap only selects the template; as the tests show, the screen's OK button is
                // what saves it.
                lv.performItemClick(lv.getChildAt(i), i, i);
                return;
            }
        }
        fail("no row " + text);
    }

    /** The CurrentTemplateDao row EndCallReceiver reads for a call type. */
    private String current(String type) {
        // unique() throws if several rows share the type and returns null if there are none, so
        // getContent then fails; a screen that adds a second row instead of updating fails here.
        return db.getCurrentTemplateDaoDao().queryBuilder()
                .where(CurrentTemplateDaoDao.Properties.Type.eq(type)).unique().getContent();
    }

    private String refuse() {
        return db.getRefuseComeMsgDao().queryBuilder()
                .where(RefuseComeMsgDao.Properties.Type.eq("refuse")).unique().getContent();
    }

    @Test
    public void messageScreensSaveWhatTheReceiverReads() {
        // Each pair is a message type and its text, inserted with a null id so the database
        // assigns one.
        String[][] t = {{"come", "来电谢谢"}, {"out", "去电问候"}, {"miss", "未接回电"}, {"refuse", "拒接稍后"}};
        for (String[] r : t) db.getMessageTemplateDao().insert(new MessageTemplate(null, r[0], r[1]));

        SettingComeMsgActivity come = open(SettingComeMsgActivity.class, null);
        pick(come, "来电谢谢");
        click(come, R.id.setting_comemsg_ok);
        assertEquals("来电谢谢", current("come"));

        SettingOutMsgActivity out = open(SettingOutMsgActivity.class, null);
        pick(out, "去电问候");
        click(out, R.id.setting_outmsg_ok);
        assertEquals("去电问候", current("out"));
        assertEquals(1, shadowOf(out).getResultCode());
        assertTrue(out.isFinishing());

        SettingMissMsgActivity miss = open(SettingMissMsgActivity.class, null);
        // The prompt row starts MsgTempActivity, and next() opens it to prove it starts; the pick
        // still uses the miss screen's own list.
        click(miss, R.id.no_setmsgtemplate); // "no template yet" leads to the templates
        next(miss, MsgTempActivity.class);
        pick(miss, "未接回电");
        click(miss, R.id.setting_missmsg_ok);
        assertEquals("未接回电", current("miss"));

        RefuseComeMsgActivity ref = open(RefuseComeMsgActivity.class, null);
        pick(ref, "拒接稍后");
        click(ref, R.id.refuse_msg_ok);
        assertEquals("拒接稍后", refuse());
        // Reopening must show the saved refuse text in current_template, so the screen reads back
        // what it stored.
        ref = open(RefuseComeMsgActivity.class, null);
        assertEquals("拒接稍后", ((TextView) ref.findViewById(R.id.current_template)).getText().toString());
        // Choosing "don't send" and confirming stores the literal 不发送, replacing the earlier row
        // rather than adding a second, as the count of 1 checks.
        click(ref, R.id.dont_send_tv);
        click(ref, R.id.refuse_msg_ok);
        assertEquals("不发送", refuse());
        assertEquals(1, db.getRefuseComeMsgDao().count());
    }

    @Test
    public void repeatPreselectsAndSaves() {
        member(true);
        // Stores the three-day cycle under id 1 before the screen opens, so the radio group must
        // preselect it.
        db.getRepeatModeDao().insertOrReplace(new RepeatMode(1L, "三天内发送一次"));
        SettingActivity s = open(SettingActivity.class, null);
        click(s, R.id.repeat_rl);
        RepeatActivity r = next(s, RepeatActivity.class);
        RadioGroup rg = r.findViewById(R.id.repeat_rg);
        assertEquals("三天内发送一次", ((RadioButton) r.findViewById(rg.getCheckedRadioButtonId())).getText());
        assertFalse(r.isFinishing());
        // The fourth radio button is the seven-day cycle; clicking it saves at once with no OK
        // button, and the screen returns result 1 and finishes.
        RadioButton seven = (RadioButton) rg.getChildAt(3);
        assertEquals("七天内发送一次", seven.getText());
        seven.performClick();
        assertEquals("七天内发送一次", new EndCallReceiver().getRepeatMode());
        assertEquals(1, shadowOf(r).getResultCode());
        assertTrue(r.isFinishing());
    }

    private static void setTime(Activity a, int row, int h, int m) {
        click(a, row);
        // The row click shows a TimePickerDialog; updateTime sets the hour and minute as if
        // dialled, and the positive button hands them to the screen's listener.
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        d.updateTime(h, m);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void refuseWindowShowsInSettings() {
        member(true);
        SettingActivity s = open(SettingActivity.class, null);
        click(s, R.id.refuse_time_rl);
        RefuseComeTimeActivity t = next(s, RefuseComeTimeActivity.class);
        // 22:05 to 07:30 spans midnight; the settings summary shows each end as a two-digit hour
        // and minute separated by " : ", with the two ends joined by 到.
        setTime(t, R.id.refuse_start_rl, 22, 5);
        setTime(t, R.id.refuse_end_rl, 7, 30);
        click(t, R.id.refuse_time_ok);
        assertEquals(1, shadowOf(t).getResultCode());
        // Feeding result code 1 back makes SettingActivity start itself again, and next() below
        // opens that new instance to read the refreshed summary.
        shadowOf(s).receiveResult(t.getIntent(), 1, null); // the settings screen reloads
        SettingActivity again = next(s, SettingActivity.class);
        assertEquals("22 : 05到07 : 30",
                ((TextView) again.findViewById(R.id.settingrefusetime_tv)).getText().toString());
    }

    @Test
    public void switch106RefusedForNonMemberAndWithoutAccount() {
        // A non-member tapping the switch gets the VDialog membership prompt, and both the switch
        // and the stored state stay off.
        member(false);
        Switch sw = open(SettingActivity.class, null).findViewById(R.id.switch_106);
        sw.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof VDialog && d.isShowing());
        assertFalse(sw.isChecked());
        assertEquals("off", DBUtil.get106SwitchState());

        // A member without an SmsCount account is refused with a toast instead; only the last
        // test, which saves an account first, turns the switch on.
        member(true);
        sw = open(SettingActivity.class, null).findViewById(R.id.switch_106);
        sw.performClick();
        assertEquals("未配置短信帐号，请先配置短信帐号和密码！", ShadowToast.getTextOfLatestToast());
        assertFalse(sw.isChecked());
        assertEquals("off", DBUtil.get106SwitchState());
    }

    @Test
    public void account106SavedEmptyRefused() {
        member(true);
        SettingActivity s = open(SettingActivity.class, null);
        click(s, R.id.setting_account_rl);
        ConfigUserAcountsActivity c = next(s, ConfigUserAcountsActivity.class);
        ((EditText) c.findViewById(R.id.config_username_et)).setText("acc106");
        // With only the username filled above, the save is refused with a toast, no row with id 1
        // is written and the screen stays open.
        click(c, R.id.config_account_ok);
        assertEquals("短信帐号和密码不能为空！", ShadowToast.getTextOfLatestToast());
        assertNull(DBUtil.getSmsCountDao().load(1L));
        assertFalse(c.isFinishing());
        ((EditText) c.findViewById(R.id.config_password_et)).setText("pw106");
        click(c, R.id.config_account_ok);
        // The account is stored as the SmsCount row with id 1, which the 106 switch then finds
        // when the settings screen is opened again.
        SmsCount a = (SmsCount) DBUtil.getSmsCountDao().load(1L);
        assertEquals("acc106/pw106", a.getUsername() + "/" + a.getPassword());
        assertEquals(1, shadowOf(c).getResultCode());

        Switch sw = open(SettingActivity.class, null).findViewById(R.id.switch_106);
        sw.performClick(); // a member with an account turns the 106 channel on
        assertTrue(sw.isChecked());
        assertEquals("on", DBUtil.get106SwitchState());
    }
}
