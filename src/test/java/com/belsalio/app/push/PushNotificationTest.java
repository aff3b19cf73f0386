/*
 * Feeds notification-style FCM payloads to the app's FirebaseNotificationService, then inspects
 * the Notification it posts and what tapping it starts. setUp calls AppDriver.serve, grants both
 * location permissions and keeps the shadow NotificationManager. receive() fills in the keys
 * shared by every test, then calls onMessageReceived on a separate thread and joins it. It then
 * polls for the first notification and returns it. Each test puts its own keys into the Bundle
 * before calling receive and asserts on the notification or on the intent its contentIntent
 * starts.
 */
package com.belsalio.app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.VideoView;

import java.io.File;

import com.google.firebase.messaging.RemoteMessage;

import com.belsalio.app.AppDriver;
import com.belsalio.app.corePlatform.globals.common.service.FirebaseNotificationService;
import com.belsalio.app.corePlatform.globals.constant.AppConstants;
import com.belsalio.app.presentation.detail.DetailActivity;
import com.belsalio.app.presentation.splash.activities.SplashActivity;
import com.norrito.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** Push messages handed to the app's messaging service as Firebase hands them (on a worker thread). */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    private Application app;
    /**
     * Shadow of the system NotificationManager, from which posted notifications are read by index.
     */
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        AppDriver.serve();
        app = RuntimeEnvironment.getApplication();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Changes the caller's Bundle in place: a title is added only when the key is absent, so a
     * test can put a null title, while the body is always overwritten.
     */
    private Notification receive(Bundle message) throws InterruptedException {
        message.putString("gcm.n.e", "1"); // FCM's mark of a notification message
        if (!message.containsKey("gcm.n.title")) {
            message.putString("gcm.n.title", "Lantern Bay Festival");
        }
        message.putString("gcm.n.body", "Tonight: lanterns over the bay");
        // setupService creates the service and runs its onCreate before any message is handed to
        // it.
        FirebaseNotificationService service = Robolectric.setupService(FirebaseNotificationService.class);
        // The call runs on a new thread, and join blocks until onMessageReceived returns, so all
        // of its synchronous work, such as getting the image, is done off the main thread.
        Thread worker = new Thread(() -> service.onMessageReceived(new RemoteMessage(message)));
        worker.start();
        worker.join();
        // The poll lets a notification posted after join returns still be seen; its result is
        // unchecked, so an empty manager surfaces in getNotification(0).
        AppDriver.waitFor(() -> notifications.size() > 0, 5000);
        return notifications.getNotification(0);
    }

    @Test
    public void aMessageWithAnImageIsShownAndItsTapOpensTheApp() throws Exception {
        Bundle message = new Bundle();
        // The image value is a file: URI of a drawable in the source tree, resolved against the
        // working directory, so the picture comes from a local file.
        message.putString("gcm.n.image", new File("src/main/res/drawable/ic_pin_fill.png").toURI().toString());
        Notification shown = receive(message);
        assertEquals("Lantern Bay Festival", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Tonight: lanterns over the bay", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(shown.extras.get(Notification.EXTRA_PICTURE)); // the downloaded image, expanded

        // send() fires the PendingIntent; Robolectric records the resulting activity start on the
        // application's shadow instead of running it.
        shown.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aMessageWithoutATitleIsStillShown() throws Exception {
        Bundle message = new Bundle();
        // A null value keeps the key present, so receive does not fill in the default title; only
        // the body text is then asserted.
        message.putString("gcm.n.title", null);
        Notification shown = receive(message);
        assertEquals("Tonight: lanterns over the bay", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void aDynamicLinkNotifiesAndItsTapOpensTheAppOnItsItem() throws Exception {
        // DEEPLINK_ITEMID lives on a Kotlin object, which is static in the JVM and outlives a
        // single test, so it is reset before the message is handled.
        AppConstants.INSTANCE.setDEEPLINK_ITEMID(null);
        Bundle message = new Bundle();
        // The payload carries the dynamic link built in SharedLinkTest, whose link parameter holds
        // the event's deep link.
        message.putString("pushdetail", SharedLinkTest.SHARED_LINK.toString());
        Notification shown = receive(message);
        assertEquals("Lantern Bay Festival", shown.extras.getString(Notification.EXTRA_TITLE));

        shown.contentIntent.send();
        Activity splash = AppDriver.launch(shadowOf(app).getNextStartedActivity());
        // Calling the splash video's completion listener directly ends the intro. Then
        // AppDriver.next takes the intent splash starts, and after that the one home starts, each
        // within 20 s.
        shadowOf((VideoView) splash.findViewById(R.id.video_view)).getOnCompletionListener().onCompletion(null);
        Activity home = AppDriver.launch(AppDriver.next(splash, 20000));
        Intent detail = AppDriver.next(home, 20000);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("{EVT-001}", detail.getStringExtra(AppConstants.INSTANCE.getKEY_ITEM_ID()));
    }

    @Test
    public void aLinkThatIsNoDynamicLinkStillNotifiesAndOpensTheSplash() throws Exception {
        AppConstants.INSTANCE.setDEEPLINK_ITEMID(null);
        Bundle message = new Bundle();
        message.putString("pushdetail", SharedLinkTest.EVENT_LINK); // no `link` parameter: Dynamic Links refuses it
        Notification shown = receive(message);
        assertEquals("Lantern Bay Festival", shown.extras.getString(Notification.EXTRA_TITLE));
        // A null item id shows that nothing was taken from a link that has no link parameter.
        assertNull(AppConstants.INSTANCE.getDEEPLINK_ITEMID());
        // getSavedIntent reads the intent inside the PendingIntent without sending it.
        assertTrue(shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName().endsWith("SplashActivity"));
    }
}
