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
 * Chooses the template for type "come". Tapping a list item or the no-send option only changes the
 * shown text. Nothing is stored until OK, which saves that text and returns result 1.
 */
public class SettingComeMsgActivity extends BaseActivity implements View.OnClickListener{
    private TextView currentTemplate;
    private ListView templateLv;
    private TextView settingComemsgOk;
    private ImageView settingComeMsgBackIcon;
    private List<MessageTemplate> datas;
    private CurrentTemplateDaoDao currentTemplateDaoDao;
    private String content;
    private TextView dontSendTv;
    private String currentContent;
    private List<CurrentTemplateDao> currentTemplateDaos;
    private TemplateListAdapter adapter;
    private TextView noSetMsgTemp;

    @Override
    protected void initView() {
        currentTemplate = (TextView) findViewById(R.id.current_template);
        templateLv = (ListView) findViewById(R.id.template_list);
        settingComemsgOk = (TextView) findViewById(R.id.setting_comemsg_ok);
        settingComeMsgBackIcon = (ImageView) findViewById(R.id.setting_comemsg_back_icon);
        dontSendTv = (TextView) findViewById(R.id.dont_send_tv);
        noSetMsgTemp = (TextView) findViewById(R.id.no_setmsgtemplate);
        findViewById(R.id.laidian_moban).setOnClickListener(this);
        currentTemplateDaoDao = DBUtil.initDb(new GreenDaoContext()).getCurrentTemplateDaoDao();
        // This is the same "come" row SettingActivity shows. unique() throws if two such rows
        // exist.
        CurrentTemplateDao current = currentTemplateDaoDao.queryBuilder().where(CurrentTemplateDaoDao.Properties.Type.eq("come")).build().unique();
        if(current==null){
            currentContent="未设置";
        }else {
            currentContent=current.getContent();
        }
        currentTemplate.setText(currentContent);

        initTemplateLv(templateLv);
    }

    /**
     * datas must be non-null on entry, because size() is read before the null check. A new adapter
     * and click listener are installed on every call, so calling this again after datas changes
     * refreshes the list.
     */
    private void initTemplateLv(ListView templateList) {
        if(datas.size() ==0 || datas==null){
            noSetMsgTemp.setVisibility(View.VISIBLE);
        }else {
            noSetMsgTemp.setVisibility(View.INVISIBLE);
        }
        adapter = new TemplateListAdapter(SettingComeMsgActivity.this,datas);
        templateList.setAdapter(adapter);
        templateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes datas, the list the adapter shows. This only updates the
                // label; saving happens in doSaveSetting.
                currentTemplate.setText(datas.get(i).getContent());
            }
        });
    }

    @Override
    protected void loadData() {
        initDatas();

    }

    /**
     * Appends without clearing. onResume is what clears and refills the list.
     */
    private void initDatas() {
        if(datas == null){
            datas = new ArrayList<>();
        }
        GreenDaoContext daoContext = new GreenDaoContext();
        DaoSession session = DBUtil.initDb(daoContext);
        List<MessageTemplate> list = session.getMessageTemplateDao().loadAll();
        for(MessageTemplate template : list){
            if(template.getType().equals("come")){
                datas.add(template);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(datas == null){
            datas = new ArrayList<>();
        }
        // The list is refilled on every return, so templates added in MsgTempActivity appear at
        // once. Clearing first stops rows loaded by initDatas from appearing twice.
        datas.clear();
        GreenDaoContext daoContext = new GreenDaoContext();
        DaoSession session = DBUtil.initDb(daoContext);
        List<MessageTemplate> list = session.getMessageTemplateDao().loadAll();
        for(MessageTemplate template : list){
            if(template.getType().equals("come")){
                datas.add(template);
            }
        }
        adapter.notifyDataSetChanged();
        initTemplateLv(templateLv);
    }

    @Override
    protected void bindListener() {
        settingComeMsgBackIcon.setOnClickListener(this);
        settingComemsgOk.setOnClickListener(this);
        dontSendTv.setOnClickListener(this);
        noSetMsgTemp.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.setting_comemsg_back_icon:
                // Result 0 tells SettingActivity not to reload.
                setResult(0);
                finish();
                break;
            case R.id.setting_comemsg_ok:
                doSaveSetting();
                finish();
                break;
            case R.id.laidian_moban:
                startActivity(new Intent(SettingComeMsgActivity.this,MsgTempActivity.class));
                break;
            case R.id.dont_send_tv:
                // This is handled like a template: the exact text shown is what gets saved.
                currentTemplate.setText("不发送");
                break;
            case R.id.no_setmsgtemplate:
                startActivity(new Intent(SettingComeMsgActivity.this,MsgTempActivity.class));
                break;
        }
    }

    /**
     * Stores the shown text verbatim, including "不发送" or the fallback label if nothing was picked.
     * An existing "come" row is updated so the type stays unique. A null id lets greenDAO assign
     * the key.
     */
    private void doSaveSetting() {
        content=currentTemplate.getText().toString();
        CurrentTemplateDao unique = currentTemplateDaoDao.queryBuilder().where(CurrentTemplateDaoDao.Properties.Type.eq("come")).build().unique();
        if(unique==null){
            currentTemplateDaoDao.insert(new CurrentTemplateDao(null,"come",content));
        }else {
            unique.setContent(content);
            currentTemplateDaoDao.update(unique);
        }
        // Result 1 makes SettingActivity rebuild and show the new value.
        setResult(1);
        Toast.makeText(this, "保存成功！", Toast.LENGTH_SHORT).show();
    }


    @Override
    protected int getContentId() {
        return R.layout.activity_setting_come_msg;
    }
}
