/*
 * Reacts to phone-state broadcasts by reading the device's call state and, when a call ends, picks
 * which stored template text to text back: refuse, answered incoming, answered outgoing or missed.
 * Two shared-preference flags, "iscome" in "blacklist" and "dorefuse" in "refuseTime", carry facts
 * from the ringing broadcast to the later idle one. The static lastCallState carries the previous
 * state between broadcasts. Ringing calls from blacklisted numbers or inside a refuse period are
 * hung up through reflection. sendSMS then applies the repeat-mode throttle against stored send
 * records and sends through SmsManager or through GetThread's HTTP POST, whose reply is only
 * logged by mHandler.
 */
package com.lornezo.sms.gjdx.services;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.provider.CallLog;
import android.support.v4.content.PermissionChecker;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.android.internal.telephony.ITelephony;
import com.gtdev5.geetolsdk.mylibrary.beans.Swt;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.lornezo.sms.gjdx.HttpUtil.HttpConnectToServer;
import com.lornezo.sms.gjdx.HttpUtil.HttpUtil;
import com.lornezo.sms.gjdx.Utils.DBUtil;
import com.lornezo.sms.gjdx.Utils.DateUtil;
import com.lornezo.sms.gjdx.Utils.GreenDaoContext;
import com.lornezo.sms.gjdx.Utils.LogUtil;
import com.lornezo.sms.gjdx.Utils.Utils;
import com.lornezo.sms.gjdx.model.dao.BlackList;
import com.lornezo.sms.gjdx.model.dao.CurrentTemplateDao;
import com.lornezo.sms.gjdx.model.dao.CurrentTemplateDaoDao;
import com.lornezo.sms.gjdx.model.dao.DaoSession;
import com.lornezo.sms.gjdx.model.dao.RefuseComeMsg;
import com.lornezo.sms.gjdx.model.dao.RefuseComeMsgDao;
import com.lornezo.sms.gjdx.model.dao.RepeatMode;
import com.lornezo.sms.gjdx.model.dao.RepeatModeDao;
import com.lornezo.sms.gjdx.model.dao.SendRecord;
import com.lornezo.sms.gjdx.model.dao.SendRecordDao;
import com.lornezo.sms.gjdx.model.dao.SmsCount;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;

public class EndCallReceiver extends BroadcastReceiver {

    /**
     * Fetched again on every onReceive; GetThread reads its timestamp helper and request head, so
     * it must be set before doSend106Msg starts a thread.
     */
    private HttpUtil httpUtil;
    /**
     * Static because Android builds a new receiver object for each broadcast; it holds the state
     * seen at the end of the previous onReceive, which is how an idle state is told apart as
     * answered, missed or outgoing.
     */
    private static int lastCallState;
    /**
     * Built on the thread running onReceive, which binds it to that thread's looper; GetThread
     * posts what 0 for a non-empty reply and what 1 for an empty one, and both are only logged.
     */
    private Handler mHandler;
    /**
     * Epoch milliseconds of the last broadcast that passed the repeat filter in onReceive; static
     * for the same reason as lastCallState.
     */
    private static long  time = 0;
    private RefuseComeMsgDao refuseComeMsgDao;
    /**
     * Holds the template text for the current send; both the refuse branch and the missed-call
     * branch write it.
     */
    private String content;
    private Object repeatMode;
    /**
     * Set by every path in sendSMS before it is read, so a value left over from an earlier call
     * never decides a send.
     */
    private boolean isDoSend;


    @Override
    public void onReceive(Context context, Intent intent) {
        // The number may be null or empty; sendSMS then falls back to the newest call-log entry.
        String number = intent.getExtras().getString("incoming_number");
        if (Utils.isDebug){
            Log.e("test", "onReceive: ---------获取号码-----" + number);
        }

        httpUtil = HttpUtil.getHttpUtil(context);
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case 0:
                        Log.d("test", "handleMessage: ---------106渠道返回--->"+msg.obj.toString());
                        break;
                    case 1:
                        Log.d("test", "handleMessage: ------------请求错误！ 请求返回值为："+msg.obj.toString());
                        break;
                    default:
                        break;
                }
            }
        };

        //来电,去电铃声（状态解析）
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // The state comes from TelephonyManager rather than from the broadcast's own extras, so it
        // is whatever the device reports while this line runs.
        int phoneState = telephonyManager.getCallState(); // 获取当前通话状态
        Log.e("------", "onReceive: "+ phoneState );
        long timeNew = System.currentTimeMillis();
        // Drops repeated broadcasts: one is handled only if more than 3000 ms passed since the
        // last handled one or the state changed. Example: two IDLE broadcasts 1200 ms apart with
        // lastCallState already IDLE, the second is skipped; a RINGING 200 ms after an IDLE is
        // still handled because the state differs.
        if (timeNew-time >3000 || phoneState != lastCallState){
            Log.e("phoneState", "timeNew："+ timeNew + "time："+ time);
            // Only handled broadcasts move this mark, so a burst of repeats is measured from its
            // first broadcast.
            time = timeNew;
            switch (phoneState) {
                //空闲状态(挂断)
                case TelephonyManager.CALL_STATE_IDLE:
                    LogUtil.log("挂断！！");
                    SharedPreferences blacklistSp = context.getSharedPreferences("blacklist", Context.MODE_PRIVATE);
                    SharedPreferences refuseSp = context.getSharedPreferences("refuseTime", Context.MODE_PRIVATE);
                    // iscome is true only from a RINGING broadcast until the idle handling clears
                    // it; false at idle means the call started without ringing, i.e. it was dialed
                    // out.
                    boolean iscome = blacklistSp.getBoolean("iscome", false);

                    // Checked before the other idle cases: a call this receiver hung up gets only
                    // the refuse text, and the break keeps it from also being handled as missed.
                    if (refuseSp.getBoolean("dorefuse",false)){

                        DaoSession daoSession = DBUtil.initDb(new GreenDaoContext());
                        refuseComeMsgDao = daoSession.getRefuseComeMsgDao();

                        // unique() gives null when no row has type "refuse", which becomes an
                        // empty text and sends nothing; more than one matching row makes greenDAO
                        // throw.
                        RefuseComeMsg rcm = refuseComeMsgDao.queryBuilder().where(RefuseComeMsgDao.Properties.Type.eq("refuse")).build().unique();
                        if (rcm == null){
                            content = "";
                        }else{
                            content = rcm.getContent();
                        }


                        // An empty text or the literal "不发送" means the reply is switched off; the
                        // template getters below return "不发送" when no row exists.
                        if (!content.equals("") && !content.equals("不发送")){
                            Log.d("test", "onReceive: -------------是拒接的 发送拒接短信啦！");
                            sendSMS(number, content, context);
                        }
                        // Both flags are cleared with commit(), which writes synchronously, so the
                        // next call's broadcasts start from false.
                        refuseSp.edit().putBoolean("dorefuse",false).commit();
                        blacklistSp.edit().putBoolean("iscome", false).commit();
                        break;
                    }
                    // Incoming and answered: RINGING set iscome, and the last state before idle
                    // was OFFHOOK because the call was picked up.
                    if (iscome && lastCallState == TelephonyManager.CALL_STATE_OFFHOOK) {//是来电  通话结束
                        Log.d("test", "onReceive: -----------是来电");
                        Log.d("test", "onReceive: ---------------发送来电短信啦！");
                        String MsgCome = doGetComeMsg();
                        if (!MsgCome.equals("") && !MsgCome.equals("不发送")){
                            sendSMS(number, MsgCome, context);
                        }
                        blacklistSp.edit().putBoolean("iscome", false).commit();
                        break;

                    }else if(!iscome){//是去电  通话结束
                        Log.d("test", "onReceive: --------------是去电！");
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The 1000 ms pause gives the system time to write the
                                    // finished call into the call log, which getCallLogState reads
                                    // next.
                                    Thread.sleep(1000);
                                    Log.d("test", "run: -----------去查通话记录" + number);
                                    // True means the newest log entry has a duration above zero,
                                    // taken as the outgoing call having connected.
                                    boolean b = getCallLogState(context, number);
                                    if (b) {
                                        //接通了
                                        String MsgOut = doGetOutMsg();
                                        if (!MsgOut.equals("") && !MsgOut.equals("不发送")){
                                            Log.d("test", "run: ------------去电接通了  发短信ing");
                                            sendSMS(number, MsgOut, context);
                                        }
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }else if(lastCallState == TelephonyManager.CALL_STATE_RINGING){//未接 通话结束
                        SharedPreferences refuseTime = context.getSharedPreferences("refuseTime", Context.MODE_PRIVATE);
                        boolean dorefuse = refuseTime.getBoolean("dorefuse", false);
                        if (!dorefuse){
                            content = doGetMissMsg();
                            if (!content.equals("") && !content.equals("不发送")){
                                Log.d("test", "onReceive: -------------是未接的 发送未接短信啦！");
                                sendSMS(number, content, context);
                            }
                        }
                        blacklistSp.edit().putBoolean("iscome", false).commit();
                    }
                    break;
                //接电话 ，响铃状态
                case TelephonyManager.CALL_STATE_RINGING:
                    LogUtil.log("响铃！！！！");
                    SharedPreferences spBlack = context.getSharedPreferences("blacklist", Context.MODE_PRIVATE);
                    // Marks the call as incoming and clears offhook before any hang-up attempt, so
                    // the idle broadcast that follows sees iscome even for a refused call.
                    spBlack.edit().putBoolean("iscome",true).commit();
                    spBlack.edit().putBoolean("offhook",false).commit();
                    //黑名单号码或拒接时段内，通过反射挂断
                    if (isInBlackList(number,context) || DateUtil.isRefuse(context)) {
                        try {
                            // getITelephony is a hidden method of TelephonyManager, so it is
                            // looked up by reflection and made accessible; endCall on the returned
                            // ITelephony ends the ringing call.
                            Method method = TelephonyManager.class.getDeclaredMethod("getITelephony");
                            method.setAccessible(true);
                            ITelephony iTelephony = (ITelephony) method.invoke(telephonyManager);

                            iTelephony.endCall();

                            // Set only after endCall returns without an exception; any reflection
                            // or remote failure is printed, no flag is set and the call keeps
                            // ringing.
                            context.getSharedPreferences("refuseTime", Context.MODE_PRIVATE).edit().putBoolean("dorefuse",true).commit();
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                //接电话  接电话状态（通话）
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    LogUtil.log("OFFHOOK");
                    break;

                default:
                    break;
            }
        }

        // Runs for every broadcast, including ones the repeat filter skipped, so lastCallState
        // always holds the latest state seen.
        lastCallState = phoneState;
    }

    /**
     * Returns the content of the CurrentTemplateDao row typed "out". createTable with true only
     * creates the table when it is absent, so on a first run the query finds nothing and "不发送"
     * comes back instead of a failure.
     */
    private String doGetOutMsg() {
        DaoSession daoSession = DBUtil.initDb(GreenDaoContext.getInstance());
        Database db = daoSession.getDatabase();
        CurrentTemplateDaoDao  currentTemplateDB = daoSession.getCurrentTemplateDaoDao();

        CurrentTemplateDaoDao.createTable(db, true);

        CurrentTemplateDao current = currentTemplateDB.queryBuilder().where(CurrentTemplateDaoDao.Properties.Type.eq("out")).build().unique();
        if (null == current){
            return "不发送";
        }
        return current.getContent();

    }
    /**
     * Same lookup as doGetOutMsg for the row typed "come", used after an answered incoming call.
     */
    private String doGetComeMsg() {
        DaoSession daoSession = DBUtil.initDb(GreenDaoContext.getInstance());
        Database db = daoSession.getDatabase();
        CurrentTemplateDaoDao  currentTemplateDB = daoSession.getCurrentTemplateDaoDao();

        CurrentTemplateDaoDao.createTable(db, true);

        CurrentTemplateDao current = currentTemplateDB.queryBuilder().where(CurrentTemplateDaoDao.Properties.Type.eq("come")).build().unique();
        if (null == current){
            return "不发送";
        }
        return current.getContent();

    }
    /**
     * Same lookup as doGetOutMsg for the row typed "miss", used after an unanswered incoming call.
     */
    private String doGetMissMsg() {
        DaoSession daoSession = DBUtil.initDb(GreenDaoContext.getInstance());
        Database db = daoSession.getDatabase();
        CurrentTemplateDaoDao  currentTemplateDB = daoSession.getCurrentTemplateDaoDao();

        CurrentTemplateDaoDao.createTable(db, true);

        CurrentTemplateDao current = currentTemplateDB.queryBuilder().where(CurrentTemplateDaoDao.Properties.Type.eq("miss")).build().unique();
        if (null == current){
            return "不发送";
        }
        return current.getContent();

    }

    /**
     * Loads every blacklist row and compares with exact string equality, so the same number
     * written with different spacing or prefix does not match; a null number matches nothing.
     */
    private boolean isInBlackList(String number, Context context) {
        List<BlackList> blackLists = DBUtil.getBlackListDao().loadAll();
        for (BlackList blackList :
                blackLists) {
            if (blackList.getNumber().equals(number)){
                return true;
            }
        }
        return false;
    }

    /**
     * Two branches with the same shape: with no number it first takes the newest call-log number
     * and stops if there is none; otherwise it uses phoneNum. Both then add a suffix for non-VIP
     * users, apply the repeat-mode throttle, send through doSend106Msg or SmsManager, and store a
     * SendRecord. They differ in the suffix text and in how the SmsManager path splits long text.
     */
    private void sendSMS(String phoneNum, String content, final Context mContext) {
        Log.e("测试", phoneNum + "++++++++++++++++++");
        if (phoneNum == null || phoneNum.equals("") ){

            Log.e("test", "sendSMS: -------------获取不到号码，开始读取通话记录");


            phoneNum = doGetPhoneNum(mContext);
            if (phoneNum == null) {
                return;
            }


            // In this branch the non-VIP suffix is fixed text, without the Swt value the other
            // branch adds.
            if (!DataSaveUtils.getInstance().isVip()) {
                content += " [赐予来电未接发短信]";
            }



            //判断重复发送模式是什么，来判断是否需要发送短信

            String repeatModel = getRepeatMode();
            // Throttling uses only the last record for this number in list order; any mode other
            // than "每次发送" needs at least one earlier send to be checked.
            if (!repeatModel.equals("每次发送")){
                //不是每次发送，就需要读取数据库中发送记录的时间
                List<SendRecord> sendRecords = DBUtil.getSendRecordDao().queryBuilder().where(SendRecordDao.Properties.Number.eq(phoneNum)).build().list();
                if (sendRecords.size() > 0){
                    //说明发送过
                    String lastSendTime = sendRecords.get(sendRecords.size()-1).getTime();
                    long timeStamp = DateUtil.getTimeMillis(lastSendTime);
                    long currentStamp = System.currentTimeMillis();
                    long milliSeconds = currentStamp - timeStamp;
                    // Whole days since the last send, rounded down by integer division. Example: a
                    // send 50 hours ago gives 180,000,000 / 86,400,000 = 2, so the mode "三天内发送一次",
                    // which needs 3, sends nothing.
                    int daySend = (int) (milliSeconds / (1000 * 60 * 60 * 24));

                    isDoSend = isDoSend(repeatModel, daySend);
                } else {
                    //说明没发送过
                    isDoSend = true;
                }
            }else{
                //每次都发送
                isDoSend = true;
            }

            if (isDoSend){
                // The stored switch string picks the channel; any value other than "on" or "off"
                // matches no case, so nothing is sent and no record is stored.
                switch (DBUtil.get106SwitchState()){
                    case "on":
                        // doSend106Msg returns at once because the HTTP call runs on GetThread, so
                        // the record below is stored whatever the server replies.
                        doSend106Msg(phoneNum,content,mContext);
                        //存储发送记录
                        DaoSession db = DBUtil.initDb(new GreenDaoContext());
                        SendRecordDao sendRecordDao = db.getSendRecordDao();
                        sendRecordDao.insert(new SendRecord(null,phoneNum, DateUtil.getDate(),content));
                        break;
                    case "off":
                        SmsManager manager = SmsManager.getDefault();
                        // Above 70 characters the text goes out as one multipart message split by
                        // divideMessage; 70 is the per-part limit for UCS-2 text such as Chinese.
                        if(content.length() > 70){
                            ArrayList<String> msgs =manager.divideMessage(content);// 因为一条短信有字数限制，因此要将长短信拆分
                                manager.sendMultipartTextMessage(phoneNum, null, msgs, null,  null); // 批量发送，msgs是短信内容
                            Log.e("testlong", "sendSMS: -------------phoneNum is --" + phoneNum);

                        }else{
                            manager.sendTextMessage(phoneNum, null, content, null, null);
                            Log.e("test", "sendSMS: -------------phoneNum is --" + phoneNum);

                        }
                        DBUtil.getSendRecordDao().insert(new SendRecord(null,phoneNum, DateUtil.getDate(),content));
                        break;
                }

            }


        }else{
            //        将短信内容拼接到  “未接来电赠予短信”后面

            Log.e("test", "sendSMS: ------------------即将发送短信给号码："+ phoneNum);


            if (!DataSaveUtils.getInstance().isVip()) {

                //判断自己的vip情况
                try {
                    // Takes val2 from the first Swt entry into the suffix; any exception, such as
                    // an empty or null list, falls back to the suffix without it.
                    Swt swt = DataSaveUtils.getInstance().getSwt().get(0);
                    String val2 = swt.getVal2();
                    content += " [赐予来电未接发短信"+val2+"]";

                }catch (Exception e){
                    content += " [赐予来电未接发短信]";
                }
            }
            //判断重复发送模式是什么，来判断是否需要发送短信

            String repeatModel = getRepeatMode();
            if (!repeatModel.equals("每次发送")){
                //不是每次发送，就需要读取数据库中发送记录的时间
                List<SendRecord> sendRecords = DBUtil.getSendRecordDao().queryBuilder().where(SendRecordDao.Properties.Number.eq(phoneNum)).build().list();
                if (sendRecords.size() > 0){
                    //说明发送过
                    String lastSendTime = sendRecords.get(sendRecords.size()-1).getTime();
                    long timeStamp = DateUtil.getTimeMillis(lastSendTime);
                    long currentStamp = System.currentTimeMillis();
                    long milliSeconds = currentStamp - timeStamp;
                    int daySend = (int) (milliSeconds / (1000 * 60 * 60 * 24));

                    isDoSend = isDoSend(repeatModel, daySend);
                } else {
                    //说明没发送过
                    isDoSend = true;
                }
            }else{
                //每次都发送
                isDoSend = true;
            }

            if (isDoSend){
                //判断是否进行106渠道发送

                switch (DBUtil.get106SwitchState()){
                    case "on":
                        doSend106Msg(phoneNum,content,mContext);
                        //存储发送记录
                        DaoSession db = DBUtil.initDb(new GreenDaoContext());
                        SendRecordDao sendRecordDao = db.getSendRecordDao();
                        sendRecordDao.insert(new SendRecord(null,phoneNum, DateUtil.getDate(),content));
                        break;
                    case "off":
                        SmsManager manager = SmsManager.getDefault();
                        // Here the parts from divideMessage are sent one by one as separate single
                        // messages rather than as one multipart message.
                        List<String> divideMsg = manager.divideMessage(content);



                        for (String contentItem :
                                divideMsg) {
                            Log.e("test", "sendSMS: -------------phoneNum is --" + phoneNum);
                            manager.sendTextMessage(phoneNum, null,contentItem , null, null);
                        }

                        // The stored record keeps the full text, suffix included, with
                        // DateUtil.getDate() as its time, which later sends parse back for
                        // throttling.
                        db = DBUtil.initDb(new GreenDaoContext());
                        sendRecordDao = db.getSendRecordDao();
                        sendRecordDao.insert(new SendRecord(null,phoneNum, DateUtil.getDate(),content));
                        break;
                }

            }
        }


    }

    /**
     *  获取通话记录中的号码
     * */

    private String doGetPhoneNum(Context mContext) {
        // A one-element array holds the result so the loop can set it; it stays null if the log
        // has no rows.
        final String[] number = new String[1];
        // A 500 ms pause before reading, so the call that just ended has time to reach the call
        // log.
        SystemClock.sleep(500);
        ContentResolver cr = mContext.getContentResolver();
//获取通话记录数据游标，按照拨打时间降序排列。
        if (PermissionChecker.checkSelfPermission(mContext, Manifest.permission.READ_CALL_LOG) != PermissionChecker.PERMISSION_GRANTED) {
            return null;
        }
        Cursor cursor = cr.query(android.provider.CallLog.Calls.CONTENT_URI,
                new String[] { android.provider.CallLog.Calls.NUMBER,
                        android.provider.CallLog.Calls.TYPE,
                        android.provider.CallLog.Calls.DURATION,
                }, null, null,
                "date desc");//这里是返回通话记录表的数据的游标，时间排序
//只读取第一条
        int recordNum = 0;
        // Walks the whole cursor, but only the first row, the newest under "date desc", sets the
        // number; the duration read there is discarded.
        while (cursor.moveToNext()) {
            if (recordNum == 0){
                cursor.getLong(cursor
                        .getColumnIndex(android.provider.CallLog.Calls.DURATION));
                number[0] = cursor.getString(0);
                Log.e("test", "doGetPhoneNum: -----------------number= "+ number[0]);
            }
            recordNum++;
        }
        cursor.close();

        return number[0];


    }

    /**
     * Maps each repeat mode to a minimum count of whole days since the last send: 1, 3, 7, 15 or
     * 30. "每次发送" always passes and any other string returns false. Example: "七天内发送一次" with daySend
     * 6 gives false, with 7 gives true.
     */
    private boolean isDoSend(String repeatModel,int daySend) {
        Log.d("test", "isDoSend: -----------重复模式= "+repeatModel+" days = "+daySend);
        //每次都发送
        if (repeatModel.equals("每次发送")){
            return true;
        }else if (repeatModel.equals("一天内发送一次") && daySend>=1) {//days >= 1
            return true;
        }else if (repeatModel.equals("三天内发送一次") && daySend>=3) {//days >= 3
            return true;
        }else if (repeatModel.equals("七天内发送一次") && daySend>=7) {//days >= 7
            return true;
        }else if (repeatModel.equals("十五天内发送一次") && daySend>=15) {//days >= 15
            return true;
        }else if (repeatModel.equals("三十天内发送一次") && daySend>=30) {//days >= 30
            return true;
        }

        return false;
    }

    private int getGoneDays(String sDate, String eDate) {
        int day1 = Integer.parseInt(sDate.substring(8, 10));
        int month1 = Integer.parseInt(sDate.substring(5, 7));
        int year1 = Integer.parseInt(sDate.substring(0, 4));

        int day2 = Integer.parseInt(sDate.substring(8, 10));
        int month2 = Integer.parseInt(sDate.substring(5, 7));
        int year2 = Integer.parseInt(sDate.substring(0, 4));

        return 0;
    }


    /**
     * Credentials come from the SmsCount row with key 1. If it is missing, a toast is posted to
     * the main looper, because the caller may be the outgoing-call worker thread, and nothing is
     * sent.
     */
    private void doSend106Msg(String mobileNum, String content,final Context context){
        SmsCount smsCount = DBUtil.getSmsCountDao().load(1L);
        String account;
        String password;
        if (smsCount != null) {
            account = smsCount.getUsername();
            password = smsCount.getPassword();
            //一定要 开个子线程哟！
            new GetThread(account,password, mobileNum,content).start();
        }else{
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "信息发送失败，请正确配置短信帐号和密码！", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Sends one message through the HTTP channel and reports the raw reply body to mHandler.
     */
    class GetThread extends Thread {
        private InputStream is;
        private OutputStream os;
        String username;
        String password;
        String mobileNum;
        String content;



        public GetThread(String username, String password, String mobileNum, String content) {
            this.username = username;
            this.password = password;
            this.mobileNum = mobileNum;
            this.content = content;
        }

        @Override
        public void run() {
            new HttpConnectToServer();

            String result = "";
            // Each request is signed: sign is the MD5 of HttpUtil.Sign followed by the timestamp
            // from getnewtime(1).
            String Timestamp = httpUtil.getnewtime(1);
            String sign = HttpUtil.stringToMD5(HttpUtil.Sign +Timestamp);
            // User values are URL-encoded with Uri.encode; timestamp and sign are added as they
            // are.
            String data = "timestamp=" + Timestamp
                    + "&sign=" + sign
                    + "&username=" + Uri.encode(username)
                    + "&password=" + Uri.encode(password)
                    + "&mobile=" + Uri.encode(mobileNum)
                    + "&content=" + Uri.encode(content);

            Log.d("test", "run: -----------请求参数：mobile="+ mobileNum + "&content=" + content);
            // The same query string is appended to the URL and also written below as the POST
            // body.
            final String easySmsStr = httpUtil.EasySmsHead + data;

            HttpURLConnection connection = null;
            try {
                URL url = new URL(easySmsStr);
                connection = (HttpURLConnection) url.openConnection();

                //设置请求方式
                connection.setRequestMethod("POST");
                //设置连接超时时间
                connection.setConnectTimeout(5000);
                //设置本地浏览器代理名字
                connection.setRequestProperty("User-Agent", "Mozilla/5.0 (compatible; MSIE 9.0; Windows NT 6.1; Trident/5.0)");
                //设置连接输出流为true,默认false (post 请求是以流的方式隐式的传递参数)
                connection.setDoOutput(true);
                //写入请求的参数
                os = connection.getOutputStream();
                // Uri.encode output is ASCII, so the default-charset bytes equal the encoded text.
                os.write(data.getBytes());
                //网络连接成功
                if (connection.getResponseCode() == 200) {
                    //从服务器获得一个输入流
                    is = connection.getInputStream();
                    String lines;
                    BufferedReader reader = null;
                    reader = new BufferedReader(new InputStreamReader(is));

                    while( (lines = reader.readLine()) != null){
                        result += lines;
                    }
                }
            } catch (MalformedURLException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            finally {
                // The streams are fields of this thread and are closed here whether the request
                // succeeded or threw.
                try {
                    if (os != null)
                        os.close();
                    if (is != null)
                        is.close();
                }  catch (IOException ex) {

                    ex.printStackTrace();
                }
            }

            // An empty body, whether from a non-200 code or from an exception, is sent as what 1;
            // any other body goes as what 0.
            if (result == null || result.equals("")){
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }else{
                Message msg = new Message();
                msg.what = 0;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }

        }
    }

    /**
     * Decides from the newest call-log entry alone: true only if its duration is above zero.
     * Missing READ_CALL_LOG or an empty log gives false.
     */
    private boolean getCallLogState(Context mContext, String number) {
        ContentResolver cr = mContext.getContentResolver();
//获取通话记录数据游标，按照拨打时间降序排列。
        if (PermissionChecker.checkSelfPermission(mContext, Manifest.permission.READ_CALL_LOG) != PermissionChecker.PERMISSION_GRANTED) {
            return false;
        }
        Cursor cursor = cr.query(CallLog.Calls.CONTENT_URI,
                new String[] { CallLog.Calls.NUMBER,
                        CallLog.Calls.TYPE,
                        CallLog.Calls.DURATION,
                }, null, null,
                "date desc");//这里是返回通话记录表的数据的游标，时间排序
//只读取第一条
        int recordNum = 0;
        while (cursor.moveToNext()) {
            if (recordNum == 0){
                long durationTime = cursor.getLong(cursor
                        .getColumnIndex(CallLog.Calls.DURATION));
                // Duration counts connected seconds, so zero means the outgoing call never
                // connected; the cursor is closed before either return.
                if (durationTime>0){
                    LogUtil.log("到这里了 这是if里 durationTime = "+durationTime);
                    cursor.close();
                    return true;
                } else {
                    LogUtil.log("到这里了 这是else里");
                    cursor.close();
                    return false;
                }

            }
            recordNum++;
        }
        cursor.close();

        return false;
    }


    /**
     * Reads the RepeatMode row with id 1, creating the table first if it is absent, and falls back
     * to "每次发送" when there is no row.
     */
    public String getRepeatMode() {
        String mode   = "每次发送";

        //获取SQLiteDatabase对象，建SQL时用
        DaoSession daoSession = DBUtil.initDb(GreenDaoContext.getInstance());
        Database db = daoSession.getDatabase();
        //获取Dao对象管理者，执行增删改查用
        RepeatModeDao repeatModeDao = daoSession.getRepeatModeDao();

        //创建表
        repeatModeDao.createTable(db,true);

        RepeatMode repeatMode = repeatModeDao.queryBuilder().where(RepeatModeDao.Properties.Id.eq(1)).build().unique();

        if (null == repeatMode){
            return mode;
        }

        // The stored type must equal one of the literals in isDoSend; any other text makes
        // isDoSend return false, so numbers sent to before get nothing more.
        mode = repeatMode.getType();

        return mode;
    }
}
