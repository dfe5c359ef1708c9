/*
 * Entry point for feedback: a lazily created singleton that opens FeedbackActivity or builds and
 * shows one of the two feedback dialogs.
 */
package com.wm.common.feedback;

import android.app.Activity;
import android.content.Intent;

public final class FeedbackManager {

  /**
   * Not final, so assigning a new value redirects posts from both FeedbackActivity and
   * FunctionFeedbackDialog.
   */
  public static String FEEDBACK_URL = "http://203.0.113.10:8080/Statistics_branch/transit/addData";

  private FeedbackManager() {
  }

  /**
   * INSTANCE is built when this holder class is first initialised, on the first getInstance call;
   * class initialisation makes that happen once even with concurrent callers.
   */
  public static final class FeedbackManagerHolder {

    public static final FeedbackManager INSTANCE = new FeedbackManager();
  }

  public static FeedbackManager getInstance() {
    return FeedbackManagerHolder.INSTANCE;
  }

  /**
   * 跳转至反馈页
   */
  public void toFeedback(Activity activity) {
    Intent intent = new Intent(activity, FeedbackActivity.class);
    activity.startActivity(intent);
  }

  /**
   * 展示功能评价弹窗
   */
  public void showFunctionAssessDialog(Activity activity,
      String toolName,
      FunctionAssessDialog.Callback listener) {
    // Each call builds a fresh dialog and keeps no reference to it.
    FunctionAssessDialog functionAssessDialog = new FunctionAssessDialog();
    functionAssessDialog.createDialog(activity, toolName, listener).show();
  }

  /**
   * 展示功能反馈弹窗
   */
  public void showFunctionFeedbackDialog(Activity activity,
      String toolName,
      FunctionFeedbackDialog.Callback listener) {
    FunctionFeedbackDialog functionFeedbackDialog = new FunctionFeedbackDialog();
    functionFeedbackDialog.createDialog(activity, toolName, listener).show();
  }
}
