/*
 * Adds one SMS template text, tagged with a type, to the message-template table. BaseActivity runs
 * loadData before initView, so the int extra "type" (0 to 3) has already set the type string and
 * the title when views are bound. Saving with empty text stores a fixed default thank-you message
 * instead. Result code 1 tells the caller a save was attempted, and 0 tells it the user backed
 * out.
 */
package com.lornezo.sms.gjdx.activity;

import android.support.annotation.IdRes;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lornezo.sms.gjdx.Utils.DBUtil;
import com.lornezo.sms.gjdx.Utils.GreenDaoContext;
import com.lornezo.sms.gjdx.Utils.Utils;
import com.lornezo.sms.gjdx.model.dao.DaoSession;
import com.lornezo.sms.gjdx.model.dao.MessageTemplate;
import com.sms.gjdx.R;

public class AddMsgActivity extends BaseActivity implements View.OnClickListener {
    private ImageView addMsgBackIcon;
    private TextView addMsgTemplate;
    private EditText addMsgEt;
    private String type;//保存的短信模版类型
    /**
     * Guards addMsgToDB, so one screen instance inserts at most once even if the save view is
     * clicked again before finish takes effect.
     */
    private int tag = 0;//防止重复保存
    private TextView mTitle;

    @Override
    protected void initView() {
        addMsgBackIcon = (ImageView) findViewById(R.id.add_msg_back_icon);
        addMsgTemplate = (TextView) findViewById(R.id.add_msg_template);
        addMsgEt = (EditText) findViewById(R.id.add_msg_content_et);
        if (Utils.isDebug) {
            // type has already been set by loadData at this point, because BaseActivity calls
            // loadData first.
            Log.e("=======", "initView: " + type);
        }
    }

    /**
     * Expects the "come" option at child index 0 and "out" at index 1. The checked option is
     * disabled so it cannot be picked again, and type follows the checked id.
     */
    private void initRadioGroup(final RadioGroup radioGroup) {
        final View comeBtn = radioGroup.getChildAt(0);
        final View outBtn = radioGroup.getChildAt(1);
        comeBtn.setEnabled(false);
        outBtn.setEnabled(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.add_come://切换到来电
                        comeBtn.setEnabled(false);
                        outBtn.setEnabled(true);
                        type = "come";
                        break;
                    case R.id.add_out://切换到拨出电话
                        comeBtn.setEnabled(true);
                        outBtn.setEnabled(false);
                        type = "out";
                        break;
                }
            }
        });
    }

    @Override
    protected void loadData() {
        mTitle = (TextView) findViewById(R.id.title);
        // This local int shadows the field, hence this.type below. Values outside 0 to 3 leave
        // this.type null and the title unchanged.
        int type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 0:
                this.type = "come";
                mTitle.setText("添加来电短信模版");
                break;
            case 1:
                this.type = "out";
                mTitle.setText("添加去电短信模版");
                break;
            case 2:
                this.type = "miss";
                mTitle.setText("添加未接来电短信模版");
                break;
            case 3:
                this.type = "refuse";
                mTitle.setText("添加拒接来电短信模版");
                break;
        }
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_add_msg;
    }

    @Override
    protected void bindListener() {
        addMsgBackIcon.setOnClickListener(this);
        addMsgTemplate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_msg_back_icon:
                setResult(0);
                finish();
                break;
            case R.id.add_msg_template:
                // The insert runs only on the first click, but result 1 is set and finish is
                // called on every click.
                if (tag == 0) {
                    addMsgToDB();//保存进DB
                    tag++;
                }
                setResult(1);
                finish();
                break;
        }
    }

    /**
     * 添加信息到DB
     */
    private void addMsgToDB() {
        // Gets a DaoSession from DBUtil with a new GreenDaoContext for this save.
        DaoSession daoSession = DBUtil.initDb(new GreenDaoContext());
        String content = addMsgEt.getText().toString();
        // Empty text inserts the fixed default message under the same type, so every first save
        // stores a template.
        if (content != null && !content.equals("")) {
            // A null id lets the DAO assign the key on insert, which getId then reports in the
            // debug log.
            MessageTemplate messageTemplate = new MessageTemplate(null, type, content);
            daoSession.getMessageTemplateDao().insert(messageTemplate);
            if (Utils.isDebug) {
                Log.e("-------------", "addMsgToDB:   " + type + "  " + content + " " + messageTemplate.getId());
            }
            Toast.makeText(this, "保存成功！", Toast.LENGTH_SHORT).show();
        } else {
            MessageTemplate messageTemplate = new MessageTemplate(null, type, "感谢您的本次来电，如有问题，欢迎再电，谢谢！");
            daoSession.getMessageTemplateDao().insert(messageTemplate);
            if (Utils.isDebug) {
                Log.e("-------------", "addMsgToDB:   " + type + "  " + content + " " + messageTemplate.getId());
            }
            Toast.makeText(this, "保存成功！", Toast.LENGTH_SHORT).show();
        }

    }
}
