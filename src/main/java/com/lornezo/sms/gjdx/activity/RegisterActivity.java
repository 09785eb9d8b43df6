package com.lornezo.sms.gjdx.activity;

import android.view.View;
import android.widget.EditText;

import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.lornezo.sms.gjdx.Utils.HttpUtilsNew;
import com.sms.gjdx.R;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Sign-up with the sign-in service: user name (e-mail or phone number), password and its
 * confirmation. On success the screen closes, back to the login screen.
 */
public class RegisterActivity extends BaseActivity {
    private EditText etEmail, etPassword, etConfirm;

    @Override
    protected int getContentId() {
        return R.layout.activity_register;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView() {
        etEmail = findViewById(R.id.et_reg_email);
        etPassword = findViewById(R.id.et_reg_password);
        etConfirm = findViewById(R.id.et_reg_confirm);
    }

    @Override
    protected void bindListener() {
        findViewById(R.id.reg_back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_reg_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
    }

    private void register() {
        String name = etEmail.getText().toString().trim();
        String psd = etPassword.getText().toString();
        String confirm = etConfirm.getText().toString();
        if (Utils.isEmpty(name)) {
            ToastUtils.showShortToast("请输入邮箱号");
            return;
        }
        if (Utils.isEmpty(psd)) {
            ToastUtils.showShortToast("请输入密码");
            return;
        }
        if (!psd.equals(confirm)) {
            ToastUtils.showShortToast("两次输入的密码不一致");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("username", name);
        map.put("password", psd);
        HttpUtilsNew.getInstance().post("http://dev.login-host.example/client/user/register.do", map, new BaseCallback<ResultBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtils.showShortToast("网络连接失败，请稍后重试");
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.isIssucc()) {
                    ToastUtils.showLongToast("注册成功，请登录");
                    finish();
                } else {
                    ToastUtils.showShortToast(Utils.isEmpty(resultBean.getMsg()) ? "注册失败" : resultBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                ToastUtils.showShortToast("注册失败，请稍后重试");
            }
        }, "register");
    }
}
