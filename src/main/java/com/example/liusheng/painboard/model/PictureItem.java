/*
 * Immutable record of one saved picture, holding a time value, a file path and a pixel size, all
 * fixed at construction.
 */
package com.example.liusheng.painboard.model;

/**
 * 一张已保存的图片
 */
public class PictureItem {
	public final long time;
	public final String path;
	public final int width;
	public final int height;

	public PictureItem(long time, String path, int width, int height) {
		this.time = time;
		this.path = path;
		this.width = width;
		this.height = height;
	}
}
