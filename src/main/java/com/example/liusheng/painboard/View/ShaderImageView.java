/*
 * An ImageView that shows a small recoloured icon and can spin in place. applyShader decodes a
 * drawable resource scaled down toward size pixels, paints every opaque pixel in one solid colour
 * and shows the result. start attaches an endless rotation and stopRotation removes it. The
 * overridden getX/getY/setX/setY and setPosition only store the posX and posY fields and do not
 * move the view on screen.
 */
package com.example.liusheng.painboard.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.aihuajingji.ahjj.R;
import com.example.liusheng.painboard.util.BitmapDecoder;

@SuppressLint("AppCompatCustomView")
public class ShaderImageView extends ImageView {
    Context context;
    int shaderResId = R.drawable.shader_normal4;
    int color       = Color.RED;
    float posX      = 0;
    float posY      = 0;
    int  size       = 20;
    Bitmap bitmap;

    public ShaderImageView(Context context) {
        super(context);
        this.context = context;
        setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    RotateAnimation rotateAnimation;
    /**
     * Builds the rotation afresh on each call, with its pivot at the view's own center (0.5 of
     * width and height), a linear speed, two seconds per full turn, and a repeat count of -1 so it
     * never ends.
     */
    private void startRotation() {
        // 绕自身中心无限循环旋转
        rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(2000);// 设置动画持续时间
        rotateAnimation.setRepeatCount(-1);// 设置重复次数
        rotateAnimation.setFillAfter(true);
        setAnimation(rotateAnimation);
    }

    /**
     * Cancels the animation, detaches it and clears the view's animation slot. The field keeps its
     * reference afterwards, so a later call cancels it again rather than logging; the error is
     * logged only when start was never called.
     */
    public void stopRotation() {
        // 动画停止
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
            clearAnimation();
            setAnimation(null);
        } else {
            Log.e("TAG", "rotate=null");
        }
    }

    public int getShaderResId() {
        return shaderResId;
    }

    /**
     * Returns the stored field, not the view's drawn position, because setX and setY are
     * overridden to write only to that field.
     */
    @Override
    public float getX() {
        return posX;
    }

    @Override
    public float getY() {
        return posY;
    }

    public int getColor() {
        return color;
    }

    public void setShaderResId(int shaderResId) {
        this.shaderResId = shaderResId;
    }

    @Override
    public void setX(float x) {
        this.posX = x;
    }

    @Override
    public void setY(float y) {
        this.posY = y;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public String toString() {
        return "DynamicItemView{" +
                "TAG='" + "TAG1-ItemView"+ '\'' +
                ", shaderResId=" + shaderResId +
                ", mColor=" + color +
                ", x=" + posX +
                ", y=" + posY +
                '}';
    }

    /**
     * Writes the same fields as setX and setY, in one call.
     */
    public void setPosition(float posx, float posy){
        this.posX = posx;
        this.posY = posy;
    }

    /**
     * Copies the input into a mutable ARGB_8888 bitmap and floods it with the colour. Drawing the
     * original over it with DST_IN then keeps the colour only as far as the original is opaque. A
     * pixel that is fully opaque becomes the solid colour, one at half alpha becomes the colour at
     * half alpha, and a fully transparent one stays transparent.
     */
    private Bitmap tintBitmap(Bitmap inBitmap, int color) {
        Bitmap outBitmap = inBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas();
        canvas.setBitmap(outBitmap);
        Paint paint = new Paint();
        paint.setColor(color);
        canvas.drawPaint(paint);
        Paint maskPaint = new Paint();
        maskPaint.setFilterBitmap(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(inBitmap, 0.0f, 0.0f, maskPaint);
        return outBitmap;
    }

    /**
     * Records the resource and colour first, so getShaderResId and getColor report them. It then
     * rebuilds the shown bitmap on each call.
     */
    public void applyShader(int graphResId, int paintColor)
    {
        this.shaderResId = graphResId;
        this.color = paintColor;

        // With size 20 as both targets, the decoder only halves by powers of two, so the result is
        // usually somewhat larger than 20 pixels per side, not exactly 20.
        bitmap = BitmapDecoder.decodeSampledResource(this.context, shaderResId, size, size);
        bitmap = tintBitmap(bitmap, color);
        this.setImageBitmap(bitmap);
    }

    public void start(){
        startRotation();
    }
}
