package com.lornezo.sms.gjdx.Utils;

import android.content.Context;

import com.lornezo.sms.gjdx.model.dao.RefuseComeTime;
import com.lornezo.sms.gjdx.model.dao.RefuseComeTimeDao;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final long DAY = 24L * 60 * 60 * 1000;

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getDate() {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date(System.currentTimeMillis()));
    }

    /** The millis of a time given by getDate(); 0 when it cannot be read. */
    public static long getTimeMillis(String date) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** Days left of a "month" (30 days) or "quarter" (90 days) plan stamped at millis. */
    public static int getRestDays(String millis, String type) {
        return restDays(millis, "quarter".equals(type) ? 90 : 30);
    }

    /** Days left of a year (365 days) plan stamped at millis. */
    public static int getRestDays(String millis) {
        return restDays(millis, 365);
    }

    /**
     * Started days left: any part of a day counts as one, so a plan with less than a day left gives
     * 1 and an expired one 0 or less. An unreadable stamp counts as expired.
     */
    private static int restDays(String millis, int planDays) {
        long start;
        try {
            start = Long.parseLong(millis.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
        long left = start + planDays * DAY - System.currentTimeMillis();
        return (int) Math.ceil(left / (double) DAY);
    }

    /**
     * Whether now lies in the refuse window saved by RefuseComeTimeActivity (RefuseComeTime rows
     * "start" and "end", "HH : mm"): start inclusive, end exclusive, a window across midnight
     * counts. An unset, unreadable or empty (start == end) window refuses nothing.
     */
    public static boolean isRefuse(Context context) {
        RefuseComeTimeDao dao = DBUtil.initDb(context).getRefuseComeTimeDao();
        int start = minutes(dao.queryBuilder().where(RefuseComeTimeDao.Properties.Type.eq("start")).unique());
        int end = minutes(dao.queryBuilder().where(RefuseComeTimeDao.Properties.Type.eq("end")).unique());
        if (start < 0 || end < 0 || start == end) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int now = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        return start < end ? now >= start && now < end : now >= start || now < end;
    }

    /** Minute of the day of a "HH : mm" row, -1 when missing or unreadable. */
    private static int minutes(RefuseComeTime row) {
        if (row == null || row.getTime() == null) {
            return -1;
        }
        String[] parts = row.getTime().split(":");
        try {
            int h = Integer.parseInt(parts[0].trim());
            int m = Integer.parseInt(parts[1].trim());
            return h >= 0 && h < 24 && m >= 0 && m < 60 ? h * 60 + m : -1;
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            return -1;
        }
    }
}
