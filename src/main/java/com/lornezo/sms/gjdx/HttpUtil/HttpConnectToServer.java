package com.lornezo.sms.gjdx.HttpUtil;

/**
 * Connection to the 106 gateway. EndCallReceiver's GetThread creates one before it opens its own
 * HttpURLConnection to HttpUtil.EasySmsHead; nothing more is asked of it.
 */
public class HttpConnectToServer {

    public HttpConnectToServer() {
    }
}
