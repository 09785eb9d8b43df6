// Stand-in for the maker's SDK (not served by any registry): its config, sign-in and billing service, answered in process.
// The config comes from the data file gtsdk/update.json; service state (paid flag, issued keys, feedback) lives in SpUtils,
// so it lasts as long as the app's data. Answers are JSON parsed into the beans and delivered on the main Looper.
package com.gtdev5.geetolsdk.mylibrary.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.gtdev5.geetolsdk.mylibrary.beans.OdResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpUtils {
    private static final HttpUtils INSTANCE = new HttpUtils();
    private static final String PAID = "gtsdk_paid";
    private static final String KEY_PREFIX = "gtsdk_varkey_";
    private static final String FEEDBACKS = "gtsdk_feedbacks";
    private final Gson gson = new Gson();

    public static HttpUtils getInstance() {
        return INSTANCE;
    }

    /** For tests: whether the service reports the membership as paid. */
    public static void setPaid(boolean paid) {
        SpUtils.getInstance().putBoolean(PAID, paid);
    }

    public void postRegister(BaseCallback<ResultBean> callback) {
        answer("register", result(true, "注册成功", "0"), ResultBean.class, callback);
    }

    public void postUpdate(final BaseCallback<UpdateBean> callback) {
        callback.onRequestBefore();
        JsonObject config;
        try (InputStream in = HttpUtils.class.getResourceAsStream("/gtsdk/update.json");
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            config = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (final Exception e) {
            final Request request = request("update");
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(request, e);
                }
            });
            return;
        }
        config.getAsJsonObject("vip").addProperty("isout", !SpUtils.getInstance().getBoolean(PAID));
        // The SDK keeps the latest config and membership for DataSaveUtils.
        SpUtils.getInstance().putString("app_update", config.toString());
        SpUtils.getInstance().putString("vip", config.get("vip").toString());
        deliver("update", config, UpdateBean.class, callback);
    }

    /** Sends a verification code to tel; the answer's code is the key loginOut checks. */
    public void getVarCode(String tel, String tpl, String extra, BaseCallback<ResultBean> callback) {
        String key = UUID.randomUUID().toString().replace("-", "");
        SpUtils.getInstance().putString(KEY_PREFIX + tel, key);
        answer("varcode", result(true, "验证码已发送", key), ResultBean.class, callback);
    }

    /** Orders are never paid here: the answer says payment is not completed. */
    public void PostOdOrder(int type, int gid, float amount, int pway, BaseCallback<OdResultBean> callback) {
        answer("order", result(false, "支付未完成，会员未开通", "1"), OdResultBean.class, callback);
    }

    /** Cancels the account of tel: accepted only with the last key issued for tel and a code. */
    public void loginOut(String tel, String code, String key, BaseCallback<ResultBean> callback) {
        String issued = SpUtils.getInstance().getString(KEY_PREFIX + tel);
        boolean ok = !Utils.isEmpty(code) && !Utils.isEmpty(key) && key.equals(issued);
        if (ok) SpUtils.getInstance().putString(KEY_PREFIX + tel, "");
        answer("logout", ok ? result(true, "注销成功", "0") : result(false, "验证码错误", "1"), ResultBean.class, callback);
    }

    public void addFeedback(String content, BaseCallback<ResultBean> callback) {
        JsonObject answer;
        if (Utils.isEmpty(content)) {
            answer = result(false, "反馈内容不能为空", "1");
        } else {
            JsonArray list = feedbacks();
            list.add(content);
            SpUtils.getInstance().putString(FEEDBACKS, list.toString());
            answer = result(true, "提交成功", "0");
        }
        answer("feedback/add", answer, ResultBean.class, callback);
    }

    public void getFeedbacks(BaseCallback<List<String>> callback) {
        answer("feedback/list", feedbacks(), new TypeToken<List<String>>() { }.getType(), callback);
    }

    public void postInviteCode(String code, BaseCallback<ResultBean> callback) {
        answer("invite", result(false, "邀请码无效", "1"), ResultBean.class, callback);
    }

    private JsonArray feedbacks() {
        String json = SpUtils.getInstance().getString(FEEDBACKS);
        return Utils.isEmpty(json) ? new JsonArray() : JsonParser.parseString(json).getAsJsonArray();
    }

    private static JsonObject result(boolean issucc, String msg, String code) {
        JsonObject o = new JsonObject();
        o.addProperty("issucc", issucc);
        o.addProperty("msg", msg);
        o.addProperty("code", code);
        return o;
    }

    private <T> void answer(String path, JsonElement json, Type type, BaseCallback<T> callback) {
        callback.onRequestBefore();
        deliver(path, json, type, callback);
    }

    private <T> void deliver(String path, JsonElement json, Type type, final BaseCallback<T> callback) {
        final Request request = request(path);
        final Response response = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString())).build();
        final T bean = gson.fromJson(json, type);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(response, bean);
            }
        });
    }

    private static Request request(String path) {
        return new Request.Builder().url("http://gtsdk.stand-in.invalid/" + path).build();
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
