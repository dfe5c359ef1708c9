/*
 * Builds a non-cancellable rating dialog showing the given tool name, with three buttons: awesome,
 * stamp and close. One shared click listener dismisses the dialog and then reports the pressed
 * button through the optional Callback. createDialog must run before show or dismiss, which
 * otherwise do nothing. It returns this, so FeedbackManager can chain show().
 */
package com.wm.common.feedback;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.wm.common.R;

public class FunctionAssessDialog{

  /**
   * Null until createDialog runs; the click listener reads this field at click time.
   */
  public AlertDialog functionAssessDialog;

  public FunctionAssessDialog createDialog(Activity activity, String toolName, Callback listener) {
    LayoutInflater inflater = LayoutInflater.from(activity);
    // Inflated with no parent because setView on the builder attaches the view to the dialog.
    View view = inflater.inflate(R.layout.wm_dialog_function_assess, null);
    functionAssessDialog = new AlertDialog.Builder(activity)
        .setView(view)
        .create();
    //点击Dialog外部，Dialog不消失
    functionAssessDialog.setCancelable(false);
    TextView content = view.findViewById(R.id.tv_content);
    content.setText(toolName);
    View.OnClickListener onClickListener = new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        Tracker.onClick(v);
        if (v.getId() == R.id.iv_awesome) {
          //非常满意
          functionAssessDialog.dismiss();
          // A null listener is allowed: the dialog still closes and only the report is skipped.
          if (listener != null) {
            listener.onAwesome();
          }
        } else if (v.getId() == R.id.iv_stamp) {
          //拉跨
          functionAssessDialog.dismiss();
          if (listener != null) {
            listener.onStamp();
          }
        } else if (v.getId() == R.id.iv_close) {
          //关闭弹窗
          functionAssessDialog.dismiss();
          if (listener != null) {
            listener.onClose();
          }
        }
      }
    };
    view.findViewById(R.id.iv_awesome).setOnClickListener(onClickListener);
    view.findViewById(R.id.iv_stamp).setOnClickListener(onClickListener);
    view.findViewById(R.id.iv_close).setOnClickListener(onClickListener);
    return this;
  }

  public void dismiss(){
    if (functionAssessDialog!=null){
      functionAssessDialog.dismiss();
    }
  }

  public void show(){
    if (functionAssessDialog!=null){
      functionAssessDialog.show();
    }
  }

  public interface Callback {

    void onAwesome();

    void onStamp();

    void onClose();
  }
}
