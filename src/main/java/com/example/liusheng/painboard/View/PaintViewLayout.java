/*
 * A container that inflates a PaintView and lets two fingers zoom and pan that view and rotate the
 * container itself, while single-finger touches pass down to PaintView for drawing.
 * dispatchTouchEvent takes gesture baselines (finger distance, midpoint and angle) when the second
 * finger lands and applies the changes on each move after the tap timeout. Scale is held between
 * 0.6 and 5.0. After each move, clampPosition pulls the edges of a zoomed-in PaintView back over
 * the layout's bounds. resetView restores position, scale and rotation.
 */
package com.example.liusheng.painboard.View;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.aihuajingji.ahjj.R;

public class PaintViewLayout extends RelativeLayout {
    Context context;

    /**
     * Moves within this many milliseconds of ACTION_DOWN are ignored.
     */
    private static final long tapTimeout = ViewConfiguration.getTapTimeout();

    PaintView paintView;
    private PointF oldPointer = null;
    private float oldDistance;
    private float oldAngle;
    private float pivotX;
    private float pivotY;
    private boolean rotationEnabled = true; // 是否允许旋转
    private float[] matrixValues;
    /**
     * Moves only transform the view while this equals "PaintViewLayout"; it starts as "Draw" and
     * is emptied on ACTION_UP.
     */
    String touchState;
    float initialRotation;

    /**
     * Returns null unless exactly two pointers are down.
     */
    public static PointF getMidpoint(MotionEvent event) {
        if (event.getPointerCount() != 2) {
            return null; // 必须保证当前有2根手指按到屏幕上
        } else {
            // 计算中点
            float x = (event.getX(0) + event.getX(1)) / 2;
            float y = (event.getY(0) + event.getY(1)) / 2;
            return new PointF(x, y);
        }
    }

    /**
     * Gives the angle of the line from pointer 1 to pointer 0 in degrees, from -180 to 180. It
     * returns 0 for any other pointer count, and also for fingers side by side with pointer 0 on
     * the right.
     */
    public static float getRotationAngle(MotionEvent event) {
        if (event.getPointerCount() != 2) {
            return 0;//不是两根手指时返回0度
        }
        // 两点坐标差
        double dx = event.getX(0) - event.getX(1);
        double dy = event.getY(0) - event.getY(1);
        // atan2(y, x) 得到弧度，范围 -π~π
        double radians = Math.atan2(dy, dx);
        // 转为角度
        double result = Math.toDegrees(radians);
        Log.e("TAG3", "dx=" + dx + " dy=" + dy + " 弧度 radians=" + radians + " 角度result=" + result);
        return (float) result;
    }

    /**
     * Returns 0 unless exactly two pointers are down.
     */
    public static float getPointerDistance(MotionEvent event) {
        if (event.getPointerCount() != 2) {
            return 0; // 如果没有两指按在屏幕上，则返回0
        } else {
            // 计算两点之间的距离
            double dx = event.getX(0) - event.getX(1);
            double dy = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(dx * dx + dy * dy);
        }
    }

    //在布局中选择优先分发onTouch
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 如果当前只有一根手指按到屏幕上
        if (ev.getPointerCount() == 1)
            // 则把触摸事件交给子 View 正常处理
            super.dispatchTouchEvent(ev);

        // Multi-finger events are not passed to children, so PaintView stops getting touches once
        // a second finger lands. The layout consumes every event either way.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                Log.e("PaintViewLayout", "onTouchEvent ACTION_POINTER_DOWN");
                touchState = "PaintViewLayout";
                // Baselines for the gesture are taken when the second finger lands.
                oldDistance = getPointerDistance(ev);
                oldPointer = getMidpoint(ev);
                oldAngle = getRotationAngle(ev);
                Log.e("PaintViewLayout", "mOldPointer : " + oldPointer);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                Log.e("PaintViewLayout", "onTouchEvent ACTION_POINTER_UP");
                break;
            case MotionEvent.ACTION_DOWN:
                Log.e("PaintViewLayout", "onTouchEvent ACTION_DOWN");
                touchState = "PaintViewLayout";
                lastTouchTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                Log.e("PaintViewLayout", "onTouchEvent ACTION_UP");
                paintView.getMatrix().getValues(matrixValues);
                touchState = "";
                break;
            case MotionEvent.ACTION_MOVE: {
                if (!touchState.equals("PaintViewLayout")) {
                    break;
                } else {
                    Log.e("PaintViewLayout", "onTouchEvent ACTION_MOVE");
                }
                // The check uses the time of the first finger's ACTION_DOWN, so a two-finger
                // gesture started quickly waits out the timeout before anything moves.
                if (System.currentTimeMillis() - lastTouchTime <= tapTimeout) {
                    return true; // 按下后还未超过点击判定时间，则忽略这次移动
                }

                // 如果没有两根手指按在屏幕上，则忽略这次移动
                if (ev.getPointerCount() != 2) {
                    break;
                }
                final float newDistance = getPointerDistance(ev);
                final PointF newPointer = getMidpoint(ev);
                final float newAngle = getRotationAngle(ev);
                if (newDistance == 0 || newPointer == null || newAngle == 0 || oldPointer == null) {
                    break;// 如果两指距离或角度为0，或者没有上次的中点，则忽略移动
                }

                // Scale is relative to the previous move: fingers going from 200 to 220 pixels
                // apart give a factor of 1.1, clamped so its product with the current scale stays
                // in range.
                final float newScale = clampScale(this.paintView.getScaleX(), newDistance / oldDistance);
                paintView.setScaleX(paintView.getScaleX() * newScale);
                paintView.setScaleY(paintView.getScaleY() * newScale);
                // The distance and midpoint baselines are updated on every move, so scale and
                // shift change step by step. The angle keeps its baseline from the pointer down:
                // the events come already turned by this layout's rotation.
                oldDistance = newDistance; // 记录当前的手指间距，作为下次计算缩放值的基础


                final float dx = newPointer.x - oldPointer.x;
                final float dy = newPointer.y - oldPointer.y;
                paintView.setX(paintView.getX() + dx);
                paintView.setY(paintView.getY() + dy);
                oldPointer = newPointer; // 记录当前的手指中点作为下次计算位移的基础

                if (rotationEnabled) {
                    // This turns the layout, not PaintView. A single wrap of 360 keeps the result
                    // between -360 and 360.
                    float angle = getRotation() + newAngle - oldAngle;
                    if (angle > 360) {
                        angle -= 360;
                    }
                    if (angle < -360) {
                        angle += 360;
                    }
                    setRotation(angle); // 设置旋转角度
                }

                clampPosition();


                break;
            }
        }
        return true; // 对于所有事件都消费
    }


    private long lastTouchTime;

    public PaintViewLayout(Context context) {
        this(context, null);
    }

    public PaintViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaintViewLayout(
            Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PaintViewLayout(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        oldPointer = null;
        rotationEnabled = true; // 是否允许旋转
        matrixValues = new float[9];
        touchState = "Draw";
        initialRotation = getRotation();
        initView(context);
    }

    private void initView(Context context) {
        Log.e("TAG1", "initView");
        View view = RelativeLayout
                .inflate(getContext(), R.layout.view_paintview, this);

        this.context = context;
        paintView = view.findViewById(R.id.cfv_draw_view);//view_paintview中的PaintView
    }

    public PaintView getPaintView() {
        return paintView;
    }

    // 限制缩放比例在 0.6 ~ 5.0 之间
    private float clampScale(float currentScale, float requestedScale) {

        // Clamping only runs when zooming in from a scale of at most 5.0 or zooming out from a
        // scale of at least 0.6. Example: a current scale of 4.5 with a request of 1.2 would give
        // 5.4, so the request becomes 5.0 / 4.5 ≈ 1.11.
        if (currentScale <= 5.0f && requestedScale > 1.0 || currentScale >= 0.6f && requestedScale < 1.0) {
            if (currentScale * requestedScale < 0.6f) {
                requestedScale = 0.6f / currentScale;
            }
            if (currentScale * requestedScale > 5.0f) {
                requestedScale = 5.0f / currentScale;
            }
        }
        return requestedScale;
    }

    /**
     * pivotX and pivotY are not assigned in this class, so they stay 0: PaintView's matrix already
     * holds its own pivot. The offset pulls an edge of the zoomed PaintView that has moved inward
     * back to this layout's bounds.
     */
    private PointF clampOffset() {
        // 如果缩放比例不大于1，则不进行位移约束
        PointF offset = new PointF(0, 0);
        // Nothing is clamped while PaintView's scale is at most 1.
        if (paintView.getScaleX() <= 1) {
            return offset;
        }

        paintView.getMatrix().getValues(matrixValues);

        // 如果左边超出屏幕，偏移向量为正，右边超出屏幕，偏移向量为负，
        if (matrixValues[Matrix.MTRANS_X] > -(pivotX * (paintView.getScaleX() - 1))) {
            offset.x = -(matrixValues[Matrix.MTRANS_X] + pivotX * (paintView.getScaleX() - 1));
        }
        // Right edge: at scale 2, a 1000-wide PaintView with an MTRANS_X of -1200 ends at 800, so
        // in a 1000-wide layout the offset is +200. When both edges fail, this later assignment
        // wins.
        if (matrixValues[Matrix.MTRANS_X] + paintView.getWidth() * paintView.getScaleX() - pivotX * (paintView.getScaleX() - 1) < getWidth()) {
            offset.x = getWidth() - (matrixValues[Matrix.MTRANS_X] + paintView.getWidth() * paintView.getScaleX() - pivotX * (paintView.getScaleX() - 1));
        }
        if (matrixValues[Matrix.MTRANS_Y] > -(pivotY * (paintView.getScaleY() - 1))) {
            offset.y = -(matrixValues[Matrix.MTRANS_Y] + pivotY * (paintView.getScaleY() - 1));
        }
        if (matrixValues[Matrix.MTRANS_Y] + paintView.getHeight() * paintView.getScaleY() - pivotY * (paintView.getScaleY() - 1) < getHeight()) {
            offset.y = getHeight() - (matrixValues[Matrix.MTRANS_Y] + paintView.getHeight() * paintView.getScaleY() - pivotY * (paintView.getScaleY() - 1));
        }
        return offset;
    }


    // 限制位置,位置有越出的时候，进行矫正
    private void clampPosition() {
        // 获取当前的偏移向量
        PointF offset = clampOffset();

        // 将偏移向量应用到当前的位置上
        paintView.setX(paintView.getX() + offset.x);
        paintView.setY(paintView.getY() + offset.y);
        //未缩放时复位
        if (paintView.getScaleX() == 1) {
            paintView.setX(0);
            paintView.setY(0);
        }


    }

    /**
     * Puts PaintView back at the origin with scale 1.
     */
    public void resetView() {
        Log.e("TAG1", "resetRefreshView()");
        paintView.setX(0);
        paintView.setY(0);
        paintView.setScaleX(1);
        paintView.setScaleY(1);
        // initialRotation is captured at construction; the layout turns back to it.
        setRotation(initialRotation);
    }
}
