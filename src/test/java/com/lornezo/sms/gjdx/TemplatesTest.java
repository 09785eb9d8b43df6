/*
 * Drives the template, blacklist and send-record screens under Robolectric with AppRunner and
 * checks what their lists show. Each test opens activities through setup() and runs the main
 * looper after every click. Lists are read by joining the visible text of each child row, with "|"
 * after each row. When the template screen starts another screen for a result, next() opens that
 * screen from the captured intent. The test then hands result code 1 back to the template screen
 * with receiveResult. Data saved by one screen is checked again through a freshly opened activity
 * or through DBUtil's DAOs.
 */
package com.lornezo.sms.gjdx;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lornezo.sms.gjdx.Utils.DBUtil;
import com.lornezo.sms.gjdx.Utils.DateUtil;
import com.lornezo.sms.gjdx.activity.*;
import com.lornezo.sms.gjdx.model.dao.SendRecord;
import com.sms.gjdx.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
public class TemplatesTest {
    private static final String THANKS = "感谢您的本次来电，如有问题，欢迎再电，谢谢！";

    /**
     * Runs before each test, so every screen opens with both storage permissions already held.
     */
    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static <T extends Activity> T open(Class<T> c, Intent in) {
        // setup() takes the activity through create, start, postCreate, resume and visible, so its
        // views exist and are laid out when this returns.
        return Robolectric.buildActivity(c, in).setup().get();
    }

    private static void idle() {
        // Runs every task already queued on the main looper, so work that a click or list update
        // posted is done before the test reads the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Texts of the rows the list shows. */
    private static String rows(Activity a, int id) {
        return rows((ListView) a.findViewById(id));
    }

    private static String rows(ListView lv) {
        // Idling first lets the list lay out its rows; getChildCount counts only rows that exist
        // as views, not every adapter item.
        idle();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lv.getChildCount(); i++) sb.append(text(lv.getChildAt(i))).append('|');
        return sb.toString();
    }

    private static String text(View v) {
        // Hidden views count as empty, so a GONE empty-list hint reads as "" and a hidden swipe
        // menu adds nothing to a row's text.
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                sb.append(text(((ViewGroup) v).getChildAt(i))).append(' ');
        // Children's texts are joined with single spaces and the trailing one is trimmed; a record
        // row reads like "13900139000 <time> 您好".
        return sb.toString().trim();
    }

    /** Opens the screen the template screen asked for; the test plays its result back. */
    private static <T extends Activity> T next(Activity from, Class<T> c, IntentForResult[] out) {
        // Stored in out[0] so the caller can later pass the same intent to receiveResult.
        out[0] = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(c.getName(), out[0].intent.getComponent().getClassName());
        return open(c, out[0].intent);
    }

    @Test
    public void addAndEditTemplatesPerTab() {
        MsgTempActivity tabs = open(MsgTempActivity.class, null);
        int T = R.id.msg_template_lv;
        // On a fresh database the list has no rows and the empty-list hint is shown.
        assertEquals("", rows(tabs, T));
        assertEquals("暂无模板，点击添加", text(tabs.findViewById(R.id.no_msgtemplate)));

        click(tabs, R.id.msg_temp_tab_out);
        click(tabs, R.id.msg_temp_add);
        IntentForResult[] req = new IntentForResult[1];
        AddMsgActivity add = next(tabs, AddMsgActivity.class, req);
        assertEquals("添加去电短信模版", text(add.findViewById(R.id.title)));
        // Saving with the content field left empty still adds a template; the assertion below
        // expects THANKS as its text.
        click(add, R.id.add_msg_template); // empty field
        // Result code 1 with no data is what makes the template screen reload its list; the edit
        // screen is checked to return the same code further down.
        shadowOf(tabs).receiveResult(req[0].intent, 1, null);
        assertEquals(THANKS + "|", rows(tabs, T));

        // the 未接 tab's empty-list link, own text
        click(tabs, R.id.msg_temp_tab_miss);
        // The empty-list hint opens the add screen as the add button does.
        click(tabs, R.id.no_msgtemplate);
        add = next(tabs, AddMsgActivity.class, req);
        type(add, R.id.add_msg_content_et, "您好，刚才未接到您的电话");
        click(add, R.id.add_msg_template);
        shadowOf(tabs).receiveResult(req[0].intent, 1, null);
        assertEquals("您好，刚才未接到您的电话|", rows(tabs, T));

        // The other two tabs stay empty, so each template is stored under the tab it was added on.
        for (int tab : new int[]{R.id.msg_temp_tab_come, R.id.msg_temp_tab_refuse}) {
            click(tabs, tab);
            assertEquals("", rows(tabs, T));
        }

        // Edit the 去电 template.
        click(tabs, R.id.msg_temp_tab_out);
        ListView lv = tabs.findViewById(T);
        // Clicking row 0 opens the edit screen for that template.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        EditMsgTemplateActivty edit = next(tabs, EditMsgTemplateActivty.class, req);
        assertEquals(THANKS, text(edit.findViewById(R.id.edit_msg_content_et)));
        type(edit, R.id.edit_msg_content_et, "您好，我稍后回电");
        click(edit, R.id.edit_msg_save);
        // The edit screen finishes itself with result code 1 after saving.
        assertTrue(edit.isFinishing() && shadowOf(edit).getResultCode() == 1);
        shadowOf(tabs).receiveResult(req[0].intent, 1, null);
        assertEquals("您好，我稍后回电|", rows(tabs, T));
        click(tabs, R.id.msg_temp_tab_miss);
        // Editing the 去电 template left the 未接 tab's template unchanged.
        assertEquals("您好，刚才未接到您的电话|", rows(tabs, T));
    }

    /**
     * A null toast means the number should be accepted, and the screen then finishes; a refused
     * number keeps the screen open and shows that toast.
     */
    private static void addNumber(String num, String toast) {
        AddBlackListActivity add = open(AddBlackListActivity.class, null);
        type(add, R.id.add_black_list_et, num);
        click(add, R.id.add_black_list_baocun);
        assertEquals(toast == null, add.isFinishing());
        if (toast != null) assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blacklistAddRefuseAndSwipeDelete() {
        // Ten digits are refused, and so is a number already on the list.
        addNumber("1380013800", "请输入正确的手机号码！");
        addNumber("13800138000", null);
        addNumber("13900139000", null);
        addNumber("13800138000", "此号码已在黑名单中");
        ListView lv = open(BlackListActivity.class, null).findViewById(R.id.swipemenu_lv);
        // Rows appear in the order the numbers were added.
        assertEquals("13800138000|13900139000|", rows(lv));

        // 删除 shows after a leftward swipe
        assertNull(shown(lv, "删除"));
        View row = lv.getChildAt(0);
        // The gesture starts 10 px from the list's right edge, halfway down the first row, and
        // moves 200 px and then 400 px left. The move is horizontal and long, so the list treats
        // it as a swipe.
        float y = row.getTop() + row.getHeight() / 2f, x = lv.getWidth() - 10;
        long t = 0;
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x - 200, y, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x - 400, y, 0));
        idle();
        shown(lv.getChildAt(0), "删除").performClick();
        assertEquals("13900139000|", rows(lv));
        // The number is removed from the database too, and a newly opened list shows only the
        // remaining one.
        assertEquals(1, DBUtil.getBlackListDao().loadAll().size());
        assertEquals("13900139000|", rows(open(BlackListActivity.class, null), R.id.swipemenu_lv));
    }

    /**
     * Depth-first search for the first visible TextView whose text equals s. A hidden subtree is
     * skipped, so this gives null while a row's menu is GONE.
     */
    private static View shown(View v, String s) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = shown(((ViewGroup) v).getChildAt(i), s);
                if (f != null) return f;
            }
        return null;
    }

    @Test
    public void sendRecordsShown() {
        SendRecordActivity empty = open(SendRecordActivity.class, null);
        assertEquals("暂无发送记录", text(empty.findViewById(R.id.no_send_record)));

        // Both records share one time string so the expected row text can be built from it.
        String time = DateUtil.getDate();
        DBUtil.getSendRecordDao().insert(new SendRecord(null, "13800138000", time, THANKS));
        DBUtil.getSendRecordDao().insert(new SendRecord(null, "13900139000", time, "您好"));
        SendRecordActivity a = open(SendRecordActivity.class, null);
        assertEquals("", text(a.findViewById(R.id.no_send_record)));
        // The later record is listed first.
        assertEquals("13900139000 " + time + " 您好|13800138000 " + time + " " + THANKS + "|",
                rows(a, R.id.send_record_lv));
    }
}
