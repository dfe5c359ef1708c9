/*
 * Aliases for the four shape constants of Pen.PenType, grouped under Shape.Type. Each field is the
 * same enum constant, so == comparisons with Pen.PenType values hold.
 */
package com.example.liusheng.painboard.draw;

import com.example.liusheng.painboard.color.Pen;

/**
 * 形状：四种形状对应的笔类型
 */
public class Shape {
	public static class Type {
		public static final Pen.PenType JUXING = Pen.PenType.JUXING;
		public static final Pen.PenType CIRCLE = Pen.PenType.CIRCLE;
		public static final Pen.PenType XIAN = Pen.PenType.XIAN;
		public static final Pen.PenType TRIANGLE = Pen.PenType.TRIANGLE;
	}
}
