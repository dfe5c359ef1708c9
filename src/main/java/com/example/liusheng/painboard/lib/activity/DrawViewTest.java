/*
 * Paints finger strokes into an offscreen bitmap and copies that bitmap to the screen in onDraw. A
 * runnable posted from the constructor creates the bitmap and its canvas, and until it runs
 * touches are consumed without drawing anything. With one finger, moves extend either a smoothed
 * stroke path or an eraser path, chosen by the mode from setDrawStatus, and draw it straight into
 * the bitmap. With two fingers, moves rotate the whole view instead.
 */
package com.example.liusheng.painboard.lib.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class DrawViewTest extends View {

    boolean debugEnabled = false;
    /**
     * 画笔
     */
    private Paint strokePaint;
    /**
     * 当前正在写的路径
     */
    private Path currentPath;
    /**
     * Eraser stroke; like currentPath, it is restarted at each single-finger down.
     */
    private Path eraserPath;
    /**
     * 橡皮擦画笔
     */
    private Paint eraserPaint;

    //上一个坐标点
    float lastX;
    float lastY;
    //两个手指的起始角度
    float startAngle;
    //当前手指坐标
    float touchX;
    float touchY;

    /**
     * Kept so that the posted setup can still draw it if it was set before the canvas existed.
     */
    private Bitmap bitmapImg = null;

    public DrawViewTest(Context context) {
        this(context, null);
    }

    public DrawViewTest(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    private void drawBackgroundBitmap() {
        // Before the posted setup has made the canvas this does nothing; the setup draws it then.
        if (bitmapImg != null && canvas != null) {
            canvas.drawBitmap(bitmapImg, 0, 0, new Paint());
        }
    }

    private void initPaints() {
        eraserPaint = new Paint();
        eraserPaint.setAlpha(0x00);
        // CLEAR makes the pixels under the stroke transparent in the offscreen bitmap rather than
        // painting a colour.
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraserPaint.setAntiAlias(true);
        eraserPaint.setDither(true);
        eraserPaint.setStyle(Paint.Style.STROKE);//设置非填充
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserPaint.setStrokeWidth(30);

        //画笔初始化
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);//抗锯齿
        strokePaint.setDither(true);//防抖动
        strokePaint.setStyle(Paint.Style.STROKE);//设置非填充
        strokePaint.setStrokeWidth(15);//设置笔宽
        strokePaint.setStrokeCap(Paint.Cap.ROUND);//设置圆笔头 BUTT、ROUND(圆形)、SQUARE(方形)
        strokePaint.setStrokeJoin(Paint.Join.ROUND);//设置拐角处的处理状态
        strokePaint.setColor(Color.RED);

        // Deferred with post, so the size read here can be the measured one; onTouchEvent ignores
        // input until this has created the canvas.
        post(new Runnable() {
            @Override
            public void run() {
                //尚未测量出尺寸时使用默认宽高
                int width = getMeasuredWidth() > 0 ? getMeasuredWidth() : 720;
                int height = getMeasuredHeight() > 0 ? getMeasuredHeight() : 1080;
                // ARGB_4444 keeps an alpha channel, so eraser strokes leave transparent pixels, at
                // four bits per channel.
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                canvas = new Canvas(bitmap);
                drawBackgroundBitmap();
            }
        });
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            // All strokes live in the bitmap, so each frame only copies it at the origin.
            canvas.drawBitmap(bitmap, 0, 0, new Paint());
        }
        //画布大小
        if (debugEnabled) {
            Paint p = new Paint();
            p.setColor(Color.RED);
            canvas.drawRect(new Rect(0, 0, 400, 400), p);
            scaleCanvas(canvas);  //为画布做缩放修复debug用的
            p.setColor(Color.BLUE);
            canvas.drawRect(new Rect(0, 0, 400, 400), p);
        }
    }

    /**
     * Angle in degrees of the line from pointer 1 to pointer 0; e.g. pointer 0 at (10,10) and
     * pointer 1 at (0,0) gives 45. It returns 0 unless exactly two pointers are down.
     */
    public float getTwoFingerAngle(MotionEvent event) {
        if (event.getPointerCount() != 2) {
            return 0;
        }
        double x = event.getX(0) - event.getX(1);
        double y = event.getY(0) - event.getY(1);

        //角度在 0- 180, -180- 0之间
        double radians = Math.atan2(y, x);

        return (float) Math.toDegrees(radians);
    }

    //手势触摸动作
    @Override public boolean onTouchEvent(MotionEvent event) {
        if (canvas == null) {
            return true;
        }
        touchX = event.getX();
        touchY = event.getY();
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                //记录第一个触摸点的信息
                if (event.getPointerCount() == 1) {
                    if (currentPath == null) {
                        currentPath = new Path();
                    }
                    if (eraserPath == null) {
                        eraserPath = new Path();
                    }
                    // Both paths restart at the touch point because earlier strokes are already
                    // drawn into the bitmap.
                    currentPath.reset();
                    currentPath.moveTo(touchX, touchY);
                    eraserPath.reset();
                    eraserPath.moveTo(touchX, touchY);
                    lastX = touchX;
                    lastY = touchY;
                }
                //计算出初始角度并存为startAngle
                if (event.getPointerCount() == 2) {
                    startAngle = getTwoFingerAngle(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //单指时绘制或擦除
                if (event.getPointerCount() == 1) {
                    if (mode == 0) {
                        // Curves toward the midpoint of the last and current points, with the last
                        // point as control, to smooth the line; e.g. last (0,0) and touch (10,20)
                        // end the segment at (5,10).
                        currentPath.quadTo(lastX, lastY, (touchX + lastX) / 2, (touchY + lastY) / 2);
                        // The whole accumulated path is drawn again on every move, into the bitmap
                        // rather than onto the screen.
                        canvas.drawPath(currentPath, strokePaint);
                    } else if (mode == -1) {
                        eraserPath.lineTo(touchX, touchY);
                        canvas.drawPath(eraserPath, eraserPaint);
                    }
                    // Updated in every mode, so a mode other than 0 or -1 draws nothing but still
                    // tracks the finger.
                    lastX = touchX;
                    lastY = touchY;
                    invalidate();
                }

                //但有两个接触点的时候，对角度进行旋转
                if (event.getPointerCount() == 2) {
                    final float angle = getTwoFingerAngle(event);
                    // An angle of exactly 0 is skipped, the same value getTwoFingerAngle returns
                    // for a pointer count other than two.
                    if (angle != 0) {
                        //将x轴水平方向设为基准线，当前角度即（angle - 0）
                        float curAngle = angle;
                        //之前的角度
                        float curRotation = getRotation();
                        // Adds the change since the fingers went down to the current rotation;
                        // e.g. startAngle 30, angle 40 and rotation 0 give 10. Results beyond ±360
                        // are pulled back by one turn.
                        float rotation = curAngle + curRotation - startAngle;
                        if (rotation > 360) {
                            rotation -= 360;
                        }
                        if (rotation < -360) {
                            rotation += 360;
                        }
                        //设置角度
                        setRotation(rotation);
                    }
                }
                break;
        }
        return true;
    }

    private Context context;
    /**
     * Hold all strokes; both stay null until the posted setup runs.
     */
    private                Bitmap bitmap;
    private Canvas canvas;

    public void setBitmapImg(Bitmap bitmapImg) {
        this.bitmapImg = bitmapImg;
        drawBackgroundBitmap();
        invalidate();
    }

    //0 为绘制，-1 为橡皮擦
    private int mode = 0;

    public void setDrawStatus(int mode) {
        this.mode = mode;
    }


    public void enableDebug() {
        debugEnabled = true;
        invalidate();
    }

    private void scaleCanvas(Canvas canvas) {
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        // Scale relative to a 2000 by 3000 space; e.g. a 1000 by 1500 view gives 0.5 on both axes.
        final float sx = w / 2000f;
        final float sy = h / 3000F;
        Log.e("TAG1", "scaleCanvas sx=" + sx + " ,sy=" + sy);
        canvas.scale(sx, sy);
    }
}
