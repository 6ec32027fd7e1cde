// The notification channels the app posts to, by their channel ids.
package velrato.android.common.structure.domain.notification

enum class NotificationChannels(val notificationChannel: String) {
    MEDIA_CONTROLS("media_controls")
}
