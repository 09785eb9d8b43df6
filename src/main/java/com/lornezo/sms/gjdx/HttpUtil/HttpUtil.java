package com.lornezo.sms.gjdx.HttpUtil;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The 106 SMS gateway's request parts: its send address, its signing string, the timestamp and the MD5 sign
 * (sign = stringToMD5(Sign + timestamp)).
 */
public class HttpUtil {

    /** The gateway's signing string: the request's sign is the MD5 of it followed by the timestamp. */
    public static final String Sign = "gjdx106sms";

    private static HttpUtil httpUtil;

    /** The gateway's send address; the query (timestamp, sign, username, password, mobile, content) follows it. */
    public String EasySmsHead = "http://sms106-gateway.example/sms/send?";

    private HttpUtil() {
    }

    /** The one instance (the gateway client keeps no state of the context). */
    public static synchronized HttpUtil getHttpUtil(Context context) {
        if (httpUtil == null) {
            httpUtil = new HttpUtil();
        }
        return httpUtil;
    }

    /** The gateway's timestamp for now, yyyyMMddHHmmss; type 1 is the only kind the app asks for. */
    public String getnewtime(int type) {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    /** Lowercase hex MD5 of the UTF-8 bytes of s. */
    public static String stringToMD5(String s) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
