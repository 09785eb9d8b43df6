package com.lornezo.sms.gjdx.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lornezo.sms.gjdx.Utils.DBUtil;
import com.lornezo.sms.gjdx.model.dao.SendRecord;
import com.lornezo.sms.gjdx.model.dao.SendRecordDao;
import com.sms.gjdx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送记录: every message the app sent after a call (number, time, content), newest first.
 */
public class SendRecordActivity extends BaseActivity implements View.OnClickListener {
    private ImageView sendRecordBackIcon;
    private ListView sendRecordLv;
    private TextView noSendRecord;
    private List<SendRecord> records = new ArrayList<>();

    @Override
    protected int getContentId() {
        return R.layout.activity_send_record;
    }

    @Override
    protected void loadData() {
        records = DBUtil.getSendRecordDao().queryBuilder().orderDesc(SendRecordDao.Properties.Id).list();
    }

    @Override
    protected void initView() {
        sendRecordBackIcon = (ImageView) findViewById(R.id.send_record_back_icon);
        sendRecordLv = (ListView) findViewById(R.id.send_record_lv);
        noSendRecord = (TextView) findViewById(R.id.no_send_record);
        sendRecordLv.setAdapter(new RecordAdapter(this, records));
        sendRecordLv.setEmptyView(noSendRecord);
    }

    @Override
    protected void bindListener() {
        sendRecordBackIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_record_back_icon:
                finish();
                break;
        }
    }

    private static class RecordAdapter extends BaseAdapter {
        private final Context context;
        private final List<SendRecord> records;

        RecordAdapter(Context context, List<SendRecord> records) {
            this.context = context;
            this.records = records;
        }

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_send_record, parent, false);
            }
            SendRecord record = records.get(position);
            ((TextView) convertView.findViewById(R.id.send_record_number)).setText(record.getNumber());
            ((TextView) convertView.findViewById(R.id.send_record_time)).setText(record.getTime());
            ((TextView) convertView.findViewById(R.id.send_record_content)).setText(record.getContent());
            return convertView;
        }
    }
}
