/*
 * Stand-in for the Pangle ad SDK's set-up (com.bytedance.sdk.openadsdk.TTAdConfig), which can't be had
 * here: the stand-in ads need none of these settings.
 */
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {

    public static final class Builder {

        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        /**
         * Every setting above is dropped here, whereas the real builder keeps the app id and the
         * other settings for TTAdSdk.init.
         */
        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
