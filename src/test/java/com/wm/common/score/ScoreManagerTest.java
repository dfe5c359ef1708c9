/*
 * Drives the score prompt in both its forms on a Robolectric activity and checks where the confirm
 * button leads. The plain dialog must show the app name in its text and start a market intent
 * carrying the package name. The fragment form runs with activity checking on, so no activity can
 * resolve that intent, and a toast must appear instead.
 */
package com.wm.common.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import com.wm.common.CommonConfig;
import com.wm.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The score dialog (and its fragment form) leads to the app's market page, or says there is no market. */
@RunWith(RobolectricTestRunner.class)
public class ScoreManagerTest {

    @Test
    public void scoreDialogOpensTheMarket() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialog dialog = ScoreManager.getInstance().showScoreDialog(activity);
        assertEquals(activity.getString(R.string.wm_score_dialog_content, CommonConfig.getInstance().getAppName()),
                ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.btn_sure).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void scoreFragmentWithoutMarketShowsTheToast() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // checkActivities(true) makes startActivity fail when nothing resolves the intent, which
        // is how the no-market path is reached.
        shadowOf(activity.getApplication()).checkActivities(true);
        ScoreDialogFragment fragment = ScoreManager.getInstance().showScoreDialogFragment(activity);
        // The fragment is committed asynchronously; idling the main looper runs the transaction so
        // getView() returns its view.
        shadowOf(Looper.getMainLooper()).idle();
        fragment.getView().findViewById(R.id.btn_sure).performClick();
        assertEquals(activity.getString(R.string.wm_no_market_installed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Dismissal is posted as well, so the looper is idled again before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment.isAdded());
    }
}
