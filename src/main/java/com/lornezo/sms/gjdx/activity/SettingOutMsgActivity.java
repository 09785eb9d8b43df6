package com.lornezo.sms.gjdx.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lornezo.sms.gjdx.Utils.DBUtil;
import com.lornezo.sms.gjdx.Utils.GreenDaoContext;
import com.lornezo.sms.gjdx.adapter.TemplateListAdapter;
import com.lornezo.sms.gjdx.model.dao.CurrentTemplateDao;
import com.lornezo.sms.gjdx.model.dao.CurrentTemplateDaoDao;
import com.lornezo.sms.gjdx.model.dao.DaoSession;
import com.lornezo.sms.gjdx.model.dao.MessageTemplate;
import com.sms.gjdx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 去电短信: picks one of the "out" templates, or "不发送", as the text sent after an outgoing call
 * that connected. Saved as the CurrentTemplateDao row typed "out".
 */
public class SettingOutMsgActivity extends BaseActivity implements View.OnClickListener{
    private TextView currentTemplate;
    private ListView templateLv;
    private TextView settingOutmsgOk;
    private ImageView settingOutMsgBackIcon;
    private List<MessageTemplate> datas;
    private CurrentTemplateDaoDao currentTemplateDaoDao;
    private String content;
    private TextView dontSendTv;
    private String currentContent;
    private TemplateListAdapter adapter;
    private TextView noOutTemplate;

    @Override
    protected void initView() {
        currentTemplate = (TextView) findViewById(R.id.current_template);
        templateLv = (ListView) findViewById(R.id.template_list);
        settingOutmsgOk = (TextView) findViewById(R.id.setting_outmsg_ok);
        settingOutMsgBackIcon = (ImageView) findViewById(R.id.setting_back_icon);
        dontSendTv = (TextView) findViewById(R.id.dont_send_tv);
        noOutTemplate = (TextView) findViewById(R.id.no_outtemp);
        findViewById(R.id.tiaozhuan_moban).setOnClickListener(this);
        currentTemplateDaoDao = DBUtil.initDb(new GreenDaoContext()).getCurrentTemplateDaoDao();
        CurrentTemplateDao current = currentTemplateDaoDao.queryBuilder().where(CurrentTemplateDaoDao.Properties.Type.eq("out")).build().unique();
        if(current == null){
            currentContent="未设置";
        }else {
            currentContent=current.getContent();
        }
        currentTemplate.setText(currentContent);

        initTemplateLv(templateLv);
    }

    private void initTemplateLv(ListView templateList) {
        if(datas == null || datas.size() == 0){
            noOutTemplate.setVisibility(View.VISIBLE);
        }else {
            noOutTemplate.setVisibility(View.INVISIBLE);
        }
        adapter = new TemplateListAdapter(SettingOutMsgActivity.this,datas);
        templateList.setAdapter(adapter);
        templateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                currentTemplate.setText(datas.get(i).getContent());
            }
        });
    }

    @Override
    protected void loadData() {
        initDatas();
    }

    /**
     * Reloads the "out" templates, so templates added through MsgTempActivity show on return.
     */
    private void initDatas() {
        if(datas == null){
            datas = new ArrayList<>();
        }
        datas.clear();
        DaoSession session = DBUtil.initDb(new GreenDaoContext());
        List<MessageTemplate> list = session.getMessageTemplateDao().loadAll();
        for(MessageTemplate template : list){
            if("out".equals(template.getType())){
                datas.add(template);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initDatas();
        initTemplateLv(templateLv);
    }

    @Override
    protected void bindListener() {
        settingOutMsgBackIcon.setOnClickListener(this);
        settingOutmsgOk.setOnClickListener(this);
        dontSendTv.setOnClickListener(this);
        noOutTemplate.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.setting_back_icon:
                setResult(0);
                finish();
                break;
            case R.id.setting_outmsg_ok:
                doSaveSetting();
                finish();
                break;
            case R.id.tiaozhuan_moban:
                startActivity(new Intent(SettingOutMsgActivity.this,MsgTempActivity.class));
                break;
            case R.id.dont_send_tv:
                currentTemplate.setText("不发送");
                break;
            case R.id.no_outtemp:
                startActivity(new Intent(SettingOutMsgActivity.this,MsgTempActivity.class));
                break;
        }
    }

    private void doSaveSetting() {
        content=currentTemplate.getText().toString();
        CurrentTemplateDao unique = currentTemplateDaoDao.queryBuilder().where(CurrentTemplateDaoDao.Properties.Type.eq("out")).build().unique();
        if(unique==null){
            currentTemplateDaoDao.insert(new CurrentTemplateDao(null,"out",content));
        }else {
            unique.setContent(content);
            currentTemplateDaoDao.update(unique);
        }
        setResult(1);
        Toast.makeText(this, "保存成功！", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_setting_out_msg;
    }
}
