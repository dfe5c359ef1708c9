/*
 * Does the same dp-to-pixel conversion as DpUtil, with the arguments in the other order.
 */
package com.example.liusheng.painboard.util.display;

import android.content.Context;

import com.example.liusheng.painboard.util.DpUtil;

public class DensityUtils {

	public static int dpToPx(int dp, Context context) {
		return DpUtil.dpToPx(context, dp);
	}
}
