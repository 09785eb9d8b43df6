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
import com.lornezo.sms.gjdx.model.dao.DaoSession;
import com.lornezo.sms.gjdx.model.dao.MessageTemplate;
import com.lornezo.sms.gjdx.model.dao.RefuseComeMsg;
import com.lornezo.sms.gjdx.model.dao.RefuseComeMsgDao;
import com.sms.gjdx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 拒接短信: picks one of the "refuse" templates, or "不发送", as the text sent after a call that was
 * hung up (blacklisted number or refuse time). Saved as the RefuseComeMsg row typed "refuse".
 */
public class RefuseComeMsgActivity extends BaseActivity implements View.OnClickListener{
    private TextView currentTemplate;
    private ListView templateLv;
    private TextView refuseMsgOk;
    private ImageView refuseMsgBackIcon;
    private List<MessageTemplate> datas;
    private RefuseComeMsgDao refuseComeMsgDao;
    private String content;
    private TextView dontSendTv;
    private String currentContent;
    private TemplateListAdapter adapter;
    private TextView noRefuseTemplate;

    @Override
    protected void initView() {
        currentTemplate = (TextView) findViewById(R.id.current_template);
        templateLv = (ListView) findViewById(R.id.template_list);
        refuseMsgOk = (TextView) findViewById(R.id.refuse_msg_ok);
        refuseMsgBackIcon = (ImageView) findViewById(R.id.refuse_msg_back_icon);
        dontSendTv = (TextView) findViewById(R.id.dont_send_tv);
        noRefuseTemplate = (TextView) findViewById(R.id.no_refusetemp);
        findViewById(R.id.tiaozhuan_moban).setOnClickListener(this);
        refuseComeMsgDao = DBUtil.initDb(new GreenDaoContext()).getRefuseComeMsgDao();
        RefuseComeMsg current = refuseComeMsgDao.queryBuilder().where(RefuseComeMsgDao.Properties.Type.eq("refuse")).build().unique();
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
            noRefuseTemplate.setVisibility(View.VISIBLE);
        }else {
            noRefuseTemplate.setVisibility(View.INVISIBLE);
        }
        adapter = new TemplateListAdapter(RefuseComeMsgActivity.this,datas);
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
     * Reloads the "refuse" templates, so templates added through MsgTempActivity show on return.
     */
    private void initDatas() {
        if(datas == null){
            datas = new ArrayList<>();
        }
        datas.clear();
        DaoSession session = DBUtil.initDb(new GreenDaoContext());
        List<MessageTemplate> list = session.getMessageTemplateDao().loadAll();
        for(MessageTemplate template : list){
            if("refuse".equals(template.getType())){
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
        refuseMsgBackIcon.setOnClickListener(this);
        refuseMsgOk.setOnClickListener(this);
        dontSendTv.setOnClickListener(this);
        noRefuseTemplate.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.refuse_msg_back_icon:
                setResult(0);
                finish();
                break;
            case R.id.refuse_msg_ok:
                doSaveSetting();
                finish();
                break;
            case R.id.tiaozhuan_moban:
            case R.id.no_refusetemp:
                startActivity(new Intent(RefuseComeMsgActivity.this,MsgTempActivity.class));
                break;
            case R.id.dont_send_tv:
                currentTemplate.setText("不发送");
                break;
        }
    }

    private void doSaveSetting() {
        content=currentTemplate.getText().toString();
        RefuseComeMsg unique = refuseComeMsgDao.queryBuilder().where(RefuseComeMsgDao.Properties.Type.eq("refuse")).build().unique();
        if(unique==null){
            refuseComeMsgDao.insert(new RefuseComeMsg(null,"refuse",content));
        }else {
            unique.setContent(content);
            refuseComeMsgDao.update(unique);
        }
        setResult(1);
        Toast.makeText(this, "保存成功！", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_refuse_come_msg;
    }
}
