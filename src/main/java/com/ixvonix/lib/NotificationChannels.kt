/*
 * Builds and posts local notifications. Each public method starts from builder, adds its own large
 * icon or big-picture style, then hands the result to post. All of them share one notification id,
 * so a new notification replaces whichever of them is still showing.
 */
package com.ixvonix.lib

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.paint.by.numbers.color.`fun`.R

/** Posts the app's local notifications, each kind in its own look. */
object NotificationChannels {
    const val NOTIFICATION_ID = 1001

    /**
     * The big-picture style is added only when a banner is given; without one it is a plain
     * title-and-text notification.
     */
    fun showInProgressNotification(context: Context, title: String, subtitle: String, banner: Bitmap?, intent: PendingIntent) =
        post(context, builder(context, "channel_local", title, subtitle, intent).also { b ->
            banner?.let { b.setStyle(NotificationCompat.BigPictureStyle().bigPicture(it)) }
        })

    /**
     * Both the expanded photo and the large icon are used as given.
     */
    fun showLargePhotoNotification(context: Context, title: String, subtitle: String, photo: Bitmap?, icon: Bitmap?, intent: PendingIntent) =
        post(context, builder(context, "channel_local", title, subtitle, intent).setLargeIcon(icon)
            .setStyle(NotificationCompat.BigPictureStyle().bigPicture(photo)))

    fun showDefaultNotification(context: Context, channelId: String, title: String, subtitle: String, icon: Bitmap?, intent: PendingIntent) =
        post(context, builder(context, channelId, title, subtitle, intent).setLargeIcon(icon))

    private fun builder(context: Context, channelId: String, title: String, subtitle: String, intent: PendingIntent): NotificationCompat.Builder {
        // Channels exist from API 26. Creating one with an id that already exists updates it
        // rather than adding a second, so this runs on every post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager::class.java)!!
                .createNotificationChannel(NotificationChannel(channelId, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT))
        }
        // The channel id is passed on every version; older versions ignore it. Auto-cancel removes
        // the notification when it is tapped.
        return NotificationCompat.Builder(context, channelId).setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title).setContentText(subtitle).setContentIntent(intent).setAutoCancel(true)
    }

    private fun post(context: Context, builder: NotificationCompat.Builder) {
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build())
    }
}
