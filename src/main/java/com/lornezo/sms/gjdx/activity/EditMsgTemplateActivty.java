package com.lornezo.sms.gjdx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lornezo.sms.gjdx.Utils.DBUtil;
import com.lornezo.sms.gjdx.Utils.GreenDaoContext;
import com.lornezo.sms.gjdx.model.dao.MessageTemplate;
import com.lornezo.sms.gjdx.model.dao.MessageTemplateDao;
import com.sms.gjdx.R;

/**
 * Edits the text of one stored message template, given by the extras content, id (a Long) and
 * type ("come", "out", "miss" or "refuse") that the template fragments send.
 */
public class EditMsgTemplateActivty extends BaseActivity implements View.OnClickListener {
    private ImageView editMsgBackIcon;
    private TextView editMsgSave;
    private TextView mTitle;
    private EditText editMsgEt;
    private String content;
    private Long id;
    private String type;

    @Override
    protected int getContentId() {
        return R.layout.activity_edit_msg_template;
    }

    @Override
    protected void loadData() {
        content = getIntent().getStringExtra("content");
        type = getIntent().getStringExtra("type");
        // The fragments put the id as a boxed Long (a Serializable extra); a long extra works too.
        Object idExtra = getIntent().getExtras() == null ? null : getIntent().getExtras().get("id");
        if (idExtra instanceof Number) {
            id = ((Number) idExtra).longValue();
        }
    }

    @Override
    protected void initView() {
        editMsgBackIcon = (ImageView) findViewById(R.id.edit_msg_back_icon);
        editMsgSave = (TextView) findViewById(R.id.edit_msg_save);
        mTitle = (TextView) findViewById(R.id.edit_msg_title);
        editMsgEt = (EditText) findViewById(R.id.edit_msg_content_et);
        if (content != null) {
            editMsgEt.setText(content);
            editMsgEt.setSelection(content.length());
        }
        if ("come".equals(type)) {
            mTitle.setText("编辑来电短信模版");
        } else if ("out".equals(type)) {
            mTitle.setText("编辑去电短信模版");
        } else if ("miss".equals(type)) {
            mTitle.setText("编辑未接来电短信模版");
        } else if ("refuse".equals(type)) {
            mTitle.setText("编辑拒接来电短信模版");
        }
    }

    @Override
    protected void bindListener() {
        editMsgBackIcon.setOnClickListener(this);
        editMsgSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_msg_back_icon:
                setResult(0);
                finish();
                break;
            case R.id.edit_msg_save:
                String newContent = editMsgEt.getText().toString();
                if (newContent.trim().equals("")) {
                    Toast.makeText(this, "短信内容不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                MessageTemplateDao dao = DBUtil.initDb(GreenDaoContext.getInstance()).getMessageTemplateDao();
                MessageTemplate template = id == null ? null : dao.load(id);
                if (template == null) {
                    // The template was removed meanwhile (for example on membership expiry).
                    Toast.makeText(this, "该模板已不存在", Toast.LENGTH_SHORT).show();
                    setResult(1);
                    finish();
                    break;
                }
                template.setContent(newContent);
                dao.update(template);
                Toast.makeText(this, "保存成功！", Toast.LENGTH_SHORT).show();
                setResult(1);
                finish();
                break;
        }
    }
}
