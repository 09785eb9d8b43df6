package com.lornezo.sms.gjdx.activity;

import android.view.View;
import android.widget.EditText;

import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.sms.gjdx.R;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends an invite code to the service; its answer is shown.
 */
public class InviteCodeActivity extends BaseActivity {
    private EditText codeEt;

    @Override
    protected int getContentId() {
        return R.layout.activity_invite_code;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView() {
        codeEt = findViewById(R.id.invite_code_et);
    }

    @Override
    protected void bindListener() {
        findViewById(R.id.invite_back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.invite_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String code = codeEt.getText().toString().trim();
        if (Utils.isEmpty(code)) {
            ToastUtils.showShortToast("请输入邀请码");
            return;
        }
        HttpUtils.getInstance().postInviteCode(code, new BaseCallback<ResultBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtils.showShortToast("网络连接失败，请稍后重试");
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean == null) {
                    return;
                }
                if (resultBean.isIssucc()) {
                    ToastUtils.showShortToast("邀请码使用成功");
                    finish();
                } else {
                    ToastUtils.showShortToast(Utils.isEmpty(resultBean.getMsg()) ? "邀请码无效" : resultBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                ToastUtils.showShortToast("提交失败，请稍后重试");
            }
        });
    }
}
