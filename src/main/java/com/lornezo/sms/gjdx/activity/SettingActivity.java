package com.lornezo.sms.gjdx.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.lornezo.sms.gjdx.Utils.DBUtil;
import com.lornezo.sms.gjdx.Utils.DoBack;
import com.lornezo.sms.gjdx.Utils.GreenDaoContext;
import com.lornezo.sms.gjdx.Utils.MyActivityManager;
import com.lornezo.sms.gjdx.model.VDialog;
import com.lornezo.sms.gjdx.model.dao.CurrentTemplateDao;
import com.lornezo.sms.gjdx.model.dao.CurrentTemplateDaoDao;
import com.lornezo.sms.gjdx.model.dao.DaoSession;
import com.lornezo.sms.gjdx.model.dao.Msg106Switch;
import com.lornezo.sms.gjdx.model.dao.Msg106SwitchDao;
import com.lornezo.sms.gjdx.model.dao.RefuseComeMsg;
import com.lornezo.sms.gjdx.model.dao.RefuseComeMsgDao;
import com.lornezo.sms.gjdx.model.dao.RefuseComeTime;
import com.lornezo.sms.gjdx.model.dao.RefuseComeTimeDao;
import com.lornezo.sms.gjdx.model.dao.RepeatMode;
import com.lornezo.sms.gjdx.model.dao.RepeatModeDao;
import com.lornezo.sms.gjdx.model.dao.SmsCount;
import com.sms.gjdx.R;

import org.greenrobot.greendao.database.Database;

/**
 * Settings hub: shows the saved "come", "out" and "miss" templates, the refuse time window, the
 * refuse message, the repeat mode and the 106 switch, and opens an editor for each. A child that
 * saves returns result 1, and this screen then rebuilds itself.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener{
    private String start;
    private String end;
    private ImageView settingBackIcon;
    private RelativeLayout comeMsgRl;
    private TextView settingComeMsgTv;
    private RelativeLayout outMsgRl;
    private TextView settingOutMsgTv;
    private RelativeLayout missMsgRl;
    private TextView settingMissMsgTv;
    private RelativeLayout refuseTime;
    private TextView refuseTimeTv;
    private RelativeLayout refuseMsg;
    private TextView refuseMsgTv;
    private RelativeLayout repeatMode;
    private RelativeLayout settingAccount;
    private String refuse;
    private String repeatStr;
    private TextView repeatTv;
    private Switch switch106;
    private View alertView;
    VDialog vDialog;

    @Override
    protected void initView() {
        settingBackIcon = (ImageView) findViewById(R.id.setting_back_icon);
        comeMsgRl = (RelativeLayout) findViewById(R.id.come_msg_rl);
        outMsgRl = (RelativeLayout) findViewById(R.id.out_msg_rl);
        missMsgRl = (RelativeLayout) findViewById(R.id.miss_msg_rl);
        refuseTime = (RelativeLayout) findViewById(R.id.refuse_time_rl);
        refuseMsg = (RelativeLayout) findViewById(R.id.refuse_msg_rl);
        repeatMode = (RelativeLayout) findViewById(R.id.repeat_rl);
        settingAccount = (RelativeLayout) findViewById(R.id.setting_account_rl);
        settingComeMsgTv = (TextView) findViewById(R.id.settingcomemsg_tv);
        settingOutMsgTv = (TextView) findViewById(R.id.settingoutmsg_tv);
        settingMissMsgTv = (TextView) findViewById(R.id.settingmissmsg_tv);
        refuseTimeTv = (TextView) findViewById(R.id.settingrefusetime_tv);
        refuseMsgTv = (TextView) findViewById(R.id.settingrefusemsg_tv);
        repeatTv = (TextView) findViewById(R.id.settingrepeat_tv);
        switch106 = (Switch) findViewById(R.id.switch_106);
        LayoutInflater inflater = LayoutInflater.from(this);
        alertView = inflater.inflate(R.layout.alert_dialog_layout, null,false);
        initTv();
    }

    /**
     * Reads every setting from greenDAO and fills the labels, using fallback text wherever a row
     * is missing. The whole method runs again whenever the screen is reloaded.
     */
    private void initTv(){
        DaoSession session = DBUtil.initDb(GreenDaoContext.getInstance());
        Database database = session.getDatabase();
        String comeMsgStr = "未设置";
        CurrentTemplateDaoDao currentTemplateDaoDao = session.getCurrentTemplateDaoDao();
        // ifNotExists is true, so the table is created on first run and left alone afterwards. The
        // queries below then never hit a missing table. The same pattern is used for each DAO
        // below.
        CurrentTemplateDaoDao.createTable(database,true);
        // unique() returns null when no row matches and throws when more than one does. Each Type
        // must therefore stay a single row. The editor screens keep this by updating an existing
        // row instead of inserting a second one.
        CurrentTemplateDao comeTemplate = currentTemplateDaoDao.queryBuilder().where(CurrentTemplateDaoDao.Properties.Type.eq("come")).build().unique();
        if(comeTemplate !=null){
            comeMsgStr = comeTemplate.getContent();
        }
        String outMsgStr = "未设置";
        CurrentTemplateDao outTemplate = currentTemplateDaoDao.queryBuilder().where(CurrentTemplateDaoDao.Properties.Type.eq("out")).build().unique();
        if(outTemplate !=null){
            outMsgStr = outTemplate.getContent();
        }
        String missMsgStr = "未设置";
        CurrentTemplateDao missTemplate = currentTemplateDaoDao.queryBuilder().where(CurrentTemplateDaoDao.Properties.Type.eq("miss")).build().unique();
        if(missTemplate !=null){
            missMsgStr = missTemplate.getContent();
        }
        RefuseComeTimeDao refuseComeTimeDao = session.getRefuseComeTimeDao();
        RefuseComeTimeDao.createTable(database,true);
        RefuseComeTime startTime = refuseComeTimeDao.queryBuilder().where(RefuseComeTimeDao.Properties.Type.eq("start")).unique();
        RefuseComeTime endTime = refuseComeTimeDao.queryBuilder().where(RefuseComeTimeDao.Properties.Type.eq("end")).unique();
        // Missing rows default to "00 : 00". With neither row, the label reads "00 : 00到00 : 00".
        if(startTime == null){
            start = "00 : 00";
        }else{
            start = startTime.getTime();
        }
        if(endTime == null){
            end = "00 : 00";
        }else{
            end = endTime.getTime();
        }
        String refuseTimeStr = start+"到"+end;
        RefuseComeMsgDao refuseComeMsgDao = session.getRefuseComeMsgDao();
        RefuseComeMsgDao.createTable(database,true);
        RefuseComeMsg refuseComeMsg = refuseComeMsgDao.queryBuilder().where(RefuseComeMsgDao.Properties.Type.eq("refuse")).build().unique();
        if(refuseComeMsg == null){
            refuse = "未设置";
        }else{
            refuse = refuseComeMsg.getContent();
        }
        RepeatModeDao repeatModeDao = session.getRepeatModeDao();
        RepeatModeDao.createTable(database,true);
        // Looked up by primary key 1, not by type. The resulting text is also what RepeatActivity
        // receives as "selected".
        RepeatMode repeat = repeatModeDao.queryBuilder().where(RepeatModeDao.Properties.Id.eq(1)).build().unique();
        if(repeat == null){
            repeatStr = "每次发送";
        }else {
            repeatStr = repeat.getType();
        }

        settingComeMsgTv.setText(comeMsgStr);
        settingOutMsgTv.setText(outMsgStr);
        settingMissMsgTv.setText(missMsgStr);
        refuseTimeTv.setText(refuseTimeStr);
        refuseMsgTv.setText(refuse);
        repeatTv.setText(repeatStr);
        Msg106SwitchDao msg106SwitchDao = session.getMsg106SwitchDao();
        Msg106SwitchDao.createTable(database,true);

        // The switch state lives in the single row with key 1. On first run an "off" row is
        // inserted and reloaded, so the listener always has a persisted entity to update.
        Msg106Switch msg106Switch = msg106SwitchDao.load(1L);
        if(msg106Switch == null){
            msg106SwitchDao.insert(new Msg106Switch(1L,"off"));
            msg106Switch = msg106SwitchDao.load(1L);
        }else {
            // Any stored state other than "on" counts as off.
            if(msg106Switch.getState().equals("on")){
                switch106.setChecked(true);
            }else {
                switch106.setChecked(false);
            }
        }

        // The anonymous listener can only capture effectively final locals, and msg106Switch is
        // reassigned above.
        final Msg106Switch finalMsg106Switch = msg106Switch;
        // The listener is attached after the initial setChecked. Restoring the saved state
        // therefore runs no checks and writes nothing.
        switch106.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // DBUtil.getPermissionType() is called right before every vip.isIsout() check in
                // this class.
                DBUtil.getPermissionType();
                if(vip.isIsout()){
                    // Calling setChecked(false) on a switch that is on fires this listener again,
                    // with isChecked false.
                    switch106.setChecked(false);
                    showAlertDialog();
                    return;
                }
                // Without the SmsCount row with key 1, the change is rejected and the switch is
                // reset, so nothing is written.
                SmsCount smsCount = DBUtil.getSmsCountDao().load(1L);
                if(smsCount == null){
                    Toast.makeText(SettingActivity.this, "未配置短信帐号，请先配置短信帐号和密码！", Toast.LENGTH_SHORT).show();
                    switch106.setChecked(false);
                    return;
                }
                // Only "on" and "off" are written, which matches the check done on load.
                if(isChecked){
                    finalMsg106Switch.setState("on");
                    msg106SwitchDao.update(finalMsg106Switch);
                }else {
                    finalMsg106Switch.setState("off");
                    msg106SwitchDao.update(finalMsg106Switch);
                }
            }
        });
    }

    /**
     * The first call builds and shows the dialog through VDialog.Builder, on the activity that
     * MyActivityManager reports as current. Later calls re-show the same instance.
     */
    private void showAlertDialog() {
        if(vDialog != null){
            vDialog.show();
        }else {
            vDialog = new VDialog.Builder(MyActivityManager.getInstance().getCurrentActivity()).show();

        }
    }


    @Override
    protected void loadData() {




    }

    @Override
    protected void bindListener() {
        settingBackIcon.setOnClickListener(this);
        comeMsgRl.setOnClickListener(this);
        outMsgRl.setOnClickListener(this);
        missMsgRl.setOnClickListener(this);
        refuseTime.setOnClickListener(this);
        refuseMsg.setOnClickListener(this);
        repeatMode.setOnClickListener(this);
        settingAccount.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.setting_back_icon:
                DoBack.doBack();
                break;
            case R.id.come_msg_rl:
                // Every child is started with request code 1. onActivityResult ignores the code
                // and looks only at the result.
                startActivityForResult(new Intent(SettingActivity.this,SettingComeMsgActivity.class),1);
                break;
            case R.id.out_msg_rl:
                startActivityForResult(new Intent(SettingActivity.this,SettingOutMsgActivity.class),1);
                break;
            case R.id.miss_msg_rl:
                startActivityForResult(new Intent(SettingActivity.this,SettingMissMsgActivity.class),1);
                break;
            // Only the refuse time and repeat entries are gated on vip.isIsout(). The other
            // entries always open.
            case R.id.refuse_time_rl:
                DBUtil.getPermissionType();
                if(!vip.isIsout()){
                    startActivityForResult(new Intent(SettingActivity.this,RefuseComeTimeActivity.class),1);
                }else {
                    showAlertDialog();
                }
                break;
            case R.id.refuse_msg_rl:
                startActivityForResult(new Intent(SettingActivity.this,RefuseComeMsgActivity.class),1);
                break;
            case R.id.repeat_rl:
                DBUtil.getPermissionType();
                if(!vip.isIsout()){
                    Intent intent = new Intent(SettingActivity.this,RepeatActivity.class);
                    intent.putExtra("selected",repeatStr);
                    startActivityForResult(intent,1);
                }else {
                    showAlertDialog();
                }
                break;
            case R.id.setting_account_rl:
                startActivityForResult(new Intent(SettingActivity.this,ConfigUserAcountsActivity.class),1);
                break;

        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Children return 1 after saving and 0 on back, so only a save rebuilds this screen.
        if(resultCode==1){
            ReloadActivity();
        }
    }

    /**
     * Restarts the activity with its own intent so that initTv re-reads every setting.
     * overridePendingTransition(0, 0) around finish and start suppresses the exit and enter
     * animations.
     */
    private  void ReloadActivity()
    {
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }
    @Override
    protected int getContentId() {
        return R.layout.activity_setting;
    }



}
