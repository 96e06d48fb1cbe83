/*
 * Receives Firebase Cloud Messaging messages, logs the message id, sender and notification body,
 * and opens the notification's link, if it has one, in whatever app handles viewing that URI. The
 * data payload is checked but nothing is done with it.
 */
package com.evdavia.tw.firebase

import android.content.Intent
import android.net.Uri
import com.evdavia.tw.utils.MyLog
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class ServiceFirebase() : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        MyLog.c("Recibido:" + remoteMessage.messageId)
        MyLog.c("Recibido:" + remoteMessage.from)

// Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {

        }

// Check if message contains a notification payload.
        remoteMessage.notification?.let {
            MyLog.c("Message Notification Body: ${it.body}")
        }

        MyLog.c("Message Notification Body: ${remoteMessage.notification}")
        MyLog.c("Message Notification LInk: ${remoteMessage.notification?.link}")
        // Both a null link and one whose string form is empty leave the message logged only.
        if (remoteMessage.notification?.link != null && remoteMessage.notification!!.link.toString().length != 0) {
            // The service is not an Activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            val openURL = Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            openURL.data = Uri.parse(remoteMessage.notification!!.link.toString())
            MyLog.ce(remoteMessage.notification!!.link.toString())
            startActivity(openURL)
        }
    }
}
