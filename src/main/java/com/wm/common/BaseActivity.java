/*
 * Each activity extending this class runs AntiHijackingUtil's check on the application whenever it
 * stops.
 */
package com.wm.common;

import android.support.v7.app.AppCompatActivity;

import com.wm.common.util.AntiHijackingUtil;

public abstract class BaseActivity extends AppCompatActivity {
    @Override
    public void onStop() {
        super.onStop();
        AntiHijackingUtil.check(getApplication());
    }
}
