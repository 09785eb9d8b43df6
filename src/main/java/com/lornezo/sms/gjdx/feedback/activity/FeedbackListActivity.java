/*
 * Screen that loads the user's earlier feedback into a list and sends new feedback through
 * HttpHelper. The activity owns the feedbacks list and shares it with the ArrayAdapter, so each
 * refresh replaces its contents in place and then notifies the adapter. A successful send clears
 * the input and refreshes, so the new entry appears from the server's list rather than being added
 * locally.
 */
package com.lornezo.sms.gjdx.feedback.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.lornezo.sms.gjdx.activity.BaseActivity;
import com.lornezo.sms.gjdx.feedback.tool.HttpHelper;
import com.sms.gjdx.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The user's earlier feedback and a field to send a new one.
 */
public class FeedbackListActivity extends BaseActivity {
    private ListView feedbackLv;
    private EditText feedbackEt;
    private ArrayAdapter<String> adapter;
    /**
     * Final and handed to the adapter once; it must be changed in place, never replaced, or the
     * adapter would keep showing the old list.
     */
    private final List<String> feedbacks = new ArrayList<>();

    @Override
    protected int getContentId() {
        return R.layout.activity_feedback_list;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView() {
        feedbackLv = findViewById(R.id.feedback_lv);
        feedbackEt = findViewById(R.id.feedback_et);
        // The empty view shows whenever the list has no items, including before the first load
        // returns.
        feedbackLv.setEmptyView(findViewById(R.id.feedback_empty));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, feedbacks);
        feedbackLv.setAdapter(adapter);
        // The adapter is set before the first refresh, since the success callback notifies it.
        refresh();
    }

    @Override
    protected void bindListener() {
        findViewById(R.id.feedback_back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.feedback_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void refresh() {
        HttpHelper.getFeedbacks(new BaseCallback<List<String>>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtils.showShortToast("获取反馈记录失败");
            }

            @Override
            public void onSuccess(Response response, List<String> list) {
                feedbacks.clear();
                // A null result still clears the list, so the screen shows the empty view rather
                // than stale entries.
                if (list != null) {
                    feedbacks.addAll(list);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                ToastUtils.showShortToast("获取反馈记录失败");
            }
        });
    }

    private void send() {
        String content = feedbackEt.getText().toString().trim();
        // Text is trimmed first, so input of only spaces counts as empty and is not sent.
        if (Utils.isEmpty(content)) {
            ToastUtils.showShortToast("请输入反馈内容");
            return;
        }
        HttpHelper.addFeedback(content, new BaseCallback<ResultBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtils.showShortToast("提交失败，请稍后重试");
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean != null && resultBean.isIssucc()) {
                    ToastUtils.showShortToast("提交成功，感谢您的反馈");
                    feedbackEt.setText("");
                    refresh();
                } else if (resultBean != null) {
                    ToastUtils.showShortToast(resultBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                ToastUtils.showShortToast("提交失败，请稍后重试");
            }
        });
    }
}
