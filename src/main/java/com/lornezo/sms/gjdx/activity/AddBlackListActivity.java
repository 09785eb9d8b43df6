/*
 * Lets the user type one phone number, saves it to the black-list table and returns to
 * BlackListActivity. initView loads the existing entries once, and getNum uses that list to reject
 * duplicates, so entries added elsewhere while this screen is open are not seen.
 */
package com.lornezo.sms.gjdx.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lornezo.sms.gjdx.Utils.DBUtil;
import com.lornezo.sms.gjdx.model.dao.BlackList;
import com.sms.gjdx.R;

import java.util.List;

public class AddBlackListActivity extends BaseActivity implements View.OnClickListener {

    private ImageView addBlackBackIcon;
    private TextView baocunTv;
    private List<BlackList> blackLists;
    private EditText addNumsEt;

    @Override
    protected void initView() {
        addBlackBackIcon = (ImageView) findViewById(R.id.add_black_back_icon);
        baocunTv = (TextView) findViewById(R.id.add_black_list_baocun);
        addNumsEt = (EditText) findViewById(R.id.add_black_list_et);
        // Snapshot of the table taken at start; isNoRepeat checks against this list only.
        blackLists = DBUtil.getBlackListDao().loadAll();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getContentId() {
        return R.layout.activity_add_black_list;
    }

    @Override
    protected void bindListener() {
        addBlackBackIcon.setOnClickListener(this);
        baocunTv.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_black_back_icon:
                // Both the back icon and a successful save open BlackListActivity again before
                // finishing this screen.
                startActivity();
                finish();
                break;
            case R.id.add_black_list_baocun:
                String num = getNum();   //获得输入的号码
                Log.d("test", "onClick: -----" + num);
                // getNum returns "" for invalid or duplicate input after showing its own toast.
                // Nothing is saved then, and the screen stays open.
                if (num.equals("")) {  //判断是否过滤空值号码
                    break;
                } else {
                    DBUtil.getBlackListDao().insert(new BlackList(null, num));
                    Log.e("test", "插入成功啦！插入号码=" + num);
                    startActivity();
                    finish();
                }
                break;
        }
    }

    private void startActivity() {
        startActivity(new Intent(AddBlackListActivity.this, BlackListActivity.class));
    }

    //获得输入
    public String getNum() {
        //过滤非法号码
        String num = addNumsEt.getText().toString();
        // A number is accepted only if it is exactly 11 characters long, starts with "1" and is
        // not already listed. For example, "12345678901" passes when absent, and a 10-character
        // entry gets the invalid-number toast.
        if (num.length() == 11 && num.startsWith("1") && isNoRepeat(num)) {
            return num;
        } else if (num.length() == 11 && num.startsWith("1") && !isNoRepeat(num)) {
            Toast.makeText(this, "此号码已在黑名单中", Toast.LENGTH_SHORT).show();
            return "";
        } else {
            Toast.makeText(this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
            return "";
        }
    }

    //判断是否有重复号码
    private boolean isNoRepeat(String curString) {
        boolean flag = true;
        // Empty input counts as not repeated. Otherwise any exact string match in the snapshot
        // marks it as a repeat.
        if (curString.equals("")) {

        } else {
            for (BlackList blackList : blackLists) {
                if (blackList.getNumber().equals(curString)) {
                    flag = false;
                }
            }
        }
        return flag;
    }
}
