/*
 * Moves one float of a PaintState from startValue to endValue across a time window. apply clamps
 * to the end values outside the window. Inside it, apply maps the elapsed fraction through the
 * interpolator, which is linear unless one is given.
 */
package com.example.liusheng.painboard.tween;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.example.liusheng.painboard.brush.PaintState;

public class FloatTween implements Tween {
    //动画开始值和结束值
    private float startValue;
    private float endValue;
    //动画开始时间和结束时间
    private long startTime;
    private long endTime;
    //动画总时长
    private long duration;
    //(endValue - startValue)
    private float delta;
    //插值函数
    private Interpolator interpolator;

    public FloatTween(float startValue, float endValue, long startTime,
            long endTime) {
        this(startValue, endValue, startTime, endTime, new LinearInterpolator());
    }

    public FloatTween(float startValue, float endValue, long startTime,
            long endTime, Interpolator interpolator) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = endTime - startTime;
        this.delta = endValue - startValue;
        this.interpolator = interpolator;
    }

    @Override
    public void apply(PaintState start, long time) {
        // Both bounds are exclusive, so a time equal to startTime or endTime is interpolated, at
        // fractions 0 and 1.
        if (time < startTime) {
            //尚未到达动画生效时间(当前时间小于动画开始时间)，状态值设为startValue
            start.floatValue = startValue;
        } else if (time > endTime) {
            //动画已经结束(当前时间大于动画结束时间)，状态值设为endValue
            start.floatValue = endValue;
        } else {
            //通过当前时间并按比例的插值函数，计算当前时间的状态值
            float dt = (time - startTime) * 1.0f / duration;//比例值(0～1)
            float s = interpolator.getInterpolation(dt);//插值(0～1)
            // E.g. going from 0 to 10 over times 1000 to 2000, the linear default gives 5 at time
            // 1500.
            start.floatValue = startValue + delta * s;
        }
    }
}
