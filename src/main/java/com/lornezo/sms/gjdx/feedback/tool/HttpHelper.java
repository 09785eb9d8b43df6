package com.lornezo.sms.gjdx.feedback.tool;

import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;

import java.util.List;

/**
 * The account-cancellation and feedback calls of the maker's service.
 */
public class HttpHelper {

    /** Cancels the account of tel, with the code the user typed and the key the code request gave. */
    public static void loginOut(String tel, String code, String key, BaseCallback<ResultBean> callback) {
        HttpUtils.getInstance().loginOut(tel, code, key, callback);
    }

    /**
     * Sends one feedback text. FeedbackListActivity trims it and rejects empty text before
     * calling.
     */
    public static void addFeedback(String content, BaseCallback<ResultBean> callback) {
        HttpUtils.getInstance().addFeedback(content, callback);
    }

    /** The user's earlier feedback, oldest first. */
    public static void getFeedbacks(BaseCallback<List<String>> callback) {
        HttpUtils.getInstance().getFeedbacks(callback);
    }
}
