/*
 * A RelativeLayout that holds a banner and, while AdLimitManager reports the current ad may not be
 * clicked, intercepts touches so they never reach the ad. Touches inside four corner squares, 16
 * dp on a side, still pass through. Banner supplies the ad through setAdBean before each request,
 * and the limit key is rebuilt from it on every touch.
 */
package com.wm.common.ad.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.wm.common.ad.AdLimitManager;
import com.wm.common.bean.AdBean;

public class BannerLayout extends RelativeLayout {


    /**
     * Side of each corner square in dp; init converts it to px.
     */
    public static final float CLOSE_AREA_DP_SIZE = 16;

    public BannerLayout(Context context) {
        super(context);
        init();
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public float closeAreaSize;

    private void init() {
        float scale = getResources().getDisplayMetrics().density;
        // For example, density 3.0 gives 48 px.
        closeAreaSize = scale * CLOSE_AREA_DP_SIZE;
    }

    public AdBean adBean;

    /**
     * Bounds are strict, so a touch with x or y exactly 0 or exactly closeAreaSize is outside the
     * square.
     */
    private boolean isClickLT(float x, float y) {
        return x > 0 && x < closeAreaSize && y > 0 && y < closeAreaSize;
    }

    private boolean isClickLB(float x, float y) {
        return x > 0 && x < closeAreaSize && y > getHeight() - closeAreaSize && y < getHeight();
    }

    private boolean isClickRT(float x, float y) {
        return x > getWidth() - closeAreaSize && x < getWidth() && y > 0 && y < closeAreaSize;
    }

    private boolean isClickRB(float x, float y) {
        return x > getWidth() - closeAreaSize && x < getWidth() && y > getHeight() - closeAreaSize && y < getHeight();
    }

    // While clicks are limited, swallow touches except in the corner close areas
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With no ad set yet, touches go to the children as usual.
        if (adBean == null) {
            return false;
        }

        String key = adBean.getPlatform() + "-" + adBean.getType();

        if (AdLimitManager.getInstance().isCanClick(key, adBean.getClickFrequency())) {
            return false;
        }

        float x = ev.getX();
        float y = ev.getY();

        if (isClickLT(x, y) || isClickLB(x, y) || isClickRT(x, y) || isClickRB(x, y)) {
            return false;
        }

        // Returning true sends this gesture's later events to this view's own onTouchEvent, so the
        // ad child gets none of them.
        return true;

    }

    public void setAdBean(AdBean adBean) {
        this.adBean = adBean;
    }
}
