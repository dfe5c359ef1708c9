/*
 * Sets a value in a PaintState from a time, as FloatTween and IntTween do.
 */
package com.example.liusheng.painboard.tween;

import com.example.liusheng.painboard.brush.PaintState;

/**
 * Tween 用于定义画笔某个或者某些state的属性值会随着时间变化，比如修改线段粗细、整个画笔的透明度等
 * 常用的有 IntTween、FloatTween
 */
public interface Tween {
    void apply(PaintState start, long time);
}
