/*
 * Preference store over the default shared preferences, adding nothing.
 */
package com.example.liusheng.painboard.util;

import android.content.Context;

public class AppPreferences extends PreferenceStore {

	public AppPreferences(Context context) {
		super(context);
		this.context = context;
	}

}
