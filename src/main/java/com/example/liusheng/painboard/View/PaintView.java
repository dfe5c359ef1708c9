/*
 * A finger-painting view that keeps strokes in an off-screen ARGB bitmap layer and shows that
 * layer over an optional grayed background image. Touch events either extend a freehand path drawn
 * straight into the layer (brush or eraser), or, in shape modes, update start and end points that
 * onDraw turns into a live preview. On lift, recordAction stores copies of the path and paint in
 * undoStack and draws shapes into the layer. Undo and redo move entries between the two lists,
 * then rebuild the layer from loadedBitmap plus every undoStack entry in order. PaintListener is
 * told about clears and about whether undo and redo are possible.
 */
package com.example.liusheng.painboard.View;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.example.liusheng.painboard.util.BitmapFileSaver;
import com.example.liusheng.painboard.util.PathPainter;
import com.example.liusheng.painboard.event.PaintListener;
import com.example.liusheng.painboard.color.ShapeTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PaintView extends View {
    Context context;
    Random random;

    /**
     * Draws into canvasBitmap; both stay null until the runnable posted by init or applyBitmap
     * creates them.
     */
    Canvas drawCanvas;
    Bitmap canvasBitmap;
    Bitmap loadedBitmap; // setBitmap 载入的图片，撤销/重做时在它上面重放笔画
    Canvas bgCanvas;
    /**
     * Background drawn under the layer by onDraw; null means no background. It is never part of
     * the undo replay or the saved snapshot.
     */
    Bitmap bgBitmap;
    int color = Color.BLACK;

    /**
     * 每一笔路径（笔刷、橡皮）
     */
    Path currentPath;

    Paint strokePaint;  //笔刷
    Paint eraserPaint;  //橡皮

    //全局手动撤销操作列表
    List<PathPainter> undoStack;
    //全局手动重做操作列表
    List<PathPainter> redoStack;

    private PaintListener undoListener;
    /**
     * True when there is nothing to undo; redo entries are not counted.
     */
    public boolean isHistoryEmpty() {
        return undoStack.isEmpty();
    }

    /**
     * Callers empty both lists when the layer's content becomes the new base, so older entries are
     * not replayed on top of it.
     */
    void clearHistory() {
        undoStack.clear();
        redoStack.clear();
    }

    //清屏
    public void clearCanvas() {
        // Does nothing until the layer exists. DST_OUT with opaque white removes all destination
        // alpha, so the layer turns fully transparent and the background shows through.
        if (drawCanvas != null) {
            currentPath.reset();

            // 擦除图层内容
            drawCanvas.drawColor(Color.WHITE, PorterDuff.Mode.DST_OUT);
            // Dropping loadedBitmap makes a later undo rebuild from a blank layer instead of a
            // previously loaded image.
            loadedBitmap = null;
            shapeRect.setEmpty();

            undoStack.add(new PathPainter(new Path(currentPath), new Paint(strokePaint)));
            clearHistory();
            invalidate();
            //通知监听器已清屏
            if (undoListener != null) {
                undoListener.onClear();
            }
        }
    }

    // ️ 撤销当前操作
    public void undo() {
        // Moves the newest undo entry to redoStack and redraws. The listener is told the state of
        // both lists even when there was nothing to undo.
        moveLastAction(undoStack);
        if (undoListener != null) {
            undoListener.onUndoEnabledChanged(!undoStack.isEmpty());
            // onRedoEnabledChanged reports whether redo is possible. onUndoEnabledChanged reports
            // whether undo is possible.
            undoListener.onRedoEnabledChanged(!redoStack.isEmpty()); // ✅ 通知 redo 按钮更新状态
        }
    }

    // ️恢复撤销操作
    public void redo() {
        // Mirror of undo: the newest redo entry goes back onto undoStack and is replayed with the
        // rest.
        moveLastAction(redoStack);
        if (undoListener != null) {
            undoListener.onUndoEnabledChanged(!undoStack.isEmpty());
            undoListener.onRedoEnabledChanged(!redoStack.isEmpty()); // ✅ 通知 redo 按钮更新状态
        }
    }

    public void setOnUndoEnabledListener(PaintListener listener) {
        this.undoListener = listener;
    }


    public PaintView(Context context) {
        this(context, null);
    }

    public PaintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    /**
     * The other two constructors delegate here, so init runs once per instance.
     */
    public PaintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Creates the history lists and both paints. Creating the drawing layer is deferred with post,
     * so its size comes from getWidth and getHeight when the runnable runs, not during
     * construction, when both are still 0.
     */
    void init() {
        // 设置为软件图层
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        random = new Random();
        currentPath = new Path();
        undoStack = new ArrayList<>();
        redoStack = new ArrayList<>();


        // --- 画笔设置 ---
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);//抗锯齿（让边缘更平滑）
        strokePaint.setDither(true);//抖动处理，混色平滑渐变
        strokePaint.setStrokeWidth(16);//线条宽度
        strokePaint.setStrokeJoin(Paint.Join.ROUND);//线条连接处为圆角
        strokePaint.setStrokeCap(Paint.Cap.ROUND);//线头为圆形
        strokePaint.setStyle(Paint.Style.STROKE);//描边模式（空心）不填充内部
        strokePaint.setColor(Color.RED);//默认画笔为红色

        // --- 橡皮设置 ---
        eraserPaint = new Paint();
        eraserPaint.setAntiAlias(true);
        eraserPaint.setDither(true);
        eraserPaint.setStrokeWidth(16);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserPaint.setStyle(Paint.Style.STROKE);

        //橡皮设置消除规则
        eraserPaint.setAlpha(0);
        // With alpha 0 and SRC_IN, each covered pixel becomes source color times destination
        // alpha, which is fully transparent. Eraser strokes therefore cut holes in the layer
        // rather than painting white.
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // 初始化 Bitmap 和 Canvas
        post(new Runnable() {
            @Override
            public void run() {
                // A new bitmap starts fully transparent, so only the background shows until
                // something is drawn.
                canvasBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                drawCanvas = new Canvas(canvasBitmap);

                // 如果有预设背景图：按 View 尺寸缩放，并记录中心点
                if (bgBitmap != null) {
                    if (getWidth() > 0 && getHeight() > 0) {
                        if (bgBitmap != null) {
                            // Stretched to the view size first; fitBackground then makes it a
                            // height-by-height square in landscape or leaves it view-sized in
                            // portrait.
                            bgBitmap = Bitmap.createScaledBitmap(bgBitmap, getWidth(), getHeight(), false);
                            fitBackground();
                        }
                    }

                    center = new PointF(getWidth() / 2, getHeight() / 2);
                }
            }
        });

    }
    public void setDrawMode(int drawMode) {
        this.drawMode = drawMode;
    }

    /**
     * Both paints get the same width. Recorded entries hold their own paint copies, so only later
     * strokes change.
     */
    public void setPaintSize(int paintSize) {
        if (strokePaint != null) strokePaint.setStrokeWidth(paintSize);
        if (eraserPaint != null) eraserPaint.setStrokeWidth(paintSize);
    }


    /**
     * Defaults to true, so each new stroke gets a fresh random color until random colors are
     * turned off.
     */
    boolean randomColor = true; // 是否启用随机颜色

    public void setRandomColor(boolean enable) {
        this.randomColor = enable;
    }

    /**
     * While randomColor is on, onTouchEvent overwrites strokePaint's color at the next
     * ACTION_DOWN, so the stored color only takes effect once random colors are off.
     */
    public void setColor(int color) {
        this.color = color;
        if (strokePaint != null) strokePaint.setColor(color);
    }

    /**
     * Always fully opaque; each RGB channel is picked uniformly from 0 to 255.
     */
    int nextRandomColor() {
        return Color.argb(
                255,
                random.nextInt(256),
                random.nextInt(256),
                random.nextInt(256)
        );
    }

    /**
     * Shared by touch handling and the shape preview builders: start is the touch-down point and
     * end is the latest move point.
     */
    float startX = 0, startY = 0;
    float endX = 0, endY = 0;
    PointF center;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 处理触摸事件
        switch (event.getAction()) {
            // The color is fixed here once per stroke, so a stroke never changes color mid-drag.
            case MotionEvent.ACTION_DOWN:
                // 在触摸按下时处理逻辑
                startX = event.getX();
                startY = event.getY();
                if (randomColor) {
                    strokePaint.setColor(nextRandomColor());//如果开启随机颜色，就应该在down的时候生效
                } else {
                    strokePaint.setColor(color);
                }
                currentPath.reset();
                currentPath.moveTo(startX, startY);
                break;
            case MotionEvent.ACTION_MOVE:
                // 在触摸移动时处理逻辑
                endX = event.getX();
                endY = event.getY();
                Log.i("******", "action move end x " + endX);
                Log.i("******", "action move end y " + endY);
                // The whole accumulated path is drawn onto the layer again at every move, not just
                // the new segment. startX and startY follow the finger, but the path keeps all
                // points.
                if (drawMode == 1 || drawMode == 0) { // 笔刷或橡皮
                    currentPath.lineTo(endX, endY);
                    drawCurrentPath();
                    startX = endX;
                    startY = endY;
                } else {
                    // Shape modes leave the layer untouched while dragging; onDraw rebuilds
                    // shapePath from the start and end points on each frame.
                    shapeDragged = true;
                    invalidate(); // 更新形状绘制
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 在触摸抬起时处理逻辑
                startX = event.getX();
                startY = event.getY();
                recordAction();  // 记录当前路径
                currentPath.reset();    // 准备下一条路径
                break;
        }
        /* 返回true表示消费这个事件，不再向下传递 */
        return true;
    }

    /**
     * A resource id of 0 removes the background. Otherwise the decoded image is copied to a
     * mutable ARGB_8888 bitmap so it can be drawn on, fitted to the view, and drawn onto itself
     * through a gray SRC_IN filter. Opaque pixels become gray and transparent ones stay
     * transparent, leaving a flat gray silhouette.
     */
    public void setBg(int bgRes) {
        if (bgRes == 0) { // 无背景
            bgBitmap = null;
            invalidate();
            return;
        }
        Resources res = context.getResources();
        bgBitmap = BitmapFactory.decodeResource(res, bgRes).copy(Bitmap.Config.ARGB_8888, true);
        fitBackground();
        bgBitmap.setHasAlpha(true); // 设置启用透明（如果有alpha通道）
        bgCanvas = new Canvas(bgBitmap);

        Paint paint = new Paint();
        // 使用颜色过滤器将图像改为灰色
        paint.setColorFilter(new PorterDuffColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN));
        bgCanvas.drawBitmap(bgBitmap, 0, 0, paint);

        bgCanvas.save();
        invalidate(); // 选中模板后立即显示
    }

    // 按 View 尺寸缩放背景图
    private void fitBackground() {
        // In landscape (width greater than height) the image becomes a square with side equal to
        // the view height, so a 1920×1080 view gives 1080×1080. Portrait or square views stretch
        // it to the full view size. onDraw calls this on every frame, so each call rescales the
        // current bgBitmap again.
        if (getWidth() <= 0 || getHeight() <= 0) return;  // view 还没测量好
        if (bgBitmap == null) return;

        int calcH = getHeight(); // 目标高度 = 屏幕高度

        if (getWidth() > getHeight()) {// 横屏
            int calcW = getHeight();
            Log.e("TAG1", "横屏 calcH=" + calcH);

            // 缩放背景图
            bgBitmap = Bitmap.createScaledBitmap(bgBitmap, calcW, calcH, true);
        } else {// 竖屏
            // 缩放背景图
            bgBitmap = Bitmap.createScaledBitmap(bgBitmap, getWidth(), getHeight(), false);
        }
    }

    /**
     * Picks the paint by drawMode: 0 erases and every other mode paints with strokePaint.
     * onTouchEvent calls this only in modes 0 and 1.
     */
    void drawCurrentPath() {
        if (drawCanvas == null || canvasBitmap == null) return;
        if (drawMode == 0) { // 橡皮
            drawCanvas.drawPath(currentPath, eraserPaint);
        } else { // 笔刷
            drawCanvas.drawPath(currentPath, strokePaint);
        }
        invalidate(); // 通知刷新
    }


    /**
     * Null is ignored.
     */
    public void setBitmap(Bitmap bitmap) {
        if (bitmap == null) return;
        applyBitmap(bitmap);
    }

    /**
     * Scales the image to a square whose side is the view width, whatever the source aspect ratio,
     * and makes it the new layer. loadedBitmap keeps an immutable copy as the base for undo
     * replay. History is cleared because earlier strokes are now part of the image. The caller's
     * bitmap is recycled, so it must not be used afterwards.
     */
    private void applyBitmap(Bitmap bitmap) {
        if (bitmap == null) return;
        // 缩放为以 View 宽度为边长的画布
        canvasBitmap = Bitmap.createScaledBitmap(bitmap, getWidth(), getWidth(), false);
        drawCanvas = new Canvas(canvasBitmap);
        loadedBitmap = canvasBitmap.copy(Bitmap.Config.ARGB_8888, false);
        clearHistory(); // 之前的笔画已在载入的图片里
        if (undoListener != null) undoListener.onClear();

        // 回收传入的位图
        if (!bitmap.isRecycled()) bitmap.recycle();

        invalidate(); // 更新视图
    }

    /**
     * 绘制模式：
     * 0 橡皮
     * 1 笔刷
     * 2 直线
     * 3 椭圆
     * 4 圆
     * 5 矩形
     * 6 圆角矩形
     * 7 三角形
     * 8 直角三角形
     * 9 空
     */
    int drawMode = 1;// 当前绘制模式

    /**
     * Only these four shape types change drawMode; any other value leaves the current mode as it
     * is.
     */
    public void setDrawType(ShapeTools.ShapeType shapeType) {
        if (shapeType == ShapeTools.ShapeType.JUXING) {
            drawMode = 5;
        } else if (shapeType == ShapeTools.ShapeType.CIRCLE) {
            drawMode = 4;
        } else if (shapeType == ShapeTools.ShapeType.XIAN) {
            drawMode = 2;
        } else if (shapeType == ShapeTools.ShapeType.TRIANGLE) {
            drawMode = 7;
        }
    }

    /**
     * Affects the brush and every shape, since all of them use strokePaint. Recorded entries keep
     * the style they had when they were copied.
     */
    public void setFillStyle(boolean fill) {
        strokePaint.setStyle(fill ? Paint.Style.FILL : Paint.Style.STROKE);
    }

    void recordAction() {
        // In shape modes a tap without a drag returns here before redoStack is cleared, so redo
        // stays available.
        if (drawMode >= 2 && !shapeDragged) { // 形状模式下的轻点不画任何东西
            return;
        }
        if (drawMode == 0) { // 橡皮
            // Path and paint are copied, so later resets and setter calls don't alter what undo
            // replays.
            undoStack.add(new PathPainter(new Path(currentPath), new Paint(eraserPaint)));

        } else if (drawMode == 1) { // 笔刷
            undoStack.add(new PathPainter(new Path(currentPath), new Paint(strokePaint)));
        } else if (drawMode == 2) {//直线
            // Shapes are also drawn into the layer here, since unlike freehand strokes they were
            // only previewed while dragging.
            undoStack.add(new PathPainter(new Path(shapePath), new Paint(strokePaint)));
            commitShape();
        } else if (drawMode == 3) {//椭圆
            undoStack.add(new PathPainter(new Path(shapePath), new Paint(strokePaint)));
            commitShape();
        } else if (drawMode == 3) {//椭圆
            undoStack.add(new PathPainter(new Path(shapePath), new Paint(strokePaint)));
            commitShape();
        } else if (drawMode == 4) {//圆
            undoStack.add(new PathPainter(new Path(shapePath), new Paint(strokePaint)));
            commitShape();
        } else if (drawMode == 5) {//长方形
            undoStack.add(new PathPainter(new Path(shapePath), new Paint(strokePaint)));
            commitShape();
        } else if (drawMode == 6) {//圆角矩形
            undoStack.add(new PathPainter(new Path(shapePath), new Paint(strokePaint)));
            commitShape();
        } else if (drawMode == 7) {//三角形
            undoStack.add(new PathPainter(new Path(shapePath), new Paint(strokePaint)));
            commitShape();
        } else if (drawMode == 8) {//直角三角形
            undoStack.add(new PathPainter(new Path(shapePath), new Paint(strokePaint)));
            commitShape();
        } else if (drawMode == 9) {//空弧
            undoStack.add(new PathPainter(new Path(shapePath), new Paint(strokePaint)));
            commitShape();
        }

        redoStack.clear(); // 新的一笔之后不能再重做
        // After a recorded action undo is always possible and redo never is.
        if (undoListener != null) {
            undoListener.onUndoEnabledChanged(true);
            undoListener.onRedoEnabledChanged(false);
        }
    }

    // =============通用移动函数===============
    /**
     * 通用移动函数：取出最后一个操作放到另一个栈，并按 undoStack 重绘
     * @param fromStack 取出操作的栈（undoStack 或 redoStack）
     */
    public void moveLastAction(List<PathPainter> fromStack) {
        // An empty list is a no-op for the layer, so undo or redo with nothing stored leaves the
        // drawing as it is.
        if (fromStack.size() <= 0) {
            return;
        }
        // The moved entry is not drawn by itself; instead the layer is wiped with CLEAR, which
        // ignores the color. The loaded image, if any, is restored and every undo entry is
        // replayed oldest first. Example: with undoStack [A, B], undo gives redoStack [B] and a
        // layer showing the image plus A.
        PathPainter last = fromStack.remove(fromStack.size() - 1);
        (fromStack == undoStack ? redoStack : undoStack).add(last);
        // 清空后在载入的图片上重绘
        drawCanvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);
        if (loadedBitmap != null) drawCanvas.drawBitmap(loadedBitmap, 0, 0, null);
        for (PathPainter painter : undoStack) {
            painter.draw(drawCanvas); // 每个绘制操作必须实现 draw(Canvas)
        }
        invalidate();
    }

    /**
     * Draws the preview into the layer with the current strokePaint. No preview shows until the
     * next shape is dragged.
     */
    void commitShape() {
        drawCanvas.drawPath(shapePath, strokePaint);
        shapePath.reset();
        shapeRect.setEmpty();
        shapeDragged = false;

        invalidate();
    }

    // =========== 形状绘制逻辑 ===========
    Path shapePath = new Path();
    RectF shapeRect = new RectF();
    /**
     * Holds six x,y pairs written by the triangle builders; only pairs 0, 1 and 3 feed the path.
     */
    float[] shapePoints = new float[12];
    boolean shapeDragged; // 形状模式下手指已拖动，只预览和提交拖动中的形状

    @Override
    protected void onDraw(Canvas canvas) {

        // 绘制背景图，横屏时水平居中
        if (bgBitmap != null) {
            // Layers are drawn in this order on each frame: the background, then the stroke layer,
            // whose transparent pixels let the background through, then the live shape preview.
            fitBackground();
            Matrix matrix = new Matrix();

            if (getWidth() > getHeight()) {
                // Landscape centers the square background horizontally: with a width of 1920 and a
                // 1080-wide image, the shift is 960 - 540 = 420.
                matrix.postTranslate(
                        (getWidth() / 2) - (bgBitmap.getWidth() / 2), 0); // 偏移，使图片居中
                canvas.drawBitmap(bgBitmap, matrix, null);
            } else {
                canvas.drawBitmap(bgBitmap, 0, 0, null);

            }
        }

        if (canvasBitmap != null) {
            canvas.drawBitmap(canvasBitmap, 0, 0, null);  // 绘制画布内容
            drawShape(canvas);
        }
    }

    void drawShape(Canvas canvas) {
        // Nothing is previewed until a shape drag has begun; commitShape resets the flag after
        // each shape is stored.
        if (!shapeDragged) {
            return;
        }
        if (drawMode == 2) { // 直线
            drawLine(canvas);
        } else if (drawMode == 3) { // 椭圆
            drawOval(canvas);
        } else if (drawMode == 4) { // 圆
            drawCircle(canvas);
        } else if (drawMode == 5) { // 矩形
            drawRect(canvas);
        } else if (drawMode == 6) { // 圆角
            drawRoundedRect(canvas);
        } else if (drawMode == 7) { // 三角形
            drawTriangle(canvas);
        } else if (drawMode == 8) { // 直角三角形
            drawRightTriangle(canvas);
        } else if (drawMode == 9) { // 任意弧
            drawEmpty(canvas);
        }

    }

    void drawEmpty(Canvas canvas) {

    }

    void drawLine(Canvas canvas) {
        shapePath.reset();
        shapePath.moveTo(startX, startY);
        shapePath.lineTo(endX, endY);
        canvas.drawPath(shapePath, strokePaint);      // 实时绘制
    }

    void drawOval(Canvas canvas) {
        shapeRect.setEmpty();
        shapeRect.set(startX, startY, endX, endY);
        shapePath.reset();
        shapePath.addOval(shapeRect, Path.Direction.CCW);
        canvas.drawPath(shapePath, strokePaint);      // 实时绘制
    }

    /**
     * The diameter comes from the horizontal drag only; vertical distance just moves the center.
     * Dragging from (100, 50) to (300, 400) gives center (200, 225) and radius 100.
     */
    void drawCircle(Canvas canvas) {
        float centerY = (startY + endY) / 2;
        float radius = Math.abs(startX - endX) / 2;
        shapePath.reset();
        shapePath.addCircle((startX + endX) / 2, centerY, radius, Path.Direction.CCW);
        canvas.drawPath(shapePath, strokePaint);      // 实时绘制
    }

    void drawRect(Canvas canvas) {
        shapeRect.setEmpty();
        shapeRect.set(startX, startY, endX, endY);
        shapePath.reset();
        // Corner radii of 0 give a plain rectangle.
        shapePath.addRoundRect(shapeRect, 0, 0, Path.Direction.CCW);
        canvas.drawPath(shapePath, strokePaint);      // 实时绘制
    }

    void drawRoundedRect(Canvas canvas) {
        shapeRect.setEmpty();
        shapeRect.set(startX, startY, endX, endY);
        shapePath.reset();
        // Corners use a fixed radius of 60 pixels in both directions, whatever the rectangle's
        // size.
        shapePath.addRoundRect(shapeRect, 60, 60, Path.Direction.CCW);
        canvas.drawPath(shapePath, strokePaint);      // 实时绘制
    }

    /**
     * Isosceles: the apex sits at the horizontal middle of the start row and the base runs along
     * the end row between startX and endX. From (100, 100) to (300, 300) the points are (200,
     * 100), (300, 300) and (100, 300).
     */
    void drawTriangle(Canvas canvas) {
        shapePoints[0] = (startX + endX) / 2;
        shapePoints[1] = startY;

        shapePoints[2] = endX;
        shapePoints[3] = endY;

        shapePoints[4] = endX;
        shapePoints[5] = endY;

        shapePoints[6] = startX;
        shapePoints[7] = endY;

        shapePoints[8] = startX;
        shapePoints[9] = endY;

        shapePoints[10] = (startX + endX) / 2;
        shapePoints[11] = startY;

        shapePath.reset();
        shapePath.moveTo(shapePoints[0], shapePoints[1]);
        shapePath.lineTo(shapePoints[2], shapePoints[3]);
        shapePath.lineTo(shapePoints[6], shapePoints[7]);
        shapePath.lineTo(shapePoints[0], shapePoints[1]);
        canvas.drawPath(shapePath, strokePaint);      // 实时绘制
    }

    /**
     * The right angle sits at (startX, endY): one leg runs vertically from the start point, the
     * other horizontally to the end point, and the hypotenuse joins start and end.
     */
    void drawRightTriangle(Canvas canvas) {
        shapePoints[0] = startX;
        shapePoints[1] = startY;

        shapePoints[2] = endX;
        shapePoints[3] = endY;

        shapePoints[4] = endX;
        shapePoints[5] = endY;

        shapePoints[6] = startX;
        shapePoints[7] = endY;

        shapePoints[8] = startX;
        shapePoints[9] = endY;

        shapePoints[10] = startX;
        shapePoints[11] = startY;

        shapePath.reset();
        shapePath.moveTo(shapePoints[0], shapePoints[1]);
        shapePath.lineTo(shapePoints[2], shapePoints[3]);
        shapePath.lineTo(shapePoints[6], shapePoints[7]);
        shapePath.lineTo(shapePoints[0], shapePoints[1]);
        canvas.drawPath(shapePath, strokePaint);      // 实时绘制
    }


    /**
     * Returns null when no snapshot is made or when saving throws. Exceptions are swallowed, so
     * callers only see null. isCut is passed through unchanged.
     */
    public Uri saveImage(boolean isCut) {
        Uri fileUrl = null;
        try {
            Bitmap bitmap = createSnapshot();
            if (null == bitmap) {
                return null;
            }
            fileUrl = BitmapFileSaver.saveBitmap(bitmap, context, isCut);
        } catch (Exception e) {
        }
        return fileUrl;
    }

    private Bitmap createSnapshot() {
        // Composes a view-sized image on white, holding the stroke layer and any shape being
        // dragged but not the background image.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // 背景
        canvas.drawColor(Color.WHITE); // 白色背景

        // 绘画内容
        canvas.drawBitmap(canvasBitmap, 0, 0, new Paint()); // 画绘画内容

        drawShape(canvas); // 画形状预览

        return bitmap;
    }

}
