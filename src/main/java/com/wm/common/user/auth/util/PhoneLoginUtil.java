/*
 * Static helpers for phone and password fields on login screens. The observe... and showDelete
 * methods make clear and eye icons follow field focus, and each one reports the focus change to
 * Tracker. showPwd and showPsw switch a field between plain and masked text and swap the eye icon
 * to match. Each focus helper installs the field's only focus listener, so calling two of them on
 * one field keeps just the last.
 */
package com.wm.common.user.auth.util;

import android.app.Activity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bytedance.applog.tracker.Tracker;
import com.wm.common.R;

public final class PhoneLoginUtil {
    /**
     * 输入框的删除功能
     */
    public static void showDelete(EditText editText, final ImageView imgDelete) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Tracker.onFocusChange(v, hasFocus);
                // INVISIBLE rather than GONE keeps the icon's space, so the field does not shift
                // as focus moves.
                imgDelete.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    /**
     * 密码输入框的显示隐藏的切换功能
     */
    public static void showPwd(Activity activity, EditText editText, ImageView imgPassword, boolean isVisible) {
        if (isVisible) {
            imgPassword.setImageDrawable(activity.getResources().getDrawable(R.drawable.wm_ic_password_visible));

            // HideReturnsTransformationMethod shows the characters as typed;
            // PasswordTransformationMethod in the other branch masks them.
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            //imgPassword设置闭眼的图片
            imgPassword.setImageDrawable(activity.getResources().getDrawable(R.drawable.wm_ic_password_invisible));

            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor after the last character once the transformation changes; for an
        // 8-character password it lands at position 8.
        editText.setSelection(editText.getText().toString().length());
    }

    /**
     * 监听密码输入框
     */
    public static void observePassword(final EditText etPassword, final ImageView imgDelete, final ImageView imgPassword) {
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Tracker.onFocusChange(v, hasFocus);
                imgDelete.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                // The clear and eye icons appear and hide together, both only while the password
                // field has focus.
                imgPassword.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    /**
     * 输入框的显示隐藏的切换功能
     */
    public static void showPsw(Activity activity, EditText editText, ImageView imgPassword, boolean isVisible) {
        if (isVisible) {
            imgPassword.setImageDrawable(activity.getResources().getDrawable(R.drawable.wm_ic_password_visible));

            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            //imgPassword设置闭眼的图片
            imgPassword.setImageDrawable(activity.getResources().getDrawable(R.drawable.wm_ic_password_invisible));

            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Same cursor step as showPwd, so toggling visibility keeps the caret at the end of the
        // text.
        editText.setSelection(editText.getText().toString().length());
    }

    /**
     * 手机号输入框的删除功能
     */
    public static void observePhone(final EditText etPhone, final ImageView imgDelete) {
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Tracker.onFocusChange(v, hasFocus);
                // With focus the clear icon shows; when focus leaves, it hides and still keeps its
                // space.
                imgDelete.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }
}
