/*
 * Lifecycle callbacks for a dialog; only dismissal passes no AlertDialog.
 */
package com.kongzue.dialog.listener;

import android.support.v7.app.AlertDialog;

public interface DialogLifeCycleListener {

    void onCreate(AlertDialog dialog);

    void onShow(AlertDialog dialog);

    void onDismiss();
}
