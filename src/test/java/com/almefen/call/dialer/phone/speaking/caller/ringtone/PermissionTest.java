/*
 * Robolectric tests for PermissionActivity's start button, split by what the device reports.
 * grantAllButNotificationAccess grants every requested permission and the battery exemption but
 * leaves notification access off, so those tests turn on whether the
 * enabled_notification_listeners setting names NotificationReceiverService. assertOpenedMainMenu
 * checks the three results of success together: the isServiceEnable preference, MyService started,
 * and MainMenuActivity opened with ARG_AUTOSTART. deny plays the permission request through the
 * activity the app starts for it and answers with every permission refused.
 */
package com.almefen.call.dialer.phone.speaking.caller.ringtone;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.PowerManager;
import android.provider.Settings;

import com.almefen.call.dialer.phone.speaking.caller.ringtone.activity.*;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.service.*;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.share.SPHelper;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    private final Application app = Robo.app();

    @Before
    public void reset() {
        // The flag is static, so it can keep its value between tests that share a class loader;
        // clearing it makes each test start with nothing granted.
        PermissionActivityKt.setHasAllPermissions(false);
    }

    @Test
    public void allGrantedEnablesServiceAndOpensMainMenu() {
        var screen = grantAllButNotificationAccess();
        // The setting holds flattened component names, so this exact string makes the app's
        // listener count as enabled.
        notificationListeners(new ComponentName(app, NotificationReceiverService.class).flattenToString());
        screen.findViewById(R.id.iv_start).performClick();
        Robo.idle(1);
        assertOpenedMainMenu();
    }

    @Test
    public void notificationAccessIsAskedForThenCheckedAgain() {
        var screen = grantAllButNotificationAccess();
        screen.findViewById(R.id.iv_start).performClick();
        Robo.idle(1);
        // Missing notification access sends the user to the listener settings screen with
        // startActivityForResult.
        var asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", asked.intent.getAction());
        // The service flag stays unset while access is still missing.
        assertFalse(new SPHelper(app).getBoolean("isServiceEnable"));
        // Drops the settings intent still queued on the application, so assertOpenedMainMenu reads
        // the main menu intent and not this one.
        shadowOf(app).clearNextStartedActivities();
        notificationListeners(new ComponentName(app, NotificationReceiverService.class).flattenToString());
        // Returning from settings makes the activity check again, and this time the listener is
        // enabled.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, null);
        Robo.idle(1);
        assertOpenedMainMenu();
    }

    @Test
    public void deniedShowsToastPermanentlyDeniedOffersAppSettings() throws Exception {
        var screen = Robo.start(PermissionActivity.class, null);
        // With the rationale shown, a refusal only gives a toast and no dialog.
        deny(screen, true);
        assertEquals("Permissions are not granted..", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        deny(screen, false);
        // The count stays at 1, so the permanent refusal adds no second toast; it shows the dialog
        // instead.
        assertEquals(1, ShadowToast.shownToastCount());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Robo.idle(0);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    private PermissionActivity grantAllButNotificationAccess() {
        var screen = Robo.start(PermissionActivity.class, null);
        // Grants exactly the list the activity asks for.
        shadowOf(app).grantPermissions(screen.getReqPermissions());
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        notificationListeners("");
        return screen;
    }

    // Always set: NotificationManagerCompat keeps the last non-null value.
    private void notificationListeners(String value) {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", value);
    }

    private void assertOpenedMainMenu() {
        assertTrue(new SPHelper(app).getBoolean("isServiceEnable"));
        // getNextStartedService and getNextStartedActivity consume their queues, so each call
        // returns the next intent in start order.
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        var main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("ARG_AUTOSTART", false));
    }

    // Dexter's own activity asks for reqPermissions; all denied.
    private void deny(PermissionActivity screen, boolean rationale) throws Exception {
        for (String p : screen.getReqPermissions()) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(p, rationale);
        }
        screen.findViewById(R.id.iv_start).performClick();
        var dexter = Robo.next();
        var asked = shadowOf(dexter).getLastRequestedPermission();
        // The requested permissions are compared as sets, so their order does not matter.
        assertEquals(new HashSet<>(asList(screen.getReqPermissions())), new HashSet<>(asList(asked.requestedPermissions)));
        int[] denied = new int[asked.requestedPermissions.length];
        // -1 is PackageManager.PERMISSION_DENIED.
        Arrays.fill(denied, -1);
        // Delivers the result straight to that activity, as if the system dialog had closed.
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        Robo.idle(1);
        shadowOf(app).clearNextStartedActivities(); // the system's permission dialog
    }
}
