/*
 * Builds and shows the privacy consent dialog for the activity held in DreamUtils. showDisclaimer
 * reads the app label and composes the notice with two clickable policy titles that open
 * WebActivity on bundled asset pages. The text colour depends on manifest meta-data. When the
 * DREAM_NO_EVERY_TIME_SHOW_DISCLAIMER key is set, a stored preference decides whether the dialog
 * appears; otherwise it shows on every call. Agreeing saves the preference and calls
 * DreamUtils.startMain, and skipping the dialog calls startMain directly. Rejecting ends the app's
 * tasks and process on API 21 and above.
 */
package com.dream.lib;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.wm.common.privacy.WebActivity;

import java.lang.reflect.Field;
import java.util.List;

public class Disclaimer {

    private static final String TAG = "*** DISCLAIMER ***:";

    private static Disclaimer disclaimer;

    /**
     * Lazily creates one shared instance, checking again inside a lock on Dream.class.
     */
    public static Disclaimer sharedInstance() {

        if (disclaimer == null) {
            synchronized (Dream.class) {

                if (disclaimer == null) {
                    disclaimer = new Disclaimer();
                }

            }
        }

        return disclaimer;
    }

    private Activity containerActivity;

    /**
     * The instance is a singleton, so each show takes the container activity set last; a destroyed
     * earlier activity is not used.
     */
    public Disclaimer() {
        containerActivity = DreamUtils.getContainerActivity();
    }

    public void showDisclaimer() {
        // DreamUtils must already hold an activity, which Dream's entry methods set; a null
        // activity fails on the next line.
        containerActivity = DreamUtils.getContainerActivity();
        PackageManager packageManager = containerActivity.getPackageManager();
        ApplicationInfo applicationInfo = containerActivity.getApplicationInfo();
        final String appName = applicationInfo.loadLabel(packageManager).toString();
        String content = "欢迎使用  " + appName + "APP  ！\n\n"
                + appName + "APP  非常重视用户隐私的保护，为了更好地保障您地个人权益，在使用  "
                + appName + "APP  前，请您认真阅读《用户协议》和《隐私政策》的全部内容，同意并接受全部条款后可开始使用我们的产品和服务。\n\n"
                + "详情请查看完整版";
        SpannableString spannableString = new SpannableString(content + "《用户协议》 和 《隐私政策》");
        int contentLength = content.length();
        //1.为所有字符添加颜色
        //读取meta-data中用户是否自定义了提示框中文字的颜色
        final String textColor = DreamUtils.getMetaDataValueByKey(containerActivity.getApplication(), "DREAM_DIALOG_TEXT_COLOR");
        // Any non-empty value other than the text "null" selects black. A missing, empty or "null"
        // value selects white, which suits the dark dialog theme used below. The value itself is
        // never parsed as a colour.
        int dialogTextColor = Color.BLACK;
        if (textColor == null || "".equals(textColor) || "null".equals(textColor)) {
            dialogTextColor = Color.WHITE;
        }
        // Colours only the notice text, from 0 to the content length; each link title gets its own
        // colour below.
        spannableString.setSpan(new ForegroundColorSpan(dialogTextColor), 0, contentLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 2.为"《用户协议》"添加蓝色
        int start = content.length();
        // With content length L, the first title spans [L, L+6) because 《用户协议》 is six characters.
        int end = (content + "《用户协议》").length();
        spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 3.为"《用户协议》"添加下划线
        spannableString.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 4.为"《用户协议》"添加点击事件，跳转到指定页面
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Reads the field at click time, so the page opens from whichever activity the
                // latest showDisclaimer call stored.
                Intent intent = new Intent(containerActivity, WebActivity.class);
                intent.putExtra("cmd", "show_disclaimer");
                intent.putExtra("data", "file:///android_asset/protocol.html");
                containerActivity.startActivity(intent);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 5.识别文本中的网址，如果存在，android会自动为其加上超链接
        Linkify.addLinks(spannableString, Linkify.WEB_URLS);


        // 2.为"《隐私政策》"添加蓝色
        start = (content + "《用户协议》 和 ").length();
        // The separator " 和 " is three characters, so the second title spans [L+9, L+15).
        end = (content + "《用户协议》 和 《隐私政策》").length();
        spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 3.为"《隐私政策》"添加下划线
        spannableString.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 4.为"《隐私政策》"添加点击事件，跳转到指定页面
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                Intent intent = new Intent(containerActivity, WebActivity.class);
                intent.putExtra("cmd", "show_disclaimer");
                intent.putExtra("data", "file:///android_asset/privacy.html");
                containerActivity.startActivity(intent);

            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 5.识别文本中的网址，如果存在，android会自动为其加上超链接
        Linkify.addLinks(spannableString, Linkify.WEB_URLS);


        // 1.用 TextView 展示我们的文本
        TextView textView = new TextView(containerActivity);
        textView.setPadding(50, 50, 50, 50);
        textView.setText(spannableString);
        textView.setTextSize(12);

        // 2.设置 TextView 的点击事件，否则点击无效
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        // 配置了DREAM_NO_EVERY_TIME_SHOW_DISCLAIMER时，同意后不再显示用户协议
        final SharedPreferences sharedPreferences =
                containerActivity.getSharedPreferences("is_show_user_disclaimer_sp", Context.MODE_PRIVATE);
        // The saved flag is consulted only when this key has a real value. Without the key the
        // dialog shows on every call, although agreeing still saves the flag.
        final String isShowEveryTime = DreamUtils.getMetaDataValueByKey(containerActivity.getApplication()
                , "DREAM_NO_EVERY_TIME_SHOW_DISCLAIMER");
        boolean isShowUserDisclaimer = true;
        if (isShowEveryTime != null && !"".equals(isShowEveryTime) && !"null".equals(isShowEveryTime)) {
            isShowUserDisclaimer = sharedPreferences.getBoolean("is_show_user_disclaimer", true);
        }

        if (isShowUserDisclaimer) {


            // 3.主对话框
            AlertDialog.Builder builder = new AlertDialog.Builder(containerActivity, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            builder.setCancelable(false); // 点击对话框外部，不响应
            builder.setTitle("用户协议 与 隐私政策");
            builder.setView(textView);

            // 添加左下角 取消按钮
            builder.setNegativeButton("拒绝并退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The whole exit sequence sits inside the API 21 check because getAppTasks
                    // exists from that level; below it, pressing the button does nothing.
                    ActivityManager am = (ActivityManager) containerActivity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        List<ActivityManager.AppTask> appTaskList = am.getAppTasks();
                        for (ActivityManager.AppTask appTask : appTaskList) {
                            appTask.finishAndRemoveTask();
                        }
                        containerActivity.finish();
                        System.exit(0);
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }

                }
            });

            // 添加右下角 继续使用按钮
            builder.setPositiveButton("同意并继续", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //同意之后记录下来，以后不再提示
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // apply writes asynchronously. The flag only matters on a later call when the
                    // meta-data key above is set.
                    editor.putBoolean("is_show_user_disclaimer", false);
                    editor.apply();
                    //启动主页面
                    DreamUtils.startMain();
                }
            });

            // 4.显示对话框
            final AlertDialog alertDialog = builder.create();
            // The title colour is changed after show so that the controller's title view has been
            // built.
            alertDialog.show();

            // 5.设置控件属性
            try {
                // 获取 AlertController
                Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
                mAlert.setAccessible(true);
                Object mAlertController = mAlert.get(alertDialog);
                Field mTitle;
                // 修改 title 的文字颜色
                mTitle = mAlertController.getClass().getDeclaredField("mTitleView");
                mTitle.setAccessible(true);
                TextView mTitleView = (TextView) mTitle.get(mAlertController);
                mTitleView.setTextColor(dialogTextColor);

            } catch (IllegalAccessException | NoSuchFieldException e) {
                e.printStackTrace();
            }
        } else {
            // Skipping the dialog leads to the main screen, just as agreeing does.
            DreamUtils.startMain();
        }
    }
}
