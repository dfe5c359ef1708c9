package com.example.liusheng.painboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.aihuajingji.ahjj.R;
import com.example.liusheng.painboard.helper.AnalyticsTracker;
import com.wm.common.ad.AdLimitManager;
import com.wm.common.ad.AdManager;
import com.wm.common.ad.splash.SplashAdapter;
import com.wm.common.ad.splash.SplashLayout;
import com.wm.common.analysis.AnalysisManager;
import com.wm.common.privacy.PrivacyManager;
import com.wm.common.util.RemoteConfigUtil;

/**
 * The app's splash: privacy consent, then the start-up that waits for it (analytics, remote config,
 * then the ad limits from that config), then the "launch" splash ad, then the first screen.
 */
public class SplashActivity extends AppCompatActivity {

	/** Sent by RemoteConfigUtil once the remote config has been handled and the ad SDKs started. */
	public static final String AD_LOGIC_ACTION = "com.wm.ad.splash.adlogic";
	/** The first screen opens after this long at most, whatever the config or the ad do. */
	public static final long TIME_LIMIT = 5000;

	private SplashLayout splashLayout;
	private boolean registered;
	private boolean mainOpened;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private final Runnable openMain = new Runnable() {
		@Override
		public void run() {
			openMain();
		}
	};

	private final BroadcastReceiver adLogicReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			AdLimitManager.getInstance().setEnable(true);
			AdLimitManager.getInstance().init();
			showSplashAd();
		}
	};

	private final PrivacyManager.Callback privacyCallback = new PrivacyManager.Callback() {
		@Override
		public void onSure() {
			afterConsent();
		}

		@Override
		public void onCancel() {
			// refusing the policy ends the app
			finishAffinity();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wm_activity_splash);
		splashLayout = findViewById(R.id.splash_container);
		AnalyticsTracker.logSplashEnter(this);

		PrivacyManager privacy = PrivacyManager.getInstance();
		if (!privacy.hasAgreePrivacyPolicy()) {
			privacy.showPolicyCheckDialog(this, privacyCallback);
		} else if (privacy.showPolicyUpdateDialog(this, privacyCallback) == null) {
			afterConsent();
		}
	}

	private void afterConsent() {
		AnalysisManager.getInstance().init();
		IntentFilter filter = new IntentFilter(AD_LOGIC_ACTION);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(adLogicReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(adLogicReceiver, filter);
		}
		registered = true;
		RemoteConfigUtil.getRemoteConfig();
		handler.postDelayed(openMain, TIME_LIMIT);
	}

	private void showSplashAd() {
		AdManager.getInstance().preloadSplash(this, "launch", new SplashAdapter.SplashListener() {
			@Override
			public void onLoaded() {
			}

			@Override
			public void onShow() {
				// the ad runs until it closes
				handler.removeCallbacks(openMain);
			}

			@Override
			public void onClick() {
			}

			@Override
			public void onClose() {
				openMain();
			}

			@Override
			public void onError(String code, String message) {
				openMain();
			}
		});
		AdManager.getInstance().showSplash(splashLayout);
	}

	private void openMain() {
		if (mainOpened || isFinishing()) {
			return;
		}
		mainOpened = true;
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(openMain);
		if (registered) {
			unregisterReceiver(adLogicReceiver);
		}
		AdManager.getInstance().destroySplash();
		super.onDestroy();
	}
}
