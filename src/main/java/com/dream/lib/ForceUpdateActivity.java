package com.dream.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * Shown when DREAM_API answers isUpdate = 1: the update notice of that answer ("updateMsg"), and
 * no way on into the app.
 */
public class ForceUpdateActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String notice = "当前版本已停止使用，请更新到最新版本";
        try {
            notice = new JSONObject(getIntent().getStringExtra("result")).optString("updateMsg", notice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(50, 50, 50, 50);
        textView.setText(notice);
        setContentView(textView);
    }
}
