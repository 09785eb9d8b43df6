package com.lornezo.sms.gjdx.Utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Form POSTs to the sign-in service. The answer is read into a ResultBean; every callback runs on
 * the main thread, onRequestBefore first.
 */
public class HttpUtilsNew {
    private static HttpUtilsNew instance;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    private final Gson gson = new Gson();

    public static synchronized HttpUtilsNew getInstance() {
        if (instance == null) {
            instance = new HttpUtilsNew();
        }
        return instance;
    }

    public void post(String url, Map<String, String> params, final BaseCallback<ResultBean> callback, String tag) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        final Request request = new Request.Builder().url(url).tag(tag).post(body.build()).build();
        final Handler handler = new Handler(Looper.getMainLooper());
        callback.onRequestBefore();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {
                ResultBean bean = null;
                Exception error = null;
                try {
                    String json = response.body().string();
                    if (response.isSuccessful()) {
                        bean = gson.fromJson(json, ResultBean.class);
                        if (bean == null) {
                            error = new JsonParseException("empty answer");
                        }
                    } else {
                        error = new IOException("HTTP " + response.code());
                    }
                } catch (IOException | JsonParseException e) {
                    error = e;
                } finally {
                    response.close();
                }
                final ResultBean result = bean;
                final Exception failure = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callback.onSuccess(response, result);
                        } else {
                            callback.onError(response, response.code(), failure);
                        }
                    }
                });
            }
        });
    }
}
