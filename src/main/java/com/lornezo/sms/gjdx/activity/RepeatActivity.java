package com.lornezo.sms.gjdx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.lornezo.sms.gjdx.Utils.DBUtil;
import com.lornezo.sms.gjdx.Utils.GreenDaoContext;
import com.lornezo.sms.gjdx.model.dao.DaoSession;
import com.lornezo.sms.gjdx.model.dao.RepeatMode;
import com.lornezo.sms.gjdx.model.dao.RepeatModeDao;
import com.sms.gjdx.R;

/**
 * 重复周期: one of the six repeat modes EndCallReceiver.isDoSend compares. The caller's "selected"
 * extra is preselected; tapping a mode saves it as RepeatMode id 1 and returns.
 */
public class RepeatActivity extends BaseActivity implements View.OnClickListener{
    private ImageView repeatBackIcon;
    private RadioGroup repeatRg;
    private String selected;

    @Override
    protected void initView() {
        repeatBackIcon = (ImageView) findViewById(R.id.repeat_back_icon);
        repeatRg = (RadioGroup) findViewById(R.id.repeat_rg);
        // Preselect before the listener is set, so showing the current mode saves nothing.
        for (int i = 0; i < repeatRg.getChildCount(); i++) {
            RadioButton button = (RadioButton) repeatRg.getChildAt(i);
            if (button.getText().toString().equals(selected)) {
                repeatRg.check(button.getId());
            }
        }
    }

    @Override
    protected void loadData() {
        selected = getIntent().getStringExtra("selected");
        if (selected == null) {
            selected = "每次发送";
        }
    }

    @Override
    protected void bindListener() {
        repeatBackIcon.setOnClickListener(this);
        repeatRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                RadioButton button = (RadioButton) radioGroup.findViewById(checkedId);
                if (button == null || !button.isChecked()) {
                    return;
                }
                doSaveSetting(button.getText().toString());
                finish();
            }
        });
    }

    private void doSaveSetting(String mode) {
        DaoSession session = DBUtil.initDb(new GreenDaoContext());
        RepeatModeDao repeatModeDao = session.getRepeatModeDao();
        RepeatModeDao.createTable(session.getDatabase(), true);
        repeatModeDao.insertOrReplace(new RepeatMode(1L, mode));
        setResult(1);
        Toast.makeText(this, "保存成功！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.repeat_back_icon:
                setResult(0);
                finish();
                break;
        }
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_repeat;
    }
}
