/*
 * Container for splash ad views that can block touches to its children when the click limit for
 * its ad config is reached.
 */
package com.wm.common.ad.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.wm.common.ad.AdLimitManager;
import com.wm.common.bean.AdBean;

public class SplashLayout extends RelativeLayout {

    public AdBean adBean;

    /**
     * Returning true takes the touch away from the child ad views. A null adBean lets every touch
     * through; otherwise AdLimitManager.isCanClick decides, using the same platform-type key
     * Splash uses and the bean's click frequency.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (adBean == null) {
            return false;
        }
        String key = adBean.getPlatform() + "-" + adBean.getType();
        return !AdLimitManager.getInstance().isCanClick(key, adBean.getClickFrequency());
    }

    public SplashLayout(Context context) {
        super(context);
    }

    public SplashLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SplashLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SplashLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setAdBean(AdBean adBean) {
        this.adBean = adBean;
    }


}
