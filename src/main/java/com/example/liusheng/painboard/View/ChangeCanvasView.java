/*
 * Shows a content bitmap centred on a fixed 3000 x 3500 working area, scaled to fit the view, and
 * lets the caller set a centred crop size through changeW and changeH. Each onDraw greys the whole
 * area, clips to the crop rectangle, fills it white and draws the content there, while also
 * drawing the content into the off-screen paintBitmap. saveTempBitmap then cuts the same rectangle
 * out of paintBitmap, writes it to a file and returns the path. The off-screen bitmaps exist only
 * after the Runnable posted from the constructor has run.
 */
package com.example.liusheng.painboard.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.example.liusheng.painboard.util.BitmapFileSaver;

public class ChangeCanvasView extends View {
    Context context;
    public Canvas displayCanvas;
    int[] pixels;//像素缓存数组
    int changeW, changeH;//调整后的画布宽高
    public Bitmap displayBitmap = null, paintBitmap = null;
    public Canvas paintCanvas = null;
    Bitmap contentBitmap;//需要绘制的图形
    /**
     * Defaults that hold only until the posted initCanvas task replaces them with the 3000 x 3500
     * size of paintBitmap.
     */
    int bitmapWidth = 600, bitmapHeight = 800;
    Rect clipBounds;


    public ChangeCanvasView(Context context) {
        this(context, null);
    }


    /**
     * 计算裁剪顶点
     */
    private Rect computeRect(int width, int height) {
        // Centres a width x height rectangle in the 3000 x 3500 area, so 2000 x 2500 gives (500,
        // 500, 2500, 3000). Right and bottom mirror left and top, so an odd difference such as
        // width 2001 gives l = 499 and a rectangle 2002 wide.
        int l = (3000 - width) / 2;
        int t = (3500 - height) / 2;
        int r = 3000 - l;
        int b = 3500 - t;
        Rect rect = new Rect(l, t, r, b);
        Log.e("TAG1", "----计算--------- rect=" + rect.toString());
        return rect;
    }



    private void initCanvas() {
        // Posted, so the bitmaps are created on the UI thread after the constructor returns; until
        // then paintCanvas is null and drawContent only logs.
        this.post(new Runnable() {
            @Override
            public void run() {
                paintBitmap = Bitmap.createBitmap(3000, 3500, Bitmap.Config.ARGB_4444);
                displayBitmap = paintBitmap.copy(Bitmap.Config.ARGB_4444, true);
                displayCanvas = new Canvas(displayBitmap);

                paintCanvas = new Canvas(paintBitmap);
                paintCanvas.drawARGB(0, 255, 255, 255);
                bitmapWidth = paintBitmap.getWidth();
                bitmapHeight = paintBitmap.getHeight();
                // One int per pixel of paintBitmap, 10,500,000 entries.
                pixels = new int[bitmapWidth * bitmapHeight];//清空缓存数组
            }
        });
    }

    public ChangeCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initCanvas();
    }


    /**
     * 更新显示用的背景bitmap
     */
    public void setBackgroundBitmap(Bitmap bitmap) {
        if (null == bitmap || bitmap.isRecycled()) {
            return;
        }
        if (null != displayBitmap && !displayBitmap.isRecycled()) {
            displayBitmap.recycle();
            displayBitmap = null;
        }
        // The old display bitmap is recycled first, and the new one is scaled to bitmapWidth x
        // bitmapHeight, which is still 600 x 800 if this runs before initCanvas has.
        displayBitmap = Bitmap.createScaledBitmap(bitmap, bitmapWidth, bitmapHeight, false);
        invalidate();
    }

    public void setContentBitmap(Bitmap bitmap) {
        if (null == bitmap || bitmap.isRecycled()) {
            return;
        }
        contentBitmap = bitmap;
        Log.e("TAG1", "resourceBitmap w=" + contentBitmap.getWidth() + " h=" + contentBitmap.getHeight());
        invalidate();
    }

    public void setChangeW(int w) {
        changeW = w;
        invalidate();
    }

    public void setChangeH(int h) {
        changeH = h;
        invalidate();
    }

    /**
     * Draws at the same offset used on screen, so paintBitmap and the displayed frame line up in
     * the 3000 x 3500 coordinates.
     */
    private void drawContent(int l, int t) {
        if (null != paintCanvas && null != contentBitmap) {
            paintCanvas.drawBitmap(contentBitmap, l, t, new Paint());
        } else {
            if (null == paintCanvas) Log.e("TAG1", "paintCanvas=null");
            if (null == contentBitmap) Log.e("TAG1", "resourceBitmap=null");
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.e("TAG1", "canvas w=" + canvas.getWidth() + " h=" + canvas.getHeight() + " maxW=" + canvas.getMaximumBitmapWidth() + " maxH=" + canvas.getMaximumBitmapHeight());

        // Scaling first lets every later coordinate in onDraw use the 3000 x 3500 space.
        scaleCanvas(canvas, changeW, changeH);
        if (null != contentBitmap && !contentBitmap.isRecycled()) {

            // Centres the content, so a 1000 x 1500 bitmap gets l = 1000 and t = 1000.
            int l = (3000 - contentBitmap.getWidth()) / 2;
            int t = (3500 - contentBitmap.getHeight()) / 2;

            // Set here when a content bitmap is present, or by saveTempBitmap if no frame was drawn.
            clipBounds = computeRect(changeW, changeH);
            //绘制蒙版
            canvas.drawColor(Color.GRAY);
            //剪切区域
            canvas.clipRect(clipBounds);
            //画布区域添加背景
            canvas.drawColor(Color.WHITE);
            // Drawn after the clip, so any part of the content outside the crop rectangle stays
            // hidden under the grey mask.
            canvas.drawBitmap(contentBitmap, l, t, new Paint());

            drawContent(l, t);//bitmap直接画到paintCanvas，避免于每次都画到paintBitMap

            if (null != paintCanvas) {
                // clipRect intersects with the clip already on paintCanvas, so later drawContent
                // calls only reach pixels inside every rectangle clipped so far.
                paintCanvas.clipRect(clipBounds);
            }
        }

        Log.e("TAG1", "canvas w=" + canvas.getWidth() + " h=" + canvas.getHeight() + " maxW=" +
                canvas.getMaximumBitmapWidth() + " maxH=" + canvas.getMaximumBitmapHeight() + "  -----");
    }

    /**
     * 只保存画笔绘制的图形
     */
    public String saveTempBitmap() {
        //因为缩放，展现出来的尺寸可能不是原画布的尺寸
        Canvas canvas = paintCanvas;
        // clipBounds is only set once onDraw has seen a content bitmap, so if saving comes before
        // that frame, the rectangle is computed and paintBitmap is filled here.
        if (null == clipBounds && null != contentBitmap) {
            // 还没绘制过一帧：在这里计算裁剪区域，并把内容画到 paintCanvas
            clipBounds = computeRect(changeW, changeH);
            drawContent((3000 - contentBitmap.getWidth()) / 2, (3500 - contentBitmap.getHeight()) / 2);
        }
        Log.e("TAG1", "saveBitmapTemp3" + " w=" + paintBitmap.getWidth() + " ,l=" + clipBounds.left + ",+w=" + canvas.getWidth() + " =" + (clipBounds.left + canvas.getWidth()));
        // Cuts the crop rectangle out of the full paintBitmap, so clipBounds (500, 500, 2500,
        // 3000) yields a 2000 x 2500 bitmap.
        Bitmap crop = Bitmap.createBitmap(paintBitmap, clipBounds.left, clipBounds.top, clipBounds.right - clipBounds.left, clipBounds.bottom - clipBounds.top);

        Bitmap copy = Bitmap.createBitmap(clipBounds.right - clipBounds.left, clipBounds.bottom - clipBounds.top, Bitmap.Config.ARGB_4444);
        Canvas copyCanvas = new Canvas(copy);
        copyCanvas.drawBitmap(crop, 0, 0, null);
        copyCanvas.save();
        String path = "";
        if (null != copy) {
            // This path is the method's result; the toast reports the saved width and height.
            path = BitmapFileSaver.saveBitmap(copy, context, "temp_change.jpg");
            Log.e("TAG1", "path=" + path);
            Toast.makeText(context, "画布已调整为" + copy.getWidth() + " X " + copy.getHeight(), Toast.LENGTH_SHORT).show();
        }

        return path;

    }


    private void scaleCanvas(Canvas canvas, int w, int h) {
        int targetWidth = getMeasuredWidth();
        int targetHeight = getMeasuredHeight();
        // Maps the 3000 x 3500 area onto the measured view size, so a 1080 x 1260 view gives sx =
        // sy = 0.36; each axis is scaled independently.
        float sx = targetWidth / 3000.0f;
        float sy = targetHeight / 3500.0f;
        Log.e("TAG1", "scaleCanvas sx=" + sx + " ,sy=" + sy);
        canvas.scale(sx, sy);
    }


}
