/*
 * Reads and writes string values in the app's default shared preferences through the context it
 * holds.
 */
package com.example.liusheng.painboard.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public abstract class PreferenceStore {
	protected Context context;

	public PreferenceStore(Context context) {
		this.context = context;
	}

	/**
	 * Returns defaultValue when the key is absent.
	 */
	public String getString(String key, String defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(this.context).getString(key, defaultValue);
	}

	public void putString(String key, String value) {
		// commit writes to storage synchronously before returning, unlike apply, and its success
		// flag is ignored.
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.context).edit();
		editor.putString(key, value);
		editor.commit();
	}
}
