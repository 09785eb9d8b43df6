package com.lornezo.sms.gjdx.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornezo.sms.gjdx.fragment.ComeFragment;
import com.lornezo.sms.gjdx.fragment.MissedFragment;
import com.lornezo.sms.gjdx.fragment.OutFragment;
import com.lornezo.sms.gjdx.fragment.RefuseFragment;
import com.sms.gjdx.R;

/**
 * 短信模板: four tabs (来电, 去电, 未接, 拒接), each showing the templates of one type in its
 * fragment. The fragments read the database only when created, so the shown tab is rebuilt
 * after a save on the add or edit screen.
 */
public class MsgTempActivity extends BaseActivity implements View.OnClickListener,
        ComeFragment.OnFragmentInteractionListener, OutFragment.OnFragmentInteractionListener,
        MissedFragment.OnFragmentInteractionListener, RefuseFragment.OnFragmentInteractionListener {
    private static final String KEY_TAB = "tab";
    private ImageView msgTempBackIcon;
    private TextView msgTempAdd;
    private TextView[] tabs;
    private int currentTab = 0; //0来电 1去电 2未接 3拒接，与AddMsgActivity的type一致

    @Override
    protected int getContentId() {
        return R.layout.activity_msg_temp;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        msgTempBackIcon = (ImageView) findViewById(R.id.msg_temp_back_icon);
        msgTempAdd = (TextView) findViewById(R.id.msg_temp_add);
        tabs = new TextView[]{(TextView) findViewById(R.id.msg_temp_tab_come),
                (TextView) findViewById(R.id.msg_temp_tab_out),
                (TextView) findViewById(R.id.msg_temp_tab_miss),
                (TextView) findViewById(R.id.msg_temp_tab_refuse)};
        showTab(currentTab);
    }

    @Override
    protected void bindListener() {
        msgTempBackIcon.setOnClickListener(this);
        msgTempAdd.setOnClickListener(this);
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.msg_temp_back_icon:
                finish();
                break;
            case R.id.msg_temp_add:
                Intent intent = new Intent(this, AddMsgActivity.class);
                intent.putExtra("type", currentTab);
                startActivityForResult(intent, 1);
                break;
            default:
                for (int i = 0; i < tabs.length; i++) {
                    if (tabs[i] == v) {
                        showTab(i);
                    }
                }
                break;
        }
    }

    /**
     * Puts a new fragment of tab index into the container; a new fragment reloads its templates.
     */
    private void showTab(int index) {
        currentTab = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == index ? getResources().getColor(R.color.titleBg) : 0xFF333333);
            tabs[i].setBackgroundColor(i == index ? 0xFFFFFFFF : 0x00000000);
        }
        Fragment fragment;
        switch (index) {
            case 1:
                fragment = OutFragment.newInstance("", "");
                break;
            case 2:
                fragment = MissedFragment.newInstance("", "");
                break;
            case 3:
                fragment = RefuseFragment.newInstance("", "");
                break;
            default:
                fragment = ComeFragment.newInstance("", "");
                break;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.msg_temp_container, fragment).commitNowAllowingStateLoss();
    }

    /**
     * Results of this screen's add entry and of the fragments' add and edit requests all pass
     * through here (the fragments' requests first reach the fragment through super).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            showTab(currentTab);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_TAB, currentTab);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        showTab(savedInstanceState.getInt(KEY_TAB, 0));
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }
}
