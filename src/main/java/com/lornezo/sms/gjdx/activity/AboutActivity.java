package com.lornezo.sms.gjdx.activity;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.sms.gjdx.R;

/**
 * The app's name and the version name of its package.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected int getContentId() {
        return R.layout.activity_about;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.about_name)).setText(getApplicationInfo().loadLabel(getPackageManager()));
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        ((TextView) findViewById(R.id.about_version)).setText("版本号：V" + version);
    }

    @Override
    protected void bindListener() {
        findViewById(R.id.about_back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
