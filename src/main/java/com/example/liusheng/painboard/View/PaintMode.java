/*
 * Four named painting modes: a simple one and three random variants.
 */
package com.example.liusheng.painboard.View;

public enum PaintMode {
    SIMPLE,
    SIMPLE_RANDOM,
    SIMPLE_COLOR_RANDOM,
    MULTI_RANDOM,
}
