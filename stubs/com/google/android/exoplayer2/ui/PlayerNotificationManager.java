// Stand-in for the ExoPlayer library (2.12, not served here): posts the media-controls notification of the player it is given.
package com.google.android.exoplayer2.ui;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.exoplayer2.Player;

/**
 * Each invalidate builds and posts one notification under its id and channel from the adapter's
 * title, text, subtext, large icon and intent, ongoing while the player plays. It runs on
 * setPlayer with a player and when a BitmapCallback gets a bitmap, whose bitmap is dropped as the
 * adapter is asked anew. A null player cancels a posted notification.
 */
public class PlayerNotificationManager {

    public interface MediaDescriptionAdapter {
        CharSequence getCurrentContentTitle(Player player);

        PendingIntent createCurrentContentIntent(Player player);

        CharSequence getCurrentContentText(Player player);

        default CharSequence getCurrentSubText(Player player) {
            return null;
        }

        Bitmap getCurrentLargeIcon(Player player, BitmapCallback callback);
    }

    public final class BitmapCallback {
        private BitmapCallback() {
        }

        public void onBitmap(Bitmap bitmap) {
            invalidate();
        }
    }

    private final Context context;
    private final String channelId;
    private final int notificationId;
    private final MediaDescriptionAdapter mediaDescriptionAdapter;
    private Player player;
    public MediaSessionCompat.Token mediaSessionToken;
    public int color;
    public boolean isNotificationStarted;

    public PlayerNotificationManager(Context context, String channelId, int notificationId, MediaDescriptionAdapter mediaDescriptionAdapter) {
        this.context = context.getApplicationContext();
        this.channelId = channelId;
        this.notificationId = notificationId;
        this.mediaDescriptionAdapter = mediaDescriptionAdapter;
    }

    public final void setPlayer(Player player) {
        this.player = player;
        if (player != null) {
            invalidate();
        } else if (isNotificationStarted) {
            NotificationManagerCompat.from(context).cancel(notificationId);
            isNotificationStarted = false;
        }
    }

    /** Posts the notification anew for the current player. */
    public void invalidate() {
        if (player == null) {
            return;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(mediaDescriptionAdapter.getCurrentContentTitle(player))
                .setContentText(mediaDescriptionAdapter.getCurrentContentText(player))
                .setSubText(mediaDescriptionAdapter.getCurrentSubText(player))
                .setLargeIcon(mediaDescriptionAdapter.getCurrentLargeIcon(player, new BitmapCallback()))
                .setContentIntent(mediaDescriptionAdapter.createCurrentContentIntent(player))
                .setOngoing(player.isPlaying())
                .setColorized(color != 0)
                .setColor(color);
        NotificationManagerCompat.from(context).notify(notificationId, builder.build());
        isNotificationStarted = true;
    }
}
