/*
 * Turns finger drags into trails of small animated ShaderImageView children laid out by hand
 * inside a ViewGroup, with a scaled background bitmap drawn underneath. A touch down starts a new
 * stroke list, and each move that has travelled far enough from the last placed point adds one
 * square view to both childViews and that list. On release the list is pushed onto undoStack. undo
 * and redo move whole stroke lists between the two stacks through moveList, detaching or
 * re-attaching their views and reporting stack availability to the PaintListener. downX/downY are
 * shared between onTouchEvent and exceedsSlop and act as the anchor for spacing.
 */
package com.example.liusheng.painboard.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.aihuajingji.ahjj.R;
import com.example.liusheng.painboard.color.RandomColor;
import com.example.liusheng.painboard.event.PaintListener;
import com.example.liusheng.painboard.util.DpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DynamicView extends ViewGroup {

    Paint paint;
    float downX;
    float downY;
    float lastX;
    float lastY;

    private PaintListener undoListener;
    int strokeWidth = 20;
    Context context;
    /**
     * Resource used by every mode except MULTI_RANDOM; setShaderResId changes it only for views
     * added afterwards.
     */
    int shaderResId = R.drawable.shader_normal4;
    int clearDepth = 0;
    PaintMode dynamicType = PaintMode.MULTI_RANDOM;
    Bitmap bgBitmap = null;
    /**
     * Views currently on screen from strokes; undo removes a stroke's views from here and redo
     * adds them back, so its size decides whether undo stays enabled.
     */
    List<View> childViews = new ArrayList<>();
    /**
     * Pool for MULTI_RANDOM; p_shader_25 and p_shader_26 appear twice, so each is picked twice as
     * often as the other entries.
     */
    public static Integer[] shaderResIds = {
            R.drawable.p_shader,R.drawable.p_shader_2,
            R.drawable.p_shader_3,R.drawable.p_shader_25,
            R.drawable.p_shader_26,R.drawable.p_shader_5,
            R.drawable.p_shader_6,R.drawable.p_shader_7,
            R.drawable.p_shader_8,R.drawable.p_shader_9,
            R.drawable.p_shader_10,R.drawable.p_shader_11,
            R.drawable.p_shader_12,R.drawable.p_shader_13,
            R.drawable.p_shader_14,R.drawable.p_shader_15,
            R.drawable.p_shader_16,R.drawable.p_shader_17,
            R.drawable.p_shader_18,R.drawable.p_shader_19,
            R.drawable.p_shader_20,R.drawable.p_shader_21,
            R.drawable.p_shader_22,R.drawable.p_shader_23,
            R.drawable.p_shader_24,R.drawable.p_shader_25,
            R.drawable.p_shader_26,R.drawable.p_shader_27,
            R.drawable.p_shader_28,R.drawable.p_shader_0,
            R.drawable.p_shader_1,R.drawable.p_shader_4
    };
    /**
     * Side of each placed square, in dp until initPaint converts it to pixels in place.
     */
    int cellSize = 12;
    /**
     * Each entry holds the views of one stroke, from touch down to touch up, and the last entry is
     * the top of the stack.
     */
    List<List<ShaderImageView>> undoStack = new ArrayList<>();//操作栈
    List<List<ShaderImageView>> redoStack = new ArrayList<>();//重做栈
    /**
     * Created on ACTION_DOWN and filled by addShader, so a move must follow a down before
     * addShader can append to it.
     */
    List<ShaderImageView> currentStroke = null;

    public DynamicView(Context context) {
        this(context, null);
    }
    private void initPaint(){
        // Converts the field in place, which is correct only because initPaint runs once, from the
        // three-argument constructor.
        cellSize = DpUtil.dpToPx(context,cellSize);
        Log.e("TAG1","WH="+cellSize);
        //为了处理手势的滑动距离
        ViewConfiguration.get(context).getScaledTouchSlop();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);

        setFocusable(true);
        setFocusableInTouchMode(true);
        setKeepScreenOn(true);
    }
    public DynamicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        //画笔基础设置
        initPaint();
    }
    private int getRandomColor(){
        return RandomColor.generateRandomColor();
    }
    private int getRandomResId(){
        // A new Random on each call; the result is an index in 0..length-1.
        return shaderResIds[new Random().nextInt(shaderResIds.length)];
    }

    /**
     * Children are positioned directly with layout() in addShader and restoreItems, so leaving
     * this empty keeps a layout pass from moving them.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.e("TAG1","onDraw");
        super.onDraw(canvas);
        // Children are drawn after onDraw returns, so the background stays beneath the shader
        // views.
        drawBgImage(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // Every event returns true, so the view keeps receiving the rest of a gesture after its
        // down.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if(this.dynamicType == PaintMode.SIMPLE){
                    this.currentStroke = new ArrayList<>();
                }else if(this.dynamicType == PaintMode.SIMPLE_COLOR_RANDOM){
                    this.currentStroke = new ArrayList<>();
                }else if(this.dynamicType == PaintMode.SIMPLE_RANDOM){
                    this.currentStroke = new ArrayList<>();
                }else if(this.dynamicType == PaintMode.MULTI_RANDOM){
                    this.currentStroke = new ArrayList<>();
                }
                break;

            // Each move goes to onTouchPoint, which adds a view only once the slop distance is
            // exceeded.
            case MotionEvent.ACTION_MOVE:
                onTouchPoint(x,y);
                break;

            case MotionEvent.ACTION_UP:
                //抬起时把此次绘制记录压入撤销栈
                if(this.dynamicType == PaintMode.SIMPLE){
                    undoStack.add(currentStroke);
                    if(undoListener!=null){
                        undoListener.onUndoEnabledChanged(true);
                    }
                }else if(this.dynamicType == PaintMode.MULTI_RANDOM){
                    undoStack.add(currentStroke);
                    if(undoListener!=null){
                        undoListener.onUndoEnabledChanged(true);
                    }
                }else if(this.dynamicType == PaintMode.SIMPLE_RANDOM){
                    undoStack.add(currentStroke);
                    if(undoListener!=null){
                        undoListener.onUndoEnabledChanged(true);
                    }
                }else if(this.dynamicType == PaintMode.SIMPLE_COLOR_RANDOM){
                    undoStack.add(currentStroke);
                    if(undoListener!=null){
                        undoListener.onUndoEnabledChanged(true);
                    }
                }
                // There is no break here, so control falls through into the cancel case and the
                // release point also becomes the new downX/downY.
                redoStack.clear(); // 新的一笔之后不能再重做

            case MotionEvent.ACTION_CANCEL:
                downX = x;
                downY = y;
                break;
        }
        return true;
    }

    /**
     * Returns true when the point lies more than size pixels from downX/downY, and then makes it
     * the new downX/downY, so a stroke adds views spaced size pixels apart. Also records the point
     * in lastX/lastY, even when it returns false.
     */
    private boolean exceedsSlop(float x, float y, int size){
        lastX = x;
        lastY = y;
        // The distance is measured from downX/downY, which are set on up or cancel and at each
        // added view, not on down. For example, a release at (0,0) followed by a move to (30,40)
        // gives a distance of 50, which exceeds 30.
        double differenceX = Math.abs(lastX - downX);
        double differenceY = Math.abs(lastY - downY);
        double hypotenuse = Math.sqrt(Math.pow(differenceX,2) + Math.pow(differenceY,2));
        if(hypotenuse>size){
            downX = x;
            downY = y;
            return  true;
        }else{
            return false;
        }
    }
    /**
     * 设置背景图片
     * @param bgImg
     */
    public void setBgImg(Bitmap bgImg) {
        Log.e("TAG1","setBgImg");
        this.bgBitmap = bgImg;
        // Giving the group a background also makes the ViewGroup run onDraw, which it otherwise
        // skips by default, so drawBgImage is reached.
        setBackgroundColor(Color.WHITE);
        this.invalidate();
    }

    public void setDynamicType(PaintMode dynamicType) {
        this.dynamicType = dynamicType;
    }

    public void setShaderResId(int shaderResId) {
        this.shaderResId = shaderResId;
    }

    private void addShader(float x, float y,int resId,int color){
        ShaderImageView shaderImageView = new ShaderImageView(context);
        // The id is the truncated x+y plus a random int. The sum may wrap around in int
        // arithmetic, so ids are not guaranteed to be unique.
        // A new Random is created on every call.
        shaderImageView.setId((int) (x+y) + new Random().nextInt());
        // The view is attached before applyShader and start run on it.
        this.addView(shaderImageView);//调用父类的addView方法
        shaderImageView.applyShader(resId,color);
        //启动旋转属性动画
        shaderImageView.start();
        // The touch point becomes the top-left corner, not the centre. For example, with cellSize
        // 36 px, a point (100.7, 50.2) gives bounds (100, 50, 136, 86).
        int leftX = (int) x;
        int rightX = (int) x+ cellSize;
        int topY = (int) y;
        int bottomY = (int) y+ cellSize;
        shaderImageView.layout(leftX,topY,rightX,bottomY);
        shaderImageView.setPosition(x,y);
        childViews.add(shaderImageView);
        //记录此次绘制的view
        currentStroke.add(shaderImageView);
        DynamicView.this.invalidate();
    }

    /**
     * 重做
     *
     */
    public void redo() {
        // After a redo, the listener is told that undo is available through onUndoEnabledChanged.
        moveList(redoStack, "redo");
        // The stack is popped inside moveList, and an empty stack makes it return without moving
        // anything.
        if(undoListener!=null){
            undoListener.onUndoEnabledChanged(true);
        }
    }
    /**
     * 撤销上一次所做的绘制
     *
     */
    public void undo(){
        // After an undo, the listener is told that redo is available through onRedoEnabledChanged.
        moveList(undoStack, "undo");
        if(undoListener!=null){
            undoListener.onRedoEnabledChanged(true);
        }
    }
    /**
     * 清空所有
     */
    public void clearAll() {
        Log.e("TAG1","clear() getChildCount()="+getChildCount());
        // 清空后不能再撤销或重做已清掉的内容
        childViews.clear();
        undoStack.clear();
        redoStack.clear();
        // Removing a child shifts the later ones down one index, so a pass skips every other view.
        // For example, with four shader views A B C D, the first pass leaves B and D, the second
        // leaves D, and the third empties the group.
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof ShaderImageView) {
                ShaderImageView shaderImageView = (ShaderImageView) childAt;
                shaderImageView.stopRotation();
                this.removeView(childAt);
            }
        }
        // Runs another full pass, including the clears above, while any ShaderImageView is still
        // attached.
        if(getChildCount()>0){
            View find = null;
            for (int i = 0; i < getChildCount(); i++) {
                View childAt = getChildAt(i);
                if (childAt instanceof ShaderImageView) {
                    find = childAt;
                }
            }
            if (find != null){
                // Caps the repeated passes of one clear; clearDepth is reset when the clear ends.
                if(clearDepth<20000){
                    clearDepth++;
                    clearAll();
                }
            }
        }
        clearDepth = 0;
        invalidate();
        Log.e("TAG1","clear() getChildCount()="+getChildCount());
     }

    private void onTouchPoint(float x, float y) {
        // Every mode places a view at most once per 30 pixels of travel. Only MULTI_RANDOM also
        // draws a random resource; the other three modes use shaderResId with a random color.
        if(this.dynamicType == PaintMode.SIMPLE){
            if(exceedsSlop(x,y,30)){
                Log.e("TAG1","DynamicType.SIMPLE");
                addShader(x,y,shaderResId,getRandomColor());
            }
        }else if (this.dynamicType == PaintMode.MULTI_RANDOM){
            if(exceedsSlop(x,y,30)){
                Log.e("TAG1","DynamicType.MULTI_RANDOM    测试 x="+x+" y="+y);
                addShader(x,y,getRandomResId(),getRandomColor());
            }
        }else if (this.dynamicType == PaintMode.SIMPLE_RANDOM){
            if(exceedsSlop(x,y,30)){
                Log.e("TAG1","DynamicType.SIMPLE_RANDOM");
                addShader(x,y,shaderResId,getRandomColor());
            }
        }else if (this.dynamicType == PaintMode.SIMPLE_COLOR_RANDOM){
            if(exceedsSlop(x,y,30)){
                Log.e("TAG1","DynamicType.SIMPLE_COLOR_RANDOM");
                addShader(x,y,shaderResId,getRandomColor());
            }
        }
    }

    /**
     * 把栈顶的一组ShaderImageView移到另一个栈
     */
    public void moveList(List<List<ShaderImageView>> dynamicList,String type) {
        Log.e("TAG1","原dynamicList.size()="+dynamicList.size());
        if(dynamicList.size()<=0){
            return;
        }
        //1.在栈中取出集合数据
        List<ShaderImageView> lastList = dynamicList.remove(dynamicList.size() - 1);
        Log.e("TAG1","lastList="+lastList.size());

        if("undo".equals(type)){
            //2.在界面上移除数据
            if(childViews!=null){
                removeItems(lastList);
                childViews.removeAll(lastList);
                // Undo stays enabled while any stroke views remain on screen, regardless of how
                // many lists undoStack still holds.
                boolean undoEnabled = childViews.size() > 0;
                if(undoListener!=null){
                    undoListener.onUndoEnabledChanged(undoEnabled);
                }
            }
            //3.为了可以重做，添加进redolist
            if(redoStack!=null){
                // The same list object moves between the stacks, so the views it holds are the
                // ones re-attached by a later redo.
                redoStack.add(lastList);
            }
        }else{
            if(childViews!=null){
                // The list is added to childViews before restoreItems re-attaches its views, and
                // then it goes back onto undoStack so it can be undone again.
                childViews.addAll(lastList);
                //把取出的数据重新显示到界面上
                restoreItems(lastList);
            }
            if(undoStack!=null){
                undoStack.add(lastList);
            }
            // dynamicList is the redo stack here, so redo stays enabled only while it still holds
            // a stroke.
            boolean redoEnabled = dynamicList.size() > 0;
            if(undoListener!=null){
                undoListener.onRedoEnabledChanged(redoEnabled);
            }
        }
    }
    /**
     * 从界面上移除集合中的View
     */
    private void removeItems(List<ShaderImageView> list) {
        if(list==null){
            return;
        }
        Log.e("TAG1","removeListItem() getChildCount()="+getChildCount());
       for (int i = 0; i < list.size(); i++) {
           ShaderImageView item = list.get(i);
           Log.e("TAG1","removeListItem() i="+i);
           // The rotation is stopped before the view is detached; restoreItems restarts it with
           // start when the view is re-added.
           item.stopRotation();
           this.removeView(item);
       }
       DynamicView.this.invalidate();
        Log.e("TAG1","removeListItem() getChildCount()="+getChildCount());

    }

    /**
     * Re-attaches the same view instances that removeItems detached, restoring their shader and
     * color from the values each view kept.
     */
    private void restoreItems(List<ShaderImageView> list) {
        if(list==null){
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            ShaderImageView item = list.get(i);
            Log.e("TAG1","item="+item.toString());
            this.addView(item);//调用父类的addView方法
            item.applyShader(item.getShaderResId(), item.getColor());
            //启动旋转属性动画
            item.start();
            // Bounds come from the view's current getX/getY, giving the same cellSize square that
            // addShader used.
            item.layout((int) item.getX(),(int) item.getY(),
                    (int) item.getX()+ cellSize,(int) item.getY() + cellSize);
            item.setPosition(item.getX(),item.getY());
            DynamicView.this.invalidate();
        }
    }
    /**
     * 画背景图片
     * @param canvas
     */
    private void drawBgImage(Canvas canvas) {
        if(this.bgBitmap != null){
            Log.e("TAG1", "drawBgImg "+bgBitmap.getWidth() + ","+ bgBitmap.getHeight()+"====" + canvas.getWidth());
            // Before the first measure the size is still 0, so a fixed 720 by 1080 is used
            // instead.
            int viewWidth = DynamicView.this.getMeasuredWidth() > 0 ? DynamicView.this.getMeasuredWidth() : 720;

            int viewHeight = DynamicView.this.getMeasuredHeight() > 0 ? DynamicView.this.getMeasuredHeight() : 1080;

            // The field is replaced by the scaled copy on each draw, so later draws rescale the
            // already scaled bitmap rather than the one given to setBgImg.
            this.bgBitmap = Bitmap.createScaledBitmap(bgBitmap,
                    viewWidth, viewHeight, false);
            //bgBitmap有效时才绘制
            if(this.bgBitmap !=null && !this.bgBitmap.isRecycled()){
                canvas.drawBitmap(this.bgBitmap, 0, 0, new Paint());
            }
        }
    }

    /**
     * One listener receives both undo and redo availability changes; null turns notifications off.
     */
    public void setOnUndoEnabledListener(PaintListener listener) {
        this.undoListener = listener;
    }
}
