/*
 * Sets up the shared library once per process. It keeps the application as a static context and
 * fills the CommonConfig singleton from manifest meta-data and app info. It then points the API
 * wrapper, feedback and remote config at the server root read from WM_SERVER_URL, and finally logs
 * the app start.
 */
package com.example.liusheng.painboard.Other;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.aihuajingji.ahjj.R;
import com.dream.lib.DreamUtils;
import com.example.liusheng.painboard.helper.AnalyticsTracker;
import com.wm.common.CommonConfig;
import com.wm.common.common.FlavorConstant;
import com.wm.common.feedback.FeedbackManager;
import com.wm.common.user.Api;
import com.wm.common.util.RemoteConfigUtil;
import com.wm.common.util.SPUtil;

public class MyApplication extends Application {

	/**
	 * Manifest meta-data with the back end's root address (ends in "/"); a system property of the
	 * same name overrides it for a run.
	 */
	public static final String SERVER_URL = "WM_SERVER_URL";

	private static Context context;

	public static Context getContext() {
		return context;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before the library calls below run, so getContext already returns this
		// application while they run.
		context = this;
		String server = DreamUtils.getMetaDataValueByKey(this, SERVER_URL);

		CommonConfig config = CommonConfig.getInstance();
		config.context = this;
		config.isCN = true;
		config.appName = getString(R.string.app_name);
		config.flavor = FlavorConstant.FLAVOR_OTHER;
		// The debug setting follows the build's debuggable flag, not a meta-data value.
		config.debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		config.apiKey = DreamUtils.getMetaDataValueByKey(this, "WM_API_KEY");
		config.baiduAnalysisAppKey = DreamUtils.getMetaDataValueByKey(this, "BaiduMobAd_STAT_ID");
		config.remoteConfigAppFlag = getPackageName();
		// Endpoint paths are appended to the root read above by plain concatenation.
		config.remoteConfigUrl = server + "appConfig/api/config";
		config.policyFileName = "privacy.html";
		config.protocolFileName = "protocol.html";
		config.phoneLoginActivity = com.wm.common.user.auth.activity.LoginActivity.class;

		// The preferences name is set to the package name before RemoteConfigUtil.initConfig runs.
		SPUtil.setSpName(getPackageName());
		Api.wrapApi(server);
		FeedbackManager.FEEDBACK_URL = server + "Statistics_branch/transit/addData";
		RemoteConfigUtil.initConfig(this);
		AnalyticsTracker.logAppStart(this);
	}
}
