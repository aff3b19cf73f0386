/*
 * Receives Firebase Cloud Messaging pushes and turns each one into a system notification, with a
 * downloaded picture when the push names one. onMessageReceived fetches the image first. It then
 * either posts the notification at once or, when the data payload carries a pushdetail link,
 * resolves that link through Firebase Dynamic Links before posting. A resolved link stores page,
 * item and event ids in AppConstants and marks the notification to open the home screen. Otherwise
 * a tap goes to the splash screen. The bitmap field hands the image to sendNotification, and it is
 * written and read inside synchronized(this).
 */
package com.belsalio.app.corePlatform.globals.common.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.belsalio.app.application.GlobalStateApplication
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.presentation.home.view.activities.HomeScreenActivity
import com.belsalio.app.presentation.splash.activities.SplashActivity
import com.norrito.android.R

import java.net.URL
import java.net.URLConnection

class FirebaseNotificationService : FirebaseMessagingService() {

    /**
     * Image for the notification being built, and null when no picture is shown. It is set just
     * before sendNotification reads it, under the same lock.
     */
    var bitmap: Bitmap? = null

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        var image: Bitmap? = null
        try {
            // A download error or a bad URL is logged and leaves image null, so the push is still
            // posted without a picture.
            remoteMessage!!.notification?.let {
                val imageUri: Uri? = it.imageUrl
                val url: String? = imageUri?.toString()
                // Also skips a URI whose text form is the literal "null".
                if (!url.isNullOrEmpty() && url != "null") {
                    image = getBitmapFromUrl(url)
                }
            }
        } catch (e: Exception) {
            VADLog.error(e)
        }

        val data = remoteMessage.data
        // Only a push with a non-empty pushdetail value goes through dynamic link resolution.
        // Every other push is posted at once with shouldOpenLanding false.
        if (data.isNotEmpty() && data.containsKey("pushdetail")) {
            val notificationUrl = data.get("pushdetail")
            if(!notificationUrl.isNullOrEmpty()) {
                synchronized(this) {
                    bitmap = image
                    // The bitmap is set first so that notificationDeepLinkUrl can snapshot it
                    // before its asynchronous listeners run.
                    notificationDeepLinkUrl(
                        context = baseContext,
                        deepLinkUrl = notificationUrl,
                        remoteNotification = remoteMessage!!.notification)
                }
            } else {
                remoteMessage!!.notification?.let { postNotification(image, it, false) }
            }
        } else {
            remoteMessage!!.notification?.let { postNotification(image, it, false) }
        }
    }

    /**
     * Sets the shared bitmap and builds the notification inside one lock, so concurrent callers
     * cannot swap each other's picture between the two steps.
     */
    private fun postNotification(image: Bitmap?, notification: RemoteMessage.Notification, shouldOpenLanding: Boolean) {
        synchronized(this) {
            bitmap = image
            sendNotification(
                messageBody = notification.body.orEmpty(),
                shouldOpenLanding = shouldOpenLanding,
                imageUrl = "${notification.imageUrl}",
                messageTitle = notification.title.orEmpty())
        }
    }

    /*
  There are two scenarios when onNewToken is called:
  1) When a new token is generated on initial app startup
  2) Whenever an existing token is changed
  Under #2, there are three scenarios when the existing token is changed:
  A) App is restored to a new device
  B) User uninstalls/reinstalls the app
  C) User clears app data
*/
    override fun onNewToken(token: String) {
        // Only logs here. The token is neither stored nor sent anywhere in this method.
        VADLog.debug("TAG" , "Refreshed token")
    }

    private fun sendNotification(messageBody: String, imageUrl: String, messageTitle: String, shouldOpenLanding : Boolean) {
        // The home screen opens only when a dynamic link resolved and the app is in the
        // foreground. For example, a resolved link while the app is in the background still opens
        // SplashActivity.
        var intent = if(shouldOpenLanding && GlobalStateApplication.isAppInForeground) {
            Intent(this, HomeScreenActivity::class.java)
        } else {
            Intent(this, SplashActivity::class.java)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_notifications)
            .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
            .setContentTitle(messageTitle)
            .setStyle(NotificationCompat.BigTextStyle().bigText(messageBody))
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Required on Android O and later before notify. Creating a channel whose id already
            // exists leaves that channel unchanged.
            val notificationChannel = NotificationChannel(channelId, "Channel human readable title",
                NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(notificationChannel)
        }

        // A picture replaces the BigTextStyle set above. bigLargeIcon(null) hides the thumbnail
        // when the notification is expanded, so the picture is not shown twice.
        if(bitmap != null) {
            notificationBuilder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap).bigLargeIcon(null))
                .setLargeIcon(bitmap)
        }

        // Because the ID is fixed at 0, each new push replaces the notification currently shown.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
    }

    /**
     * Downloads and decodes the image on the calling thread. It returns null on any exception, or
     * when the stream cannot be decoded as an image.
     */
    private fun getBitmapFromUrl(imageUrl: String): Bitmap? {
        return try {
            val url = URL(imageUrl)
            val connection: URLConnection = url.openConnection()
            connection.doInput = true
            connection.connect()
            connection.inputStream.use { input ->
                BitmapFactory.decodeStream(input)
            }
        } catch (e: Exception) {
            Log.e("awesome", "Error in getting notification image: " + e.localizedMessage)
            null
        }
    }

    /**
     * The listeners are not bound to an activity, so the notification is posted even when no
     * screen of the app is open.
     */
    fun notificationDeepLinkUrl(context: Context, deepLinkUrl: String?, remoteNotification: RemoteMessage.Notification?) {
        // Snapshot taken now because the listeners run later, when the field may already hold
        // another push's image.
        val image = bitmap
        try {
            val deepLink = Uri.parse(deepLinkUrl)
            if(deepLink!=null) {
                FirebaseDynamicLinks.getInstance()
                    .getDynamicLink(deepLink)
                    .addOnSuccessListener(object : OnSuccessListener<PendingDynamicLinkData?> {
                        override fun onSuccess(pendingDynamicLinkData: PendingDynamicLinkData?) {
                            try {
                                // A null result means the link did not resolve to dynamic link
                                // data. The push is then posted as a plain one.
                                if (pendingDynamicLinkData != null) {
                                    val deepLink = pendingDynamicLinkData.getLink()
                                    val pageName = deepLink!!.getQueryParameter("contentType")
                                    val itemId = deepLink!!.getQueryParameter("itemId")
                                    // The ids are kept in global AppConstants for the opened
                                    // screen to read. The event id is reset on every resolution so
                                    // a stale one does not carry over.
                                    AppConstants.DEEPLINK_PAGE = pageName;
                                    AppConstants.DEEPLINK_ITEMID = itemId;
                                    AppConstants.DEEPLINK_EVENTID = AppConstants.EMPTY_STRING;
                                    // Case-insensitive comparison. Only the event content type
                                    // also reads an eventId.
                                    if(pageName.toString().equals(AppConstants.EVENT_CONTENT_TYPE, true)) {
                                        AppConstants.DEEPLINK_EVENTID = deepLink.getQueryParameter("eventId");
                                    }

                                    remoteNotification?.let { postNotification(image, it, true) }
                                } else {
                                    remoteNotification?.let { postNotification(image, it, false) }
                                }
                            } catch (e: Exception) {
                                VADLog.error(e)
                            }
                        }
                    } as OnSuccessListener<PendingDynamicLinkData>)
                    .addOnFailureListener(object : OnFailureListener {
                        override fun onFailure(e: Exception) {
                            Log.w("TAG", "getDynamicLink:onFailure", e)

                            // A failed lookup still shows the push, just without the home-screen
                            // target.
                            remoteNotification?.let { postNotification(image, it, false) }
                        }
                    })
            }
        }
        catch (e: Exception) {
            // Catches errors thrown while parsing the link or starting the lookup. Errors inside
            // the listener are caught in onSuccess.
            VADLog.error(e)
        }
    }

}
