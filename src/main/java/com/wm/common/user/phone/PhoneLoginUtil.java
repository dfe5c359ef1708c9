/*
 * Static helpers for the login and reset screens. showPwd switches a password field between plain
 * and masked text and swaps its eye icon to match. The observe methods tie the clear and show/hide
 * icons to a field's focus. Each observe method calls setOnFocusChangeListener, which replaces any
 * listener set earlier, so only the last one applied to a given field takes effect.
 */
package com.wm.common.user.phone;

import android.app.Activity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bytedance.applog.tracker.Tracker;
import com.wm.common.R;

/**
 * 手机号和密码输入框显示隐藏等
 */
@Deprecated
public final class PhoneLoginUtil {

    /**
     * 显示或隐藏明文密码
     *
     * @param activity         Activity
     * @param editText         密码输入框
     * @param passwordShowView 显示密码iv
     * @param showPwd          是否显示密码
     */
    public static void showPwd(Activity activity, EditText editText, ImageView passwordShowView, boolean showPwd) {
        // true shows plain text with the visible icon; false masks the text with
        // PasswordTransformationMethod and shows the invisible icon.
        if (showPwd) {
            passwordShowView.setImageDrawable(activity.getResources().getDrawable(R.drawable.wm_ic_password_visible));
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passwordShowView.setImageDrawable(activity.getResources().getDrawable(R.drawable.wm_ic_password_invisible));
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Moves the cursor to the end after the transformation change, so typing continues after
        // the last character.
        editText.setSelection(editText.getText().toString().length());
    }

    /**
     * 显示或隐藏明文密码
     *
     * @param activity         Activity
     * @param editText         密码输入框
     * @param passwordShowView 显示密码iv
     * @param showPsw          是否显示密码
     */
    public static void showPsw(Activity activity, EditText editText, ImageView passwordShowView, boolean showPsw) {
        // Performs the same steps as showPwd with the same arguments.
        if (showPsw) {
            passwordShowView.setImageDrawable(activity.getResources().getDrawable(R.drawable.wm_ic_password_visible));
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passwordShowView.setImageDrawable(activity.getResources().getDrawable(R.drawable.wm_ic_password_invisible));
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        editText.setSelection(editText.getText().toString().length());
    }

    /**
     * 显示手机号删除按钮
     *
     * @param editText   手机号输入框
     * @param deleteView 删除iv
     */
    public static void observePhone(final EditText editText, final ImageView deleteView) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Forwards the focus event to the analytics tracker before changing visibility.
                Tracker.onFocusChange(v, hasFocus);
                // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
                // when focus moves.
                deleteView.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    /**
     * 显示密码删除和显示或隐藏按钮
     *
     * @param editText         密码输入框
     * @param deleteView       删除iv
     * @param passwordShowView 密码显示按钮
     */
    public static void observePassword(final EditText editText, final ImageView deleteView, final ImageView passwordShowView) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Tracker.onFocusChange(v, hasFocus);
                // Both icons follow focus together; the toggle keeps whatever image showPwd last
                // set.
                deleteView.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                passwordShowView.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    /**
     * 显示删除按钮
     *
     * @param editText   输入框
     * @param deleteView 删除iv
     */
    public static void showDelete(EditText editText, final ImageView deleteView) {
        // Same behavior as observePhone: the delete icon is visible only while the field has
        // focus.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Tracker.onFocusChange(v, hasFocus);
                deleteView.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

}
