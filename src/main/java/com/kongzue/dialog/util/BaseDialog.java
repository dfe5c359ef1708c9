/*
 * Base for dialogs: public shown flag and lifecycle listener; subclasses implement showDialog.
 */
package com.kongzue.dialog.util;

import android.util.Log;

public abstract class BaseDialog {
    public boolean isDialogShown = false;
    public com.kongzue.dialog.listener.DialogLifeCycleListener dialogLifeCycleListener;
    public abstract void showDialog();

    /**
     * A null msg throws NullPointerException.
     */
    public void log(Object msg){
        Log.i("DialogSDK >>>", msg.toString());
    }

}
