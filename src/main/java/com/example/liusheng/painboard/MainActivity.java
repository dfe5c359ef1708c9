/*
 * Home screen with two entries, free drawing and dynamic drawing. It logs the visit on create,
 * then logs each choice before starting DrawingActivity or DynamicActivity.
 */
package com.example.liusheng.painboard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.aihuajingji.ahjj.R;
import com.example.liusheng.painboard.helper.AnalyticsTracker;

/**
 * 首页：进入自由画、动态画
 */
public class MainActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		AnalyticsTracker.logMainEnter(this);
		// No finish() follows, so pressing Back on either drawing screen returns here.
		findViewById(R.id.btn_free).setOnClickListener(v -> {
			AnalyticsTracker.logDrawMainFree(this);
			startActivity(new Intent(this, DrawingActivity.class));
		});
		findViewById(R.id.btn_dynamic).setOnClickListener(v -> {
			AnalyticsTracker.logDrawMainDynamic(this);
			startActivity(new Intent(this, DynamicActivity.class));
		});
	}
}
