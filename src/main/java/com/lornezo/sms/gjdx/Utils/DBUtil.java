package com.lornezo.sms.gjdx.Utils;

import android.content.Context;

import com.lornezo.sms.gjdx.model.dao.BlackListDao;
import com.lornezo.sms.gjdx.model.dao.DaoMaster;
import com.lornezo.sms.gjdx.model.dao.DaoSession;
import com.lornezo.sms.gjdx.model.dao.Msg106Switch;
import com.lornezo.sms.gjdx.model.dao.PayType;
import com.lornezo.sms.gjdx.model.dao.PayTypeDao;
import com.lornezo.sms.gjdx.model.dao.SendRecordDao;
import com.lornezo.sms.gjdx.model.dao.SmsCountDao;

/**
 * Opens the app's one database (through GreenDaoContext, on external storage) and hands out its
 * session. The session is kept and reopened only when the application instance changed.
 */
public class DBUtil {
    private static final String DB_NAME = "sms_gjdx.db";
    private static DaoMaster.DevOpenHelper helper;
    private static DaoSession daoSession;
    private static Context openedFor;

    public static synchronized DaoSession initDb(Context context) {
        Context app = context.getApplicationContext();
        if (daoSession == null || app != openedFor) {
            if (helper != null) {
                helper.close();
            }
            Context dbContext = context instanceof GreenDaoContext ? context : new GreenDaoContext();
            helper = new DaoMaster.DevOpenHelper(dbContext, DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
            openedFor = app;
        }
        return daoSession;
    }

    private static DaoSession session() {
        return initDb(GreenDaoContext.getInstance());
    }

    public static BlackListDao getBlackListDao() {
        return session().getBlackListDao();
    }

    public static PayTypeDao getPayTypeDao() {
        return session().getPayTypeDao();
    }

    public static SendRecordDao getSendRecordDao() {
        return session().getSendRecordDao();
    }

    public static SmsCountDao getSmsCountDao() {
        return session().getSmsCountDao();
    }

    /** "on" when the 106-channel switch (row 1) is on, else "off". */
    public static String get106SwitchState() {
        Msg106Switch msg106Switch = session().getMsg106SwitchDao().load(1L);
        return msg106Switch != null && "on".equals(msg106Switch.getState()) ? "on" : "off";
    }

    /** The plan type of PayType row 1, "free" without one. */
    public static String getPermissionType() {
        PayType payType = getPayTypeDao().load(1L);
        return payType == null || payType.getType() == null ? "free" : payType.getType();
    }
}
