/*
 * Writes a Bitmap to a file and reports where it went. The Uri variant picks a new timestamped
 * file or a fixed cache file, and the String variant writes a named cache file. Both go through
 * write, which picks JPEG or PNG from the file extension.
 */
package com.example.liusheng.painboard.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存图片：作品保存到相册目录（CameraFiles.getPicturesDir），调整画布用的临时图保存到缓存目录
 */
public class BitmapFileSaver {

	/**
	 * @param isCut false：保存为作品；true：保存为调整画布用的临时图
	 */
	public static Uri saveBitmap(Bitmap bitmap, Context context, boolean isCut) {
		// The temp name is fixed, so each resize overwrites the previous temp file; saved pictures
		// get a new millisecond-timestamp name.
		File file = isCut ? new File(context.getCacheDir(), "temp_cut.png")
				: new File(CameraFiles.getPicturesDir(context), System.currentTimeMillis() + ".png");
		return write(bitmap, file) ? Uri.fromFile(file) : null;
	}

	/**
	 * @return 文件路径，失败时为 ""
	 */
	public static String saveBitmap(Bitmap bitmap, Context context, String fileName) {
		File file = new File(context.getCacheDir(), fileName);
		return write(bitmap, file) ? file.getPath() : "";
	}

	private static boolean write(Bitmap bitmap, File file) {
		String name = file.getName().toLowerCase();
		// For example, "Art.JPG" lowercases to art.jpg and saves as JPEG, while any other
		// extension, such as .webp, saves as PNG.
		Bitmap.CompressFormat format = name.endsWith(".jpg") || name.endsWith(".jpeg")
				? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
		if (format == Bitmap.CompressFormat.JPEG) { // JPEG 没有透明度：透明处按白色画布保存
			Bitmap white = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(white);
			canvas.drawColor(Color.WHITE);
			canvas.drawBitmap(bitmap, 0, 0, null);
			bitmap = white;
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Saves at quality 100. When compress returns false, the callers report null or "".
			return bitmap.compress(format, 100, out);
		} catch (IOException e) {
			return false;
		}
	}
}
