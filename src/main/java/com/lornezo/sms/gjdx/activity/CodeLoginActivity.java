/*
 * Email and password login screen. The login button checks that both fields are non-empty and
 * posts them to the login service. On result code "0" it stores a logged-in flag and the entered
 * name in preferences and closes. onResume reads those same preference keys to show either the
 * login panel or the logged-in panel with the user's name, and logout clears the flag and swaps
 * the panels back. The policy and agreement links open BrowserUsActivity with the "URL" and "name"
 * extras that activity reads.
 */
package com.lornezo.sms.gjdx.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.lornezo.sms.gjdx.Utils.HttpUtilsNew;
import com.sms.gjdx.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

public class CodeLoginActivity extends BaseActivity {
    private ImageView cl_back_icon;
    private EditText etUsernameLogin; //用户名
    private EditText etPasswordLogin; //密码
    private TextView tvLoginLogin; //登录按钮
    private LinearLayout tvLoginLogoutLl;
    private LinearLayout tvLoginLoginLl;
    private TextView tvLoginUser; //用户
    private TextView tvLoginLogout; //退出
    private String mCode; //验证码
    private TextView user_agreement;
    private TextView privacy_policy;

    @Override
    protected int getContentId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        cl_back_icon = findViewById(R.id.cl_back_icon);
        etUsernameLogin = findViewById(R.id.et_username_login);
        etPasswordLogin = findViewById(R.id.et_password_login);
        tvLoginLogin = findViewById(R.id.tv_login_login);
        tvLoginUser = findViewById(R.id.tv_login_user);
        tvLoginLogout = findViewById(R.id.tv_login_logout);
        tvLoginLogoutLl = findViewById(R.id.tv_login_logout_ll);
        tvLoginLoginLl = findViewById(R.id.tv_login_login_ll);
        privacy_policy = findViewById(R.id.privacy_policy);
        user_agreement = findViewById(R.id.user_agreement);
        // The register page opens on top without finishing this one, so onResume runs again on
        // return and refreshes which panel is shown.
        findViewById(R.id.tv_login_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CodeLoginActivity.this, RegisterActivity.class));
            }
        });
    }

    @Override
    protected void bindListener() {
        cl_back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvLoginLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declared final because the response callback stores it after a successful login.
                final String name = etUsernameLogin.getText().toString();
                String psd = etPasswordLogin.getText().toString();
                // Checked in order, name first and then password, so only the first missing
                // field's toast appears.
                if (Utils.isEmpty(name)) {
                    ToastUtils.showShortToast("请输入邮箱号");
                    return;
                }
                if (Utils.isEmpty(psd)) {
                    ToastUtils.showShortToast("请输入密码");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("username", name);
                map.put("password", psd);
                HttpUtilsNew.getInstance().post("http://dev.login-host.example/client/user/login.do", map, new BaseCallback<ResultBean>() {
                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        // A null result does nothing: no toast, and the screen stays open.
                        if (resultBean != null) {
                            // The code is compared as the string "0", with the literal on the left
                            // so a null code counts as a failure.
                            if ("0".equals(resultBean.getCode())) {
                                // Key "user_name" holds a boolean login flag, not the name; the
                                // entered email is stored under "phone_number". onResume reads
                                // both keys.
                                SpUtils.getInstance().putBoolean("user_name", true);
                                SpUtils.getInstance().putString("phone_number", name);
                                ToastUtils.showLongToast("登录成功");
                                finish();
                            } else {
                                // The server's message is shown only when non-empty; otherwise a
                                // rejected login gives no feedback.
                                if (!TextUtils.isEmpty(resultBean.getMsg())) {
                                    ToastUtils.showLongToast(resultBean.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        // HTTP errors and request failures show the same retry message.
                        ToastUtils.showLongToast("登录失败，请稍后重试");
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        ToastUtils.showLongToast("登录失败，请稍后重试");
                    }

                    @Override
                    public void onRequestBefore() {

                    }
                }, "");
            }
        });
        tvLoginLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the flag is cleared; the stored "phone_number" stays but is shown only
                // while the flag is true.
                SpUtils.getInstance().putBoolean("user_name", false);
                ToastUtils.showLongToast("退出登录成功");
                tvLoginLogoutLl.setVisibility(View.GONE);
                tvLoginLoginLl.setVisibility(View.VISIBLE);
            }
        });
        privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras use the keys BrowserUsActivity reads: "URL" for the address and
                // "name" for the title.
                Intent it = new Intent(CodeLoginActivity.this, BrowserUsActivity.class);
                it.putExtra("URL", "https://cdn.policy-host.example/zy/zyldwjfdx/privacy_policy.html");
                it.putExtra("name", "隐私政策");
                startActivity(it);
            }
        });
        user_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(CodeLoginActivity.this, BrowserUsActivity.class);
                it.putExtra("URL", "https://cdn.policy-host.example/zy/zyldwjfdx/user_agreemen.html");
                it.putExtra("name", "用户协议");
                startActivity(it);
            }
        });
    }

    @Override
    protected void loadData() {

    }


    /**
     * Accepts exactly eleven digits starting with 1: "12345678901" matches, while "23456789012"
     * (wrong first digit) and "1234" (too short) do not. Passing null throws from Pattern.matcher.
     */
    public boolean isMobileNO(String mobiles) {
        Pattern p = Pattern.compile("^1[0-9]{10}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    private void getUpdateInfo() {
        // Sends the update request with every callback left empty, so the response is discarded.
        HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
            @Override
            public void onSuccess(Response response, UpdateBean updateBean) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onRequestBefore() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, so the panels reflect a login or
        // logout done on this or another page.
        if (SpUtils.getInstance().getBoolean("user_name")) {
            // Shows the stored login name after the "用户:" label.
            tvLoginUser.setText("用户:" + SpUtils.getInstance().getString("phone_number"));
            tvLoginLogoutLl.setVisibility(View.VISIBLE);
            tvLoginLoginLl.setVisibility(View.GONE);
        } else {
            tvLoginLogoutLl.setVisibility(View.GONE);
            tvLoginLoginLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
