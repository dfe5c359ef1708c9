package com.example.liusheng.painboard;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.aihuajingji.ahjj.R;
import com.example.liusheng.painboard.helper.AnalyticsTracker;

/**
 * PLACEHOLDER of the launch branch: the real first screen comes from the "Free drawing" issue and
 * replaces this file at merge (keeping the logMainEnter call).
 */
public class MainActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		AnalyticsTracker.logMainEnter(this);
	}
}
