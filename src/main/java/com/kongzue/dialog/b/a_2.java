package com.kongzue.dialog.b;

import android.util.Log;

public abstract class a_2 {
    public boolean a = false;
    public com.kongzue.dialog.a.a_2 b;
    public abstract void a();

    public void a(Object msg){
        // Logs the toString of msg, so msg must not be null.
        Log.i("DialogSDK >>>", msg.toString());
    }

}
