/*
 * Turns named UI actions into analytics events: each public method supplies a fixed event name,
 * parameter key, parameter value and log message, and hands them to logEvent. logEvent trims the
 * name and message, packs the single key-value pair into both a Bundle and a JSONObject, writes a
 * log line, and passes the same event name to two AnalysisManager calls, the Bundle to
 * logFirebaseEvent and the JSON to onDatarangersAnalysisEvent. logPageClick sends
 * underscore-joined click keys through logClickEvent, where the page name itself becomes the event
 * name. The class keeps no state, so its methods may be called in any order.
 */
package com.example.liusheng.painboard.helper;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.example.liusheng.painboard.Other.MyApplication;
import com.wm.common.analysis.AnalysisManager;

import org.json.JSONObject;

public class AnalyticsTracker {
    /**
     * Function events share the key function_source; the event name selects the screen
     * (dynamic_function, free_function, magic_function, teach_function), and the value selects the
     * tool, such as revoke1, revoke2, clear, brush, color, bg, eraser or shape.
     */
    public static void logDynamicFunctionRevoke2() {
        logEvent(MyApplication.getContext(), "dynamic_function", "function_source", "revoke2", "反撤销");
    }

    public static void logDynamicFunctionRevoke1() {
        logEvent(MyApplication.getContext(), "dynamic_function", "function_source", "revoke1", "撤销");
    }

    public static void logDynamicFunctionClear() {
        logEvent(MyApplication.getContext(), "dynamic_function", "function_source", "clear", "清除");
    }

    public static void logTeachFunctionBrush() {
        logEvent(MyApplication.getContext(), "teach_function", "function_source", "brush", "颜色");
    }

    /**
     * The index is appended without checks, so 3 gives design3 and -1 gives design-1;
     * logDynamicDesign builds its value the same way.
     */
    public static void logMagicDesign(int designIndex) {
        logEvent(MyApplication.getContext(), "magic_design", "design_source", "design" + designIndex, "图形x");
    }

    public static void logFreeFunctionShape() {
        logEvent(MyApplication.getContext(), "free_function", "function_source", "shape", "形状");
    }

    public static void logMagicFunctionRevoke1() {
        logEvent(MyApplication.getContext(), "magic_function", "function_source", "revoke1", "撤销");
    }

    /**
     * magic_type events record the chosen effect under type_source and are kept apart from the
     * magic_function tool events.
     */
    public static void logMagicTypeFly() {
        logEvent(MyApplication.getContext(), "magic_type", "type_source", "fly", "飞花");
    }

    /**
     * Uses the caller's context instead of MyApplication.getContext(), as logSplashEnter and
     * logMainEnter do; all three send app_launch and differ only in the value start, splash or
     * main.
     */
    public static void logAppStart(Context context) {
        logEvent(context, "app_launch", "launch_source", "start", "应用启动");
    }

    /**
     * Pens are told apart only by the value pen1 to pen5 under the event free_pen.
     */
    public static void logFreePen1() {
        logEvent(MyApplication.getContext(), "free_pen", "pen_source", "pen1", "圆笔");
    }

    public static void logFreePen3() {
        logEvent(MyApplication.getContext(), "free_pen", "pen_source", "pen3", "马克笔");
    }
    public static void logFreePen4() {
        logEvent(MyApplication.getContext(), "free_pen", "pen_source", "pen4", "马克笔");
    }

    /**
     * Own-function events use the value name here and del, look or share in the sibling methods.
     */
    public static void logOwnFunctionRename() {
        logEvent(MyApplication.getContext(), "own_function", "function_source", "name", "重命名");
    }

    /**
     * Every mark event uses mark_source, and the value names where the rating came from: own,
     * setting or windows.
     */
    public static void logMarkOwn() {
        logEvent(MyApplication.getContext(), "mark", "mark_source", "own", "评分来自画本");
    }

    public static void logFreeFunctionBrush() {
        logEvent(MyApplication.getContext(), "free_function", "function_source", "brush", "画笔");
    }

    /**
     * Image-group values carry a trailing 1, as in fruit1, person1 and animal1.
     */
    public static void logTeachImageFruit() {
        logEvent(MyApplication.getContext(), "teach_image", "image_source", "fruit1", "水果分组1");
    }


    public static void logMagicFunctionBrush() {
        logEvent(MyApplication.getContext(), "magic_function", "function_source", "brush", "画笔");
    }

    public static void logTeachImagePerson() {
        logEvent(MyApplication.getContext(), "teach_image", "image_source", "person1", "人物分组1");
    }

    // Event name and message are cut to 30 characters before being reported
    private static void logEvent(Context context, String eventName, String paramKey, String paramValue, String message) {
        // A 35-character name keeps its first 30 characters; at exactly 30 the substring returns
        // the same text. Every event name passed by this class is much shorter, and the longest,
        // dynamic_function and DynamicActivity2, have 16 characters.
        if (!TextUtils.isEmpty(eventName)) {
            if (eventName.length() >= 30) {
                eventName = eventName.substring(0, 30);
            }
        }
        // The message only appears in the log line below, and neither AnalysisManager call
        // receives it.
        if (!TextUtils.isEmpty(message)) {
            if (message.length() >= 30) {
                message = message.substring(0, 30);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString(paramKey, paramValue);
        JSONObject jsonObject = new JSONObject();
        // If put throws, the exception is only printed and reporting goes on, so the JSON object
        // is sent without the pair.
        try {
            jsonObject.put(paramKey, paramValue);
            Log.e("TAG3", "json=" + jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The log joins name, key and value with underscores, for example
        // free_function_function_source_clear.
        Log.e("TAG1", "埋点 " + eventName + "_" + paramKey + "_" + paramValue + " msg=" + message);
        // Both calls get the same event name, trimmed if it was over 30 characters, but different
        // payload types.
        AnalysisManager.getInstance().logFirebaseEvent(eventName, bundle);
        AnalysisManager.getInstance().onDatarangersAnalysisEvent(eventName, jsonObject);
    }

    public static void logMagicFunctionBg() {
        logEvent(MyApplication.getContext(), "magic_function", "function_source", "bg", "背景");
    }

    /**
     * The page becomes the value under key ui of event ui; joining it to an empty string turns a
     * null page into the text null instead of failing.
     */
    public static void logLifecycle(String page) {
        logEvent(MyApplication.getContext(), "ui", "ui", "" + page, "生命周期");
    }

    public static void logMagicFunctionClear() {
        logEvent(MyApplication.getContext(), "magic_function", "function_source", "clear", "清除");
    }

    public static void logFreePen2() {
        logEvent(MyApplication.getContext(), "free_pen", "pen_source", "pen2", "荧光笔");
    }


    public static void logMagicTypeSmog() {
        logEvent(MyApplication.getContext(), "magic_type", "type_source", "smog", "烟雾");
    }

    /**
     * Every draw_save event uses save_source, and the value names the saved mode: dynamic, free,
     * magic or teach.
     */
    public static void logDrawSaveDynamic() {
        logEvent(MyApplication.getContext(), "draw_save", "save_source", "dynamic", "动态画保存");
    }

    public static void logFreeFunctionClear() {
        logEvent(MyApplication.getContext(), "free_function", "function_source", "clear", "清除");
    }

    public static void logTeachImageAnimal() {
        logEvent(MyApplication.getContext(), "teach_image", "image_source", "animal1", "动物分组1");
    }

    public static void logMagicTypeStar() {
        logEvent(MyApplication.getContext(), "magic_type", "type_source", "star", "星星");
    }

    public static void logFreePen5() {
        logEvent(MyApplication.getContext(), "free_pen", "pen_source", "pen5", "炭笔");
    }

    public static void logDrawSaveFree() {
        logEvent(MyApplication.getContext(), "draw_save", "save_source", "free", "自由画保存");
    }

    public static void logSplashEnter(Context context) {
        logEvent(context, "app_launch", "launch_source", "splash", "进入开屏");
    }

    public static void logOwnFunctionDelete() {
        logEvent(MyApplication.getContext(), "own_function", "function_source", "del", "删除");
    }

    public static void logMagicDrawSave() {
        logEvent(MyApplication.getContext(), "draw_save", "save_source", "magic", "魔术画画保存");
    }

    /**
     * Every draw_main event uses main_source, with the values magic, own, free, dynamic and teach.
     */
    public static void logDrawMainMagic() {
        logEvent(MyApplication.getContext(), "draw_main", "main_source", "magic", "魔术画画");
    }

    public static void logOwnFunctionLook() {
        logEvent(MyApplication.getContext(), "own_function", "function_source", "look", "查看");
    }

    public static void logFreeFunctionRevoke2() {
        logEvent(MyApplication.getContext(), "free_function", "function_source", "revoke2", "反撤销");
    }

    public static void logFreeFunctionBg() {
        logEvent(MyApplication.getContext(), "free_function", "function_source", "bg", "背景");
    }

    public static void logTeachDrawSave() {
        logEvent(MyApplication.getContext(), "draw_save", "save_source", "teach", "画画教学保存");
    }

    public static void logDrawMainOwn() {
        logEvent(MyApplication.getContext(), "draw_main", "main_source", "own", "我的画本");
    }

    public static void logMagicTypeFireworks() {
        logEvent(MyApplication.getContext(), "magic_type", "type_source", "fireworks", "烟花");
    }

    public static void logDrawMainFree(Context context) {
        logEvent(MyApplication.getContext(), "draw_main", "main_source", "free", "自由画");
    }

    public static void logDrawMainDynamic(Context context) {
        logEvent(MyApplication.getContext(), "draw_main", "main_source", "dynamic", "动态画");
    }

    public static void logMagicFunctionColor() {
        logEvent(MyApplication.getContext(), "magic_function", "function_source", "color", "颜色");
    }

    public static void logFreeFunctionEraser() {
        logEvent(MyApplication.getContext(), "free_function", "function_source", "eraser", "橡皮擦");
    }

    public static void logFreeFunctionColor() {
        logEvent(MyApplication.getContext(), "free_function", "function_source", "color", "颜色");
    }

    public static void logDynamicFunctionColor() {
        logEvent(MyApplication.getContext(), "dynamic_function", "function_source", "color", "颜色");
    }

    public static void logDrawMainTeach() {
        logEvent(MyApplication.getContext(), "draw_main", "main_source", "teach", "画画教学");
    }

    public static void logFreeFunctionRevoke1() {
        logEvent(MyApplication.getContext(), "free_function", "function_source", "revoke1", "撤销");
    }

    public static void logDynamicDesign(int designIndex) {
        logEvent(MyApplication.getContext(), "dynamic_design", "design_source", "design" + designIndex, "图形x");
    }

    public static void logMarkSetting() {
        logEvent(MyApplication.getContext(), "mark", "mark_source", "setting", "评分来自设置");
    }

    public static void logTeachFunctionRevoke1() {
        logEvent(MyApplication.getContext(), "teach_function", "function_source", "revoke1", "撤销");
    }

    public static void logTeachFunctionRevoke2() {
        logEvent(MyApplication.getContext(), "teach_function", "function_source", "revoke2", "反撤销");
    }

    public static void logTeachFunctionShape() {
        logEvent(MyApplication.getContext(), "teach_function", "function_source", "shape", "形状");
    }

    public static void logMagicFunctionRevoke2() {
        logEvent(MyApplication.getContext(), "magic_function", "function_source", "revoke2", "反撤销");
    }

    public static void logTeachFunctionEraser() {
        logEvent(MyApplication.getContext(), "teach_function", "function_source", "eraser", "橡皮擦");
    }

    public static void logDynamicFunctionBg() {
        logEvent(MyApplication.getContext(), "dynamic_function", "function_source", "bg", "背景");
    }

    public static void logDynamicFunctionBrush() {
        logEvent(MyApplication.getContext(), "dynamic_function", "function_source", "brush", "画笔");
    }

    public static void logTeachFunctionClear() {
        logEvent(MyApplication.getContext(), "teach_function", "function_source", "clear", "清除");
    }

    public static void logOwnFunctionShare() {
        logEvent(MyApplication.getContext(), "own_function", "function_source", "share", "分享");
    }

    /**
     * Each listed key has the form page_action_target and is split by hand into logClickEvent, so
     * MagicActivity_exit_sure sends the event MagicActivity with the key exit and the value sure.
     * Unlisted keys reach default and log nothing, and a null key makes the String switch throw
     * NullPointerException.
     */
    public static void logPageClick(String onKey) {
        switch (onKey) {
            // save exists only for DrawingActivity; close, toWorksActivity, toScore and toShare
            // exist for all four pages.
            case "DrawingActivity_click_save":
                logClickEvent("DrawingActivity", "click", "save");
                break;
            case "DrawingActivity_click_close":
                logClickEvent("DrawingActivity", "click", "close");
                break;
            case "DynamicActivity2_click_close":
                logClickEvent("DynamicActivity2", "click", "close");
                break;
            case "LearnActivity_click_close":
                logClickEvent("LearnActivity", "click", "close");
                break;
            case "MagicActivity_click_close":
                logClickEvent("MagicActivity", "click", "close");
                break;
            case "DrawingActivity_click_toWorksActivity":
                logClickEvent("DrawingActivity", "click", "toWorksActivity");
                break;
            case "DynamicActivity2_click_toWorksActivity":
                logClickEvent("DynamicActivity2", "click", "toWorksActivity");
                break;
            case "LearnActivity_click_toWorksActivity":
                logClickEvent("LearnActivity", "click", "toWorksActivity");
                break;
            case "MagicActivity_click_toWorksActivity":
                logClickEvent("MagicActivity", "click", "toWorksActivity");
                break;
            case "DrawingActivity_click_toScore":
                logClickEvent("DrawingActivity", "click", "toScore");
                break;
            case "DynamicActivity2_click_toScore":
                logClickEvent("DynamicActivity2", "click", "toScore");
                break;
            case "LearnActivity_click_toScore":
                logClickEvent("LearnActivity", "click", "toScore");
                break;
            case "MagicActivity_click_toScore":
                logClickEvent("MagicActivity", "click", "toScore");
                break;
            case "DrawingActivity_click_toShare":
                logClickEvent("DrawingActivity", "click", "toShare");
                break;
            case "DynamicActivity2_click_toShare":
                logClickEvent("DynamicActivity2", "click", "toShare");
                break;
            case "LearnActivity_click_toShare":
                logClickEvent("LearnActivity", "click", "toShare");
                break;
            case "MagicActivity_click_toShare":
                logClickEvent("MagicActivity", "click", "toShare");
                break;
            // Exit keys use the action exit instead of click, with the target cancel or sure, for
            // all four pages.
            case "DrawingActivity_exit_cancel":
                logClickEvent("DrawingActivity", "exit", "cancel");
                break;
            case "DynamicActivity2_exit_cancel":
                logClickEvent("DynamicActivity2", "exit", "cancel");
                break;
            case "LearnActivity_exit_cancel":
                logClickEvent("LearnActivity", "exit", "cancel");
                break;
            case "MagicActivity_exit_cancel":
                logClickEvent("MagicActivity", "exit", "cancel");
                break;
            case "DrawingActivity_exit_sure":
                logClickEvent("DrawingActivity", "exit", "sure");
                break;
            case "DynamicActivity2_exit_sure":
                logClickEvent("DynamicActivity2", "exit", "sure");
                break;
            case "LearnActivity_exit_sure":
                logClickEvent("LearnActivity", "exit", "sure");
                break;
            case "MagicActivity_exit_sure":
                logClickEvent("MagicActivity", "exit", "sure");
                break;
            default:
                break;
        }
    }

    /**
     * Here the page becomes the event name and the action the parameter key, so each page reports
     * under its own event with the same fixed message.
     */
    private static void logClickEvent(String page, String action, String target) {
        logEvent(MyApplication.getContext(), "" + page, "" + action, "" + target, "点击");
    }

    /**
     * Takes the caller's context, like logAppStart; the value main sets it apart from start and
     * splash.
     */
    public static void logMainEnter(Context context) {
        logEvent(context, "app_launch", "launch_source", "main", "进入主页");
    }

    public static void logMarkWindows() {
        logEvent(MyApplication.getContext(), "mark", "mark_source", "windows", "评分来自弹窗");
    }


}
