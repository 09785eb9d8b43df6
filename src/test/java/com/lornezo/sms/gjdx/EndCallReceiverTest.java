/*
 * Robolectric tests for the call-end flow, in which phone-state broadcasts reach EndCallReceiver.
 * The receiver picks a template by call type, hangs up blacklisted or refuse-window callers, holds
 * back "don't send" and repeat-cycle texts, then sends through SmsManager or the 106 gateway and
 * writes a SendRecord. setUp registers a call-log provider, resets the shadows and the hang-up
 * counter, and stores a template for each type. Helpers replay ringing, off-hook and idle
 * sequences, write call-log rows for outgoing calls, and poll the looper for work the receiver
 * finishes later. Checks read the last SmsManager text, the log and the database.
 */
package com.lornezo.sms.gjdx;

import static android.telephony.TelephonyManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.*;
import android.os.Looper;
import android.provider.CallLog;
import android.telephony.*;

import com.lornezo.sms.gjdx.Utils.DBUtil;
import com.lornezo.sms.gjdx.model.dao.*;
import com.lornezo.sms.gjdx.services.EndCallReceiver;
import com.lornezo.sms.gjdx.services.EndCallService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.util.*;
import java.util.function.BooleanSupplier;

/**
 * ShadowTelephony's static ended field is read below as the number of calls hung up.
 */
@RunWith(AppRunner.class)
@Config(shadows = ShadowTelephony.class)
public class EndCallReceiverTest {
    static final String N = "13800000001";
    /**
     * Sent texts start with the template and this suffix and end with "]"; the outgoing text is
     * exactly template, suffix and "]".
     */
    static final String SUFFIX = " [赐予来电未接发短信";

    Application app;
    DaoSession db;
    ShadowTelephonyManager phone;
    ShadowSmsManager sms;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE);
        // The app's startup config arrives here and leaves the user a non-member.
        idle(); // the application's config load: a non-member
        // Backs CallLog.Calls queries with CallLogProvider, so outgoing() can write rows the
        // receiver reads.
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        db = DBUtil.initDb(app);
        phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        sms = shadowOf(SmsManager.getDefault());
        sms.clearLastSentTextMessageParams();
        // Static, so it must be reset between tests or hang-up counts carry over.
        ShadowTelephony.ended = 0;
        // One current template each for come, miss and out, plus the refuse message, so every call
        // kind has text to send.
        template("come", "您好，刚才通话愉快");
        template("miss", "刚才未接，稍后回电");
        template("out", "感谢接听");
        db.getRefuseComeMsgDao().insert(new RefuseComeMsg(null, "refuse", "现在不便接听"));
    }

    void template(String type, String content) {
        db.getCurrentTemplateDaoDao().insert(new CurrentTemplateDao(null, type, content));
    }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /** The phone changes state and broadcasts it, at once: a whole call plays within the receiver's 3 s guard. */
    void state(int state, String number) throws Exception {
        // The shadow's call state is set before the broadcast, so code that asks TelephonyManager
        // sees the same state as the intent.
        phone.setCallState(state, number);
        // Indexing the array by the state constant works because IDLE, RINGING and OFFHOOK are 0,
        // 1 and 2.
        Intent i = new Intent(ACTION_PHONE_STATE_CHANGED)
                .putExtra(EXTRA_STATE, new String[]{EXTRA_STATE_IDLE, EXTRA_STATE_RINGING, EXTRA_STATE_OFFHOOK}[state]);
        // A null number leaves the extra off, as for outgoing calls, so the receiver must find the
        // number elsewhere.
        if (number != null) i.putExtra(EXTRA_INCOMING_NUMBER, number);
        app.sendBroadcast(i);
        idle();
    }

    void answered(String number) throws Exception {
        state(CALL_STATE_RINGING, number);
        state(CALL_STATE_OFFHOOK, number);
        state(CALL_STATE_IDLE, number);
    }

    void missed(String number) throws Exception {
        state(CALL_STATE_RINGING, number);
        state(CALL_STATE_IDLE, number);
    }

    /** A call to 13900000002 lasting the given seconds: the dialer logs it; its broadcasts carry no number. */
    void outgoing(int seconds) throws Exception {
        // The broadcasts below carry no number, so the receiver can only get 13900000002 from this
        // row; a duration of 0 stands for a call that never connected.
        ContentValues row = new ContentValues();
        row.put(CallLog.Calls.NUMBER, "13900000002");
        row.put(CallLog.Calls.TYPE, CallLog.Calls.OUTGOING_TYPE);
        row.put(CallLog.Calls.DURATION, seconds);
        row.put(CallLog.Calls.DATE, System.currentTimeMillis());
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, row);
        state(CALL_STATE_OFFHOOK, null);
        state(CALL_STATE_IDLE, null);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 200 times, 50 ms apart, for about 10 s, idling the looper each time; on
        // timeout it returns quietly and the asserts that follow report the failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    String lastText(String number) {
        ShadowSmsManager.TextSmsParams p = sms.getLastSentTextMessageParams();
        assertNotNull("no text sent", p);
        assertEquals(number, p.getDestinationAddress());
        return p.getText();
    }

    static String gatewayAnswer() {
        // The receiver logs the gateway's reply under tag "test" with 106渠道返回; null means no reply
        // yet, which await() polls on.
        return ShadowLog.getLogsForTag("test").stream().map(l -> l.msg).filter(m -> m.contains("106渠道返回")).findFirst().orElse(null);
    }

    List<SendRecord> records() { return db.getSendRecordDao().loadAll(); }

    @Test
    public void answeredIncomingSendsComeTextWithSuffixAndRecordsIt() throws Exception {
        answered(N);
        String text = lastText(N);
        // The come template and suffix open the text and "]" closes it; the record must hold the
        // same full text and number.
        assertTrue(text, text.startsWith("您好，刚才通话愉快" + SUFFIX) && text.endsWith("]"));
        assertEquals(1, records().size());
        assertEquals(N, records().get(0).getNumber());
        assertEquals(text, records().get(0).getContent());
    }

    @Test
    public void missedCallSendsMissText() throws Exception {
        missed(N);
        assertTrue(lastText(N).startsWith("刚才未接，稍后回电" + SUFFIX));
        assertEquals(1, records().size());
    }

    @Test
    public void outgoingCallThatConnectedSendsOutTextToTheCallLogNumber() throws Exception {
        outgoing(35);
        // Waits because the receiver checks the call log after a delay rather than at once.
        await(() -> !records().isEmpty());
        assertEquals("感谢接听" + SUFFIX + "]", lastText("13900000002"));
        assertEquals(1, records().size());
    }

    @Test
    public void outgoingCallNotConnectedSendsNothing() throws Exception {
        outgoing(0);
        // Two seconds is past the 1 s call-log check, so any text would already have been sent.
        Thread.sleep(2000); // the receiver looks at the call log after 1 s
        idle();
        assertNull(sms.getLastSentTextMessageParams());
        assertTrue(records().isEmpty());
    }

    @Test
    public void blacklistedCallerAndCallInRefuseWindowAreHungUpAndGetRefuseText() throws Exception {
        db.getBlackListDao().insert(new BlackList(null, N));
        state(CALL_STATE_RINGING, N);
        // Ringing from a blacklisted number is hung up at once and leaves the phone idle; the
        // refuse text follows when the idle broadcast arrives.
        assertEquals(1, ShadowTelephony.ended);
        assertEquals(CALL_STATE_IDLE, ((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).getCallState());
        state(CALL_STATE_IDLE, N);
        assertTrue(lastText(N).startsWith("现在不便接听" + SUFFIX));

        Calendar c = Calendar.getInstance();
        c.add(Calendar.HOUR_OF_DAY, -1);
        // The window runs from an hour ago to an hour ahead in the app's "HH : mm" form, so a
        // number not on the blacklist is also hung up.
        db.getRefuseComeTimeDao().insert(new RefuseComeTime(null, "start", String.format("%02d : %02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE))));
        c.add(Calendar.HOUR_OF_DAY, 2);
        db.getRefuseComeTimeDao().insert(new RefuseComeTime(null, "end", String.format("%02d : %02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE))));
        state(CALL_STATE_RINGING, "13700000003");
        assertEquals(2, ShadowTelephony.ended);
        state(CALL_STATE_IDLE, "13700000003");
        assertTrue(lastText("13700000003").startsWith("现在不便接听" + SUFFIX));
        assertEquals(2, records().size());
    }

    @Test
    public void outgoingCallAfterMissedCallSendsOutText() throws Exception {
        missed(N);
        outgoing(35);
        // The missed call already left a text to N, so the wait ends only once the last
        // destination becomes the outgoing number; the params are non-null throughout.
        await(() -> "13900000002".equals(sms.getLastSentTextMessageParams().getDestinationAddress()));
        assertEquals("感谢接听" + SUFFIX + "]", lastText("13900000002"));
    }

    @Test
    public void withoutCallLogPermissionACallWithNoNumberSendsNothing() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.READ_CALL_LOG);
        // With no number in the broadcast and the call log unreadable, the receiver has no
        // destination and sends nothing.
        answered(null);
        assertNull(sms.getLastSentTextMessageParams());
        assertTrue(records().isEmpty());
    }

    @Test
    public void notSendChoiceSendsNothing() throws Exception {
        db.getCurrentTemplateDaoDao().deleteAll();
        // The literal 不发送 as the current come template means no text and no record.
        template("come", "不发送");
        answered(N);
        assertNull(sms.getLastSentTextMessageParams());
        assertTrue(records().isEmpty());
    }

    @Test
    public void repeatCycleHoldsBackSecondTextToSameNumber() throws Exception {
        // A one-day cycle holds back a second text to N within the day, while another number still
        // gets one, for two records in total.
        db.getRepeatModeDao().insert(new RepeatMode(1L, "一天内发送一次"));
        missed(N);
        lastText(N);
        sms.clearLastSentTextMessageParams();
        missed(N);
        assertNull(sms.getLastSentTextMessageParams());
        missed("13700000003");
        lastText("13700000003");
        assertEquals(2, records().size());
    }

    @Test
    public void with106SwitchOnTheTextGoesThroughTheGateway() throws Exception {
        // The switch row set to on and the account row id 1 route the text through the 106 gateway
        // instead of SmsManager; the server is stopped in finally even when an assert fails.
        db.getMsg106SwitchDao().insert(new Msg106Switch(1L, "on"));
        db.getSmsCountDao().insert(new SmsCount(1L, "acct106", "secret"));
        StandInServer server = StandInServer.start();
        try {
            missed(N);
            await(() -> gatewayAnswer() != null); // the app got the gateway's status back
            assertTrue(gatewayAnswer(), gatewayAnswer().contains("\"status\":\"0\""));
            assertEquals(1, server.sentSms().size());
            // The server records each text as "number:text", so one entry starting with N and the
            // miss template shows the gateway got the right destination and message.
            assertTrue(server.sentSms().get(0), server.sentSms().get(0).startsWith(N + ":刚才未接，稍后回电" + SUFFIX));
            assertNull(sms.getLastSentTextMessageParams());
            assertEquals(N, records().get(0).getNumber());
        } finally {
            server.stop();
        }
    }

    @Test
    public void with106SwitchOnAndNoAccountTheOutgoingCallSaysSo() throws Exception {
        db.getMsg106SwitchDao().insert(new Msg106Switch(1L, "on"));
        // With the switch on and no SmsCount row, the outgoing call ends in a toast asking for the
        // account; await polls because the call-log check is delayed.
        outgoing(35);
        await(() -> "信息发送失败，请正确配置短信帐号和密码！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("信息发送失败，请正确配置短信帐号和密码！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bootStartsEndCallServiceWhichKeepsTheReceiverRegistered() throws Exception {
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        // The boot receiver may start the service after a delay, so the started-service queue is
        // polled.
        await(() -> shadowOf(app).peekNextStartedService() != null);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(EndCallService.class.getName(), started.getComponent().getClassName());

        Intent phoneState = new Intent(ACTION_PHONE_STATE_CHANGED);
        int before = shadowOf(app).getReceiversForIntent(phoneState).size();
        // After create and onStartCommand the service has registered one more phone-state
        // receiver; START_STICKY asks the system to restart it if killed, and destroy()
        // unregisters it, restoring the count.
        ServiceController<EndCallService> service = Robolectric.buildService(EndCallService.class, started).create();
        assertEquals(Service.START_STICKY, service.get().onStartCommand(started, 0, 1));
        assertEquals(before + 1, shadowOf(app).getReceiversForIntent(phoneState).size());
        service.destroy();
        assertEquals(before, shadowOf(app).getReceiversForIntent(phoneState).size());
    }
}
