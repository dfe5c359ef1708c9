/*
 * Moves the int value of a PaintState between two ints over a time window. Outside the window it
 * is clamped, and inside it the interpolated value is cast to int.
 */
package com.example.liusheng.painboard.tween;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.example.liusheng.painboard.brush.PaintState;

public class IntTween implements Tween {
    private int startValue;
    private int endValue;
    private long startTime;
    private long endTime;
    /**
     * Stored as floats, so the fraction and the product with the interpolation are computed in
     * float.
     */
    private float duration;
    private float delta;
    private Interpolator interpolator;

    public IntTween(int startValue, int endValue, long startTime,
            long endTime) {
        this(startValue, endValue, startTime, endTime, new LinearInterpolator());
    }

    public IntTween(int startValue, int endValue, long startTime,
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
        if (time < startTime) {
            //尚未到达动画生效时间(当前时间小于动画开始时间)，状态值设为startValue
            start.intValue = startValue;
        } else if (time > endTime) {
            //动画已经结束(当前时间大于动画结束时间)，状态值设为endValue
            start.intValue = endValue;
        } else {
            //通过当前时间，比例关系与动画时长、插值函数，计算当前时间的状态值
            float dt = (time - startTime) * 1.0f / duration;
            float s = interpolator.getInterpolation(dt);
            // The cast truncates toward zero; e.g. from 0 to 10 at fraction 0.55 gives 5, and from
            // 0 to -10 gives -5.
            start.intValue = (int) (startValue + delta * s);
        }
    }
}
