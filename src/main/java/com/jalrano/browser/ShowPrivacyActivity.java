package com.jalrano.browser;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import solid.ren.skinlibrary.base.SkinBaseActivity;

/**
 * Shows the privacy policy (extra "flag" = "p") or the user agreement ("u"), read from plain text
 * files in the assets. Any other or missing flag shows the privacy policy.
 */
public class ShowPrivacyActivity extends SkinBaseActivity {
    private static final String TAG = "ShowPrivacyActivity";
    private static final String EXTRA_FLAG = "flag";
    private static final String PRIVACY_POLICY_FILE = "privacy_policy.txt";
    private static final String USER_AGREEMENT_FILE = "user_agreement.txt";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_privacy);
        TextView textView = (TextView) findViewById(R.id.show_privacy_text);
        boolean agreement = "u".equals(getIntent().getStringExtra(EXTRA_FLAG));
        setTitle(agreement ? "用户协议" : "隐私政策");
        textView.setText(readAsset(agreement ? USER_AGREEMENT_FILE : PRIVACY_POLICY_FILE));
    }

    /**
     * Reads a UTF-8 asset file whole. A file that cannot be read gives an empty string.
     */
    private String readAsset(String name) {
        InputStream in = null;
        try {
            in = getAssets().open(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.e(TAG, "cannot read asset " + name, e);
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
