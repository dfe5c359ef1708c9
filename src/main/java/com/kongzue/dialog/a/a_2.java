package com.kongzue.dialog.a;

import android.support.v7.app.AlertDialog;

/**
 * Callbacks that receive an AlertDialog, plus a dismiss notice.
 */
public interface a_2 {

    void a(AlertDialog dialog);

    void b(AlertDialog dialog);

    void onDismiss();
}
