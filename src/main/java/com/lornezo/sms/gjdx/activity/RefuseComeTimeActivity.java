package com.lornezo.sms.gjdx.activity;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.lornezo.sms.gjdx.Utils.DBUtil;
import com.lornezo.sms.gjdx.Utils.GreenDaoContext;
import com.lornezo.sms.gjdx.model.dao.RefuseComeTime;
import com.lornezo.sms.gjdx.model.dao.RefuseComeTimeDao;
import com.sms.gjdx.R;

import java.util.Locale;

/**
 * 拒接时间: picks the start and end of the refuse window. Saved as the RefuseComeTime rows typed
 * "start" and "end", each time as "HH : mm" (the form SettingActivity shows and DateUtil.isRefuse
 * reads).
 */
public class RefuseComeTimeActivity extends BaseActivity implements View.OnClickListener{
    private ImageView refuseTimeBackIcon;
    private TextView refuseTimeOk;
    private RelativeLayout startRl;
    private RelativeLayout endRl;
    private TextView startTv;
    private TextView endTv;
    private RefuseComeTimeDao refuseComeTimeDao;
    private String start;
    private String end;

    @Override
    protected void initView() {
        refuseTimeBackIcon = (ImageView) findViewById(R.id.refuse_time_back_icon);
        refuseTimeOk = (TextView) findViewById(R.id.refuse_time_ok);
        startRl = (RelativeLayout) findViewById(R.id.refuse_start_rl);
        endRl = (RelativeLayout) findViewById(R.id.refuse_end_rl);
        startTv = (TextView) findViewById(R.id.refuse_start_tv);
        endTv = (TextView) findViewById(R.id.refuse_end_tv);
        startTv.setText(start);
        endTv.setText(end);
    }

    @Override
    protected void loadData() {
        refuseComeTimeDao = DBUtil.initDb(new GreenDaoContext()).getRefuseComeTimeDao();
        RefuseComeTime startTime = refuseComeTimeDao.queryBuilder().where(RefuseComeTimeDao.Properties.Type.eq("start")).build().unique();
        RefuseComeTime endTime = refuseComeTimeDao.queryBuilder().where(RefuseComeTimeDao.Properties.Type.eq("end")).build().unique();
        start = startTime == null ? "00 : 00" : startTime.getTime();
        end = endTime == null ? "00 : 00" : endTime.getTime();
    }

    @Override
    protected void bindListener() {
        refuseTimeBackIcon.setOnClickListener(this);
        refuseTimeOk.setOnClickListener(this);
        startRl.setOnClickListener(this);
        endRl.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.refuse_time_back_icon:
                setResult(0);
                finish();
                break;
            case R.id.refuse_start_rl:
                showTimePicker(startTv);
                break;
            case R.id.refuse_end_rl:
                showTimePicker(endTv);
                break;
            case R.id.refuse_time_ok:
                doSaveSetting();
                finish();
                break;
        }
    }

    /**
     * Opens a 24-hour picker set to the time the row shows; the picked time replaces it.
     */
    private void showTimePicker(final TextView timeTv) {
        int hour = 0;
        int minute = 0;
        try {
            String[] parts = timeTv.getText().toString().split(":");
            hour = Integer.parseInt(parts[0].trim());
            minute = Integer.parseInt(parts[1].trim());
        } catch (Exception e) {
        }
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                timeTv.setText(formatTime(hourOfDay, minute));
            }
        }, hour, minute, true).show();
    }

    private static String formatTime(int hour, int minute) {
        return String.format(Locale.US, "%02d : %02d", hour, minute);
    }

    private void doSaveSetting() {
        saveTime("start", startTv.getText().toString());
        saveTime("end", endTv.getText().toString());
        setResult(1);
        Toast.makeText(this, "保存成功！", Toast.LENGTH_SHORT).show();
    }

    private void saveTime(String type, String time) {
        RefuseComeTime unique = refuseComeTimeDao.queryBuilder().where(RefuseComeTimeDao.Properties.Type.eq(type)).build().unique();
        if(unique == null){
            refuseComeTimeDao.insert(new RefuseComeTime(null, type, time));
        }else {
            unique.setTime(time);
            refuseComeTimeDao.update(unique);
        }
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_refuse_come_time;
    }
}
