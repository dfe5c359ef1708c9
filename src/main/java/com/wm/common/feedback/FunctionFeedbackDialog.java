/*
 * Shows a non-cancellable dialog for feedback about one named function, where Send posts the
 * description and contact with app and device details to FeedbackManager.FEEDBACK_URL.
 * createDialog stores the activity and function name that commit later uses for strings, the
 * loading indicator and the package and version fields, so it must run before show. Only the
 * description is checked before sending. The dialog closes on a "200" reply and stays open on a
 * failed reply, a network error or empty input.
 */
package com.wm.common.feedback;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.bytedance.applog.tracker.Tracker;
import com.wm.common.CommonConfig;
import com.wm.common.R;
import com.wm.common.util.AppInfoUtil;
import com.wm.common.util.HttpUtil;
import com.wm.common.util.LoadingUtil;
import com.wm.common.util.LogUtil;
import com.wm.common.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能反馈弹窗
 */
public class FunctionFeedbackDialog {

  public final static String TAG = FunctionFeedbackDialog.class.getSimpleName();

  public AlertDialog functionFeedbackDialog;
  public EditText etContent;
  public EditText etContact;
  /**
   * Kept from createDialog; commit and its HTTP callback read it for strings, the package name and
   * the version.
   */
  public Activity activity;
  public String functionName;

  public FunctionFeedbackDialog createDialog(Activity activity, String functionName,
      Callback listener) {
    this.activity = activity;
    this.functionName = functionName;
    LayoutInflater inflater = LayoutInflater.from(activity);
    View view = inflater.inflate(R.layout.wm_dialog_function_feedback, null);
    functionFeedbackDialog = new AlertDialog.Builder(activity)
        .setView(view)
        .create();
    //点击Dialog外部，Dialog不消失
    functionFeedbackDialog.setCancelable(false);
    etContent = view.findViewById(R.id.et_desc);
    etContact = view.findViewById(R.id.et_contact);
    View.OnClickListener onClickListener = new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        Tracker.onClick(v);
        if (v.getId() == R.id.tv_cancel) {
          //取消
          functionFeedbackDialog.dismiss();
          if (listener != null) {
            listener.onCancel();
          }
        } else if (v.getId() == R.id.tv_send) {
          //发送
          commit();
          if (listener != null) {
            listener.onSend();
          }
        }
      }
    };
    view.findViewById(R.id.tv_cancel).setOnClickListener(onClickListener);
    view.findViewById(R.id.tv_send).setOnClickListener(onClickListener);
    return this;
  }

  public void dismiss() {
    if (functionFeedbackDialog != null) {
      functionFeedbackDialog.dismiss();
    }
  }

  public void show() {
    if (functionFeedbackDialog != null) {
      functionFeedbackDialog.show();
    }
  }

  private void commit() {
    if (verifyInput()) {
      Map<String, String> params = new HashMap<>(10);
      params.put("product_name", CommonConfig.getInstance().getAppName());
      params.put("package_name", this.activity.getPackageName());
      params.put("device_type", AppInfoUtil.getDeviceType());
      params.put("product_type", "Android");
      // The function name is wrapped in # marks and joined with a full-width colon, so name Scan
      // and text slow become #Scan#：slow.
      params.put("comments", "#" + functionName + "#：" + this.etContent.getText().toString());
      params.put("comments_date",
          new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
      // Sent as typed, possibly empty, because verifyInput here checks only the description.
      params.put("feedback_email", this.etContact.getText().toString());
      params.put("device_id", "null");
      params.put("product_version", AppInfoUtil.getVersionName(this.activity));
      params.put("region", AppInfoUtil.getRegionCode());
      params.put("product_language", AppInfoUtil.getLanguageCode());
      HttpUtil.post(FeedbackManager.FEEDBACK_URL,
          null,
          params,
          new HttpUtil.Callback() {
            @Override
            public void onStart() {
              LoadingUtil
                  .showLoading(activity, activity.getString(R.string.wm_feedback_commit_loading_text));
            }

            @Override
            public void onSuccess(String response) {
              LogUtil.e(TAG, response);
              LoadingUtil.dismissLoading();
              String code;
              try {
                JSONObject jsonObject = new JSONObject(response);
                // A numeric or string 200 both read as "200"; an unparsable body or missing key
                // becomes "-1" and counts as failure.
                code = jsonObject.getString("code");
              } catch (JSONException e) {
                e.printStackTrace();
                code = "-1";
              }
              if (TextUtils.equals(code, "200")) {
                ToastUtil.show(activity.getString(R.string.wm_feedback_success));
                // Only a success closes the dialog, so after a failure the user can edit the text
                // and send again.
                if (functionFeedbackDialog != null) {
                  functionFeedbackDialog.dismiss();
                }
              } else {
                ToastUtil.show(activity.getString(R.string.wm_feedback_fail));
              }
            }

            @Override
            public void onError() {
              LoadingUtil.dismissLoading();
              ToastUtil.show(activity.getString(R.string.wm_network_error));
            }
          });
    }
  }

  /**
   * 校验用户输入
   * @return true-通过校验；false-校验失败
   */
  private boolean verifyInput() {
    String content = this.etContent.getText().toString();
    // An empty description is the only rejection; it shows the tip toast and leaves the dialog
    // open.
    if (TextUtils.isEmpty(content)) {
      ToastUtil.show(activity.getString(R.string.wm_feedback_content_input_tip));
      return false;
    }
    return true;
  }

  public interface Callback {

    void onCancel();

    void onSend();
  }
}
