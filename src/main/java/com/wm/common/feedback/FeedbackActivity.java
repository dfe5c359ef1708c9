/*
 * Shows a feedback screen where the user types a message and an email address, then posts them
 * with app and device details to FeedbackManager.FEEDBACK_URL. Close, submit and email clicks all
 * go through onClick. Submit runs verifyInput before commit builds the form map. The HTTP callback
 * then shows a loading indicator, a result toast and, on a "200" code, closes the screen.
 */
package com.wm.common.feedback;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.bytedance.applog.tracker.Tracker;
import com.wm.common.CommonConfig;
import com.wm.common.R;
import com.wm.common.util.AntiHijackingUtil;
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

public class FeedbackActivity extends AppCompatActivity implements View.OnClickListener {

  public static final String TAG = FeedbackActivity.class.getSimpleName();
  public static final String EMAIL = "contact@app.example";

  public EditText content;
  public EditText contact;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.wm_activity_feedback);
    content = findViewById(R.id.et_feedback_content);
    contact = findViewById(R.id.et_contact);
    findViewById(R.id.iv_close).setOnClickListener(this);
    findViewById(R.id.btn_commit).setOnClickListener(this);
    findViewById(R.id.email).setOnClickListener(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    // Runs each time the screen stops, passing the context held by CommonConfig rather than this
    // activity.
    AntiHijackingUtil.check(CommonConfig.getInstance().getContext());
  }

  @Override
  public void onClick(View v) {
    // The click is reported to the tracker before dispatching on the view id; ids other than the
    // three wired in onCreate fall through and do nothing.
    Tracker.onClick(v);
    if (v.getId() == R.id.iv_close) {
      finish();
    } else if (v.getId() == R.id.btn_commit) {
      commit();
    } else if (v.getId() == R.id.email) {
      jumpEmail();
    }
  }

  private void commit() {
    // Nothing is sent unless verifyInput passes, and it has already shown the matching tip toast
    // when it fails.
    if (verifyInput()) {
      Map<String, String> params = new HashMap<>(10);
      params.put("product_name", CommonConfig.getInstance().getAppName());
      params.put("package_name", getPackageName());
      params.put("device_type", AppInfoUtil.getDeviceType());
      params.put("product_type", "Android");
      params.put("comments", this.content.getText().toString());
      params.put("comments_date",
          new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
      params.put("feedback_email", this.contact.getText().toString());
      params.put("device_id", "null");
      params.put("product_version", AppInfoUtil.getVersionName(this));
      params.put("region", AppInfoUtil.getRegionCode());
      params.put("product_language", AppInfoUtil.getLanguageCode());
      HttpUtil.post(FeedbackManager.FEEDBACK_URL,
          null,
          params,
          new HttpUtil.Callback() {
            @Override
            public void onStart() {
              LoadingUtil
                  .showLoading(FeedbackActivity.this,
                      getString(R.string.wm_feedback_commit_loading_text));
            }

            @Override
            public void onSuccess(String response) {
              LogUtil.e(TAG, response);
              LoadingUtil.dismissLoading();
              String code;
              try {
                JSONObject jsonObject = new JSONObject(response);
                // getString turns a numeric code into its text, so both 200 and "200" pass the
                // check below. A non-JSON body or a missing "code" key throws and becomes "-1",
                // which counts as failure.
                code = jsonObject.getString("code");
              } catch (JSONException e) {
                e.printStackTrace();
                code = "-1";
              }
              if (TextUtils.equals(code, "200")) {
                ToastUtil.show(getString(R.string.wm_feedback_success));
                // The screen closes only on success, so after a failed reply or network error the
                // typed text stays for another try.
                finish();
              } else {
                ToastUtil.show(getString(R.string.wm_feedback_fail));
              }
            }

            @Override
            public void onError() {
              LoadingUtil.dismissLoading();
              ToastUtil.show(getString(R.string.wm_network_error));
            }
          });
    }
  }

  /**
   * mailto: 一定要有 否则无功能
   */
  private void jumpEmail() {
    // ACTION_SENDTO with a mailto URI directs the chooser to apps that handle mail.
    Uri uri = Uri.parse("mailto:" + EMAIL);
    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
    intent.putExtra(Intent.EXTRA_SUBJECT,
        CommonConfig.getInstance().getAppName() + "<" + AppInfoUtil.getVersionName(this) + ">"
    );
    // text 主题<版本号>
    startActivity(
        Intent.createChooser(intent, getString(R.string.wm_feedback_please_select_email_app)));
  }

  /**
   * 校验用户输入
   * @return true-通过校验；false-校验失败
   */
  private boolean verifyInput() {
    String content = this.content.getText().toString();
    String contact = this.contact.getText().toString();
    // Requires a local part, an @, then a domain with at least two dot-separated labels, so a
    // domain with no dot, or one ending in a dot, is rejected.
    String emailRegex = "^[a-zA-Z0-9_.+-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$";
    // The checks run in order and stop at the first failure, so only one tip shows at a time:
    // empty message first, then empty contact, then malformed email.
    if (TextUtils.isEmpty(content)) {
      ToastUtil.show(getString(R.string.wm_feedback_content_input_tip));
      return false;
    }
    if (TextUtils.isEmpty(contact)) {
      ToastUtil.show(getString(R.string.wm_feedback_contact_input_tip));
      return false;
    }
    if (!contact.matches(emailRegex)) {
      ToastUtil.show(getString(R.string.wm_feedback_contact_input_not_match));
      return false;
    }
    return true;
  }
}
