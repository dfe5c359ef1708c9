/*
 * Exercises UpdateManager.update against a VersionBean placed in CommonConfig, varying how far its
 * versionCode is ahead of the installed one and its updatePolicy. The helper update builds that
 * bean, resets ShadowAlertDialog and returns the latest dialog, or null when update showed none.
 * Each call therefore looks only at its own dialog.
 */
package com.wm.common.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.wm.common.CommonConfig;
import com.wm.common.R;
import com.wm.common.bean.VersionBean;
import com.wm.common.util.AppInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The update dialog follows the VersionBean's policy and leads to the market. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    static AlertDialog update(Activity activity, int newer, int policy, String... logs) {
        VersionBean bean = new VersionBean();
        // newer is added to the installed version code: 1 makes the offered version newer, 0 makes
        // it equal.
        bean.versionCode = AppInfoUtil.getVersionCode() + newer;
        bean.updatePolicy = policy;
        bean.updateLogs.addAll(Arrays.asList(logs));
        CommonConfig.getInstance().versionBean = bean;
        // Without this reset, a call that shows nothing would return the previous test step's
        // dialog instead of null.
        ShadowAlertDialog.reset();
        UpdateManager.getInstance().update(activity);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void forcedUpdateShowsTheLogsAndOpensTheMarket() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialog dialog = update(activity, 1, 1, "新画笔", "修复问题");
        // Logs follow the heading joined by a newline, with none at the end: the two entries give
        // heading + "新画笔\n修复问题".
        assertEquals(activity.getString(R.string.wm_update_dialog_update_logs) + "新画笔\n修复问题",
                ((TextView) dialog.findViewById(R.id.tv_update_logs)).getText().toString());
        dialog.findViewById(R.id.tv_update).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());

        // With activity checking on, the same click finds no market and must show the toast
        // instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        update(activity, 1, 1).findViewById(R.id.tv_update).performClick();
        assertEquals(activity.getString(R.string.wm_no_market_installed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void policyAndVersionDecideTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Policy 0 shows nothing even for a newer version, and policy 1 shows nothing when the
        // version is not newer.
        assertNull(update(activity, 1, 0));
        assertNull(update(activity, 0, 1));
        AlertDialog dialog = update(activity, 1, 2);
        // Policy 2 gives a dialog with the update button hidden, and cancel closes it.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_update).getVisibility());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
    }
}
