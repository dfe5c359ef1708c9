/*
 * The constant names match the shape constants of Pen.PenType, so those PenType names convert with
 * valueOf.
 */
package com.example.liusheng.painboard.color;

/**
 * PaintView 可绘制的形状
 */
public class ShapeTools {
	public enum ShapeType {
		JUXING, CIRCLE, XIAN, TRIANGLE
	}
}
