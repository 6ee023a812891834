package com.jalrano.browser.ui;

import android.os.Bundle;

import com.jalrano.browser.R;

import solid.ren.skinlibrary.base.SkinBaseActivity;

/**
 * The settings screen: hosts SettingFragment, whose toolbar back button calls onBackPressed and so
 * finishes this activity.
 */
public class SettingActivity extends SkinBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // After a re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.activity_setting_container, new SettingFragment())
                    .commit();
        }
    }
}
