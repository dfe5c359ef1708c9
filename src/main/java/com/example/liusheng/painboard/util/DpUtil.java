/*
 * Converts dp to pixels using the display density, rounded; for example, 10 dp at density 2.75
 * gives 27.5, which rounds to 28.
 */
package com.example.liusheng.painboard.util;

import android.content.Context;

public class DpUtil {

	public static int dpToPx(Context context, int dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}
