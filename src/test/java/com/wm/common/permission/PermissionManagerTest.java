/*
 * Walks one activity through PermissionManager: the camera check before and after granting, the
 * tip dialog's sure button, and the opening of the app-details settings page.
 */
package com.wm.common.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.wm.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An activity checks a permission, shows the tip dialog, gets "sure" and opens its settings page. */
@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {

    @Test
    public void checkTipSureAndSettings() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionManager manager = PermissionManager.getInstance();
        // checkPermission answers true while the permission is not granted and false once the
        // shadow application grants it.
        assertTrue(manager.checkPermission(activity, Manifest.permission.CAMERA));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertFalse(manager.checkPermission(activity, Manifest.permission.CAMERA));

        final boolean[] sure = {false};
        // The callback flips a one-element array, since a lambda cannot assign a local variable.
        AlertDialog dialog = manager.showPermissionTipDialog(activity, "需要存储权限来保存画作", () -> sure[0] = true);
        assertEquals("需要存储权限来保存画作", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_sure).performClick();
        assertTrue(sure[0]);
        // Sure both runs the callback and dismisses the dialog.
        assertFalse(dialog.isShowing());

        manager.toAppSystemSetting(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The settings intent targets this app through a "package:" URI.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:" + activity.getPackageName(), intent.getDataString());
    }
}
