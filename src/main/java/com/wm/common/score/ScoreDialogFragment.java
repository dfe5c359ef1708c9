/*
 * Shows a dialog fragment that asks the user to rate the app in a store. onCreateView inflates the
 * score layout, makes the window transparent and gives both buttons one listener. Each click is
 * first reported to Tracker. Confirm sends the user to the store details page for this package
 * through toScore and then closes the dialog, while cancel only closes it.
 */
package com.wm.common.score;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.wm.common.CommonConfig;
import com.wm.common.R;
import com.wm.common.util.ToastUtil;

/**
 * 评价对话框，用于为商店评分
 */
public class ScoreDialogFragment extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wm_dialog_score, container, false);

        Window window = getDialog().getWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
            // A transparent background replaces the default dialog frame, so only the inflated
            // layout is visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);

                if (v.getId() == R.id.btn_cancel) {
                    dismiss();
                } else if (v.getId() == R.id.btn_sure) {
                    // The fragment can be detached by the time the click arrives; without this
                    // check toScore would receive a null Activity and fail on getPackageName.
                    if (getActivity() == null) {
                        return;
                    }
                    toScore(getActivity());
                    dismiss();
                }
            }
        };
        view.findViewById(R.id.btn_cancel).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_sure).setOnClickListener(clickListener);

        TextView tvContent = view.findViewById(R.id.tv_content);
        // When the fragment is not attached, the text view keeps whatever the layout defines;
        // otherwise the app name from CommonConfig is formatted into the content string.
        if (getActivity() != null) {
            tvContent.setText(getActivity().getString(R.string.wm_score_dialog_content,
                    CommonConfig.getInstance().getAppName()));
        }

        return view;
    }

    private void toScore(Activity activity) {
        // The market scheme lets a store app that handles it open the details page for this
        // package, and NEW_TASK starts that app in its own task.
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            // When no installed app can handle the market URI, the user gets a toast instead of a
            // crash.
            ToastUtil.show(activity.getString(R.string.wm_no_market_installed));
        }
    }
}
