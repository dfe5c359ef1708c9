/*
 * Singleton offering two ways to show the same rating prompt: a deprecated AlertDialog built here
 * and the ScoreDialogFragment. It also offers toScore, which opens this app's store page. The
 * single instance lives in a nested holder class and is created when getInstance first initializes
 * that class.
 */
package com.wm.common.score;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.wm.common.CommonConfig;
import com.wm.common.R;
import com.wm.common.util.ToastUtil;

/**
 * 评价管理器，用于为商店评分
 */
public final class ScoreManager {
    private ScoreManager() {
    }

    public static ScoreManager getInstance() {
        return ScoreManagerHolder.INSTANCE;
    }

    @Deprecated
    public AlertDialog showScoreDialog(final Activity activity) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.wm_dialog_score, null);
        // The dialog is shown before its listeners and text are set; the views already belong to
        // the inflated layout that the dialog displays, so they can still be wired afterwards.
        final AlertDialog scoreDialog = new AlertDialog.Builder(activity)
                .setView(view)
                .create();
        scoreDialog.show();

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);

                if (v.getId() == R.id.btn_cancel) {
                    scoreDialog.dismiss();
                } else if (v.getId() == R.id.btn_sure) {
                    // Uses the activity passed to showScoreDialog, which the listener captured.
                    toScore(activity);
                    scoreDialog.dismiss();
                }
            }
        };
        view.findViewById(R.id.btn_cancel).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_sure).setOnClickListener(clickListener);

        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(activity.getString(R.string.wm_score_dialog_content,
                CommonConfig.getInstance().getAppName()));

        return scoreDialog;
    }

    public ScoreDialogFragment showScoreDialogFragment(Activity activity) {
        ScoreDialogFragment scoreDialogFragment = new ScoreDialogFragment();
        // The tag lets the fragment manager find this fragment again, and the returned instance
        // lets the caller dismiss it.
        scoreDialogFragment.show(activity.getFragmentManager(), "scoreDialogFragment");

        return scoreDialogFragment;
    }

    public void toScore(Activity activity) {
        // Same store navigation as the fragment's private toScore: when no store app can handle
        // the URI, the user sees a toast.
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(activity.getString(R.string.wm_no_market_installed));
        }
    }

    /**
     * Holder idiom: INSTANCE is built once, on first access to this class, with no explicit
     * locking.
     */
    public static final class ScoreManagerHolder {
        public static final ScoreManager INSTANCE = new ScoreManager();
    }
}
