/*
 * Robolectric tests for two pieces of data logic: the paid-plan expiry check that runs when
 * BlackListActivity is set up, and DateUtil.isRefuse, which decides whether now falls inside the
 * stored refuse window. Each plan test writes a PayType row dated some days back, opens the screen
 * and checks the dialog, the permission type, the templates and the vip flag. The window tests
 * rewrite the start and end rows around the current minute.
 */
package com.lornezo.sms.gjdx;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.lornezo.sms.gjdx.Utils.DBUtil;
import com.lornezo.sms.gjdx.Utils.DateUtil;
import com.lornezo.sms.gjdx.activity.BlackListActivity;
import com.lornezo.sms.gjdx.model.RenewDialog;
import com.lornezo.sms.gjdx.model.dao.*;
import com.sms.gjdx.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(AppRunner.class)
public class DataLayerTest {
    /**
     * Kept long so that ageDays * DAY, about 31.6 billion for 366 days, does not overflow int.
     */
    private static final long DAY = 24L * 3600 * 1000;
    private DaoSession db;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(Looper.getMainLooper()).idle(); // the app's startup config arrives first
        db = DBUtil.initDb(RuntimeEnvironment.getApplication());
        // Two templates give the expiry tests something to watch: they survive a live or absent
        // plan and are all deleted when a plan lapses.
        db.getMessageTemplateDao().insert(new MessageTemplate(null, "0", "您好"));
        db.getMessageTemplateDao().insert(new MessageTemplate(null, "1", "再见"));
    }

    private Activity openWithPlan(String type, long ageDays) {
        // The plan's start time is stored as a decimal string of epoch milliseconds, ageDays
        // before now, always under id 1.
        db.getPayTypeDao().insert(new PayType(1L, type, System.currentTimeMillis() - ageDays * DAY + ""));
        return Robolectric.buildActivity(BlackListActivity.class).setup().get();
    }

    @Test
    public void noPlanChangesNothingAndBackLeaves() {
        Activity a = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(2, db.getMessageTemplateDao().count());
        assertEquals("free", DBUtil.getPermissionType());
        a.findViewById(R.id.black_list_back_icon).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void monthPlanWithOneDayLeftAsksToRenew() {
        // 29 days into a month plan leaves one day, which brings up the RenewDialog while the plan
        // stays "month".
        openWithPlan("month", 29);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RenewDialog);
        assertEquals("month", DBUtil.getPermissionType());
        assertEquals(2, db.getMessageTemplateDao().count());
    }

    @Test
    public void expiredQuarterPlanTurnsFreeAndDropsTemplates() {
        // 91 days is past the quarter plan, so the type falls back to free, the templates are
        // cleared and no dialog shows.
        openWithPlan("quarter", 91);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("free", DBUtil.getPermissionType());
        assertEquals(0, db.getMessageTemplateDao().count());
    }

    @Test
    public void expiredYearPlanAlsoClearsVip() {
        // Makes the user a member first, so the test can see the lapsed year plan also clear the
        // vip flag.
        SpUtils.getInstance().putString("vip", "{\"isout\":false}");
        assertTrue(DataSaveUtils.getInstance().isVip());
        openWithPlan("year", 366);
        assertEquals("free", DBUtil.getPermissionType());
        assertEquals(0, db.getMessageTemplateDao().count());
        assertFalse(DataSaveUtils.getInstance().isVip());
    }

    private static String hm(int minutes) {
        // Adding 1440 before the modulo wraps offsets of up to a day either way into 0..1439; for
        // example -30 becomes 1410, formatted "23 : 30".
        minutes = (minutes + 1440) % 1440;
        return String.format("%02d : %02d", minutes / 60, minutes % 60);
    }

    private boolean refuse(String start, String end) {
        RefuseComeTimeDao dao = db.getRefuseComeTimeDao();
        // Clearing first keeps exactly one start row and one end row, whatever an earlier call
        // stored.
        dao.deleteAll();
        dao.insert(new RefuseComeTime(null, "start", start));
        dao.insert(new RefuseComeTime(null, "end", end));
        return DateUtil.isRefuse(RuntimeEnvironment.getApplication());
    }

    @Test
    public void refuseWindow() {
        assertFalse(DateUtil.isRefuse(RuntimeEnvironment.getApplication()));
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        int now = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
        assertTrue(refuse(hm(now - 60), hm(now + 60)));
        assertFalse(refuse(hm(now + 60), hm(now + 120)));
        // Equal start and end form an empty window, so the current minute is not inside it.
        assertFalse(refuse(hm(now), hm(now)));
        // across midnight: start late in the day, end early the next
        boolean am = now < 720;
        // Picks a midnight-crossing window by half of the day: at 10:00 it is 23:00 to 11:00
        // (inside) and 23:00 to 09:00 (outside); at 15:00 it is 14:00 to 01:00 (inside) and 16:00
        // to 13:00 (outside).
        assertTrue(refuse(am ? "23 : 00" : hm(now - 60), am ? hm(now + 60) : "01 : 00"));
        assertFalse(refuse(am ? "23 : 00" : hm(now + 60), am ? hm(now - 60) : hm(now - 120)));
    }
}
