/*
 * The four shape constants share their names with ShapeTools.ShapeType, and DrawingActivity relies
 * on that when it converts one to the other by name.
 */
package com.example.liusheng.painboard.color;

/**
 * 笔的类型：五种笔刷，原子笔、位图笔，以及四种形状（形状选择通过 PenEvent 传递）
 */
public class Pen {
	public enum PenType {
		NORMAL, FLUORE, MARK, PIXEL, TAN, YuanZhuBi, BITMAP,
		JUXING, CIRCLE, XIAN, TRIANGLE
	}
}
