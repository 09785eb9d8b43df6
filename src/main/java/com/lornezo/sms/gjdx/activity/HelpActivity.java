package com.lornezo.sms.gjdx.activity;

import android.view.View;

import com.sms.gjdx.R;

/**
 * How to set the app up.
 */
public class HelpActivity extends BaseActivity {

    @Override
    protected int getContentId() {
        return R.layout.activity_help;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void bindListener() {
        findViewById(R.id.help_back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
