package com.lornezo.sms.gjdx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lornezo.sms.gjdx.Utils.DBUtil;
import com.lornezo.sms.gjdx.model.dao.SmsCount;
import com.lornezo.sms.gjdx.model.dao.SmsCountDao;
import com.sms.gjdx.R;

/**
 * 106短信帐号: the username and password of the 106 SMS gateway account, saved as SmsCount id 1
 * (what SettingActivity's 106 switch and EndCallReceiver's 106 sending read).
 */
public class ConfigUserAcountsActivity extends BaseActivity implements View.OnClickListener{
    private ImageView configBackIcon;
    private TextView configOk;
    private EditText usernameEt;
    private EditText passwordEt;
    private SmsCountDao smsCountDao;

    @Override
    protected void initView() {
        configBackIcon = (ImageView) findViewById(R.id.config_account_back_icon);
        configOk = (TextView) findViewById(R.id.config_account_ok);
        usernameEt = (EditText) findViewById(R.id.config_username_et);
        passwordEt = (EditText) findViewById(R.id.config_password_et);
        SmsCount smsCount = smsCountDao.load(1L);
        if (smsCount != null) {
            usernameEt.setText(smsCount.getUsername());
            passwordEt.setText(smsCount.getPassword());
        }
    }

    @Override
    protected void loadData() {
        smsCountDao = DBUtil.getSmsCountDao();
    }

    @Override
    protected void bindListener() {
        configBackIcon.setOnClickListener(this);
        configOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.config_account_back_icon:
                setResult(0);
                finish();
                break;
            case R.id.config_account_ok:
                if (doSaveSetting()) {
                    finish();
                }
                break;
        }
    }

    /**
     * An empty username or password is refused with a toast and nothing is saved.
     */
    private boolean doSaveSetting() {
        String username = usernameEt.getText().toString().trim();
        String password = passwordEt.getText().toString().trim();
        if (username.equals("") || password.equals("")) {
            Toast.makeText(this, "短信帐号和密码不能为空！", Toast.LENGTH_SHORT).show();
            return false;
        }
        smsCountDao.insertOrReplace(new SmsCount(1L, username, password));
        setResult(1);
        Toast.makeText(this, "保存成功！", Toast.LENGTH_SHORT).show();
        return true;
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_config_user_acounts;
    }
}
