package com.example.liusheng.painboard.brush;

/**
 * 画笔状态值，由 Tween 按时间写入
 */
public class PaintState {
	public float floatValue;
	public int intValue;
}
