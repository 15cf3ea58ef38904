/*
 * Shows the system notification for a running cloud transfer, with one slot for downloads and one
 * for uploads, and turns its Cancel button into a CancelTransferEvent on the app's event bus.
 * getInstance builds a single instance from the Application, and that instance creates a
 * low-importance channel on Android O and later. showProgress and showFailed then replace whatever
 * the slot shows, because both notify under the same id. CancelReceiver holds no state and only
 * posts the event.
 */
package util;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.welnetix.fileguanlijh.R;

import event.CancelTransferEvent;
import event.EventBus;

/**
 * The cloud screens' transfer notification: one for the running download, one for the running
 * upload (id 11111). While a transfer runs, its Cancel action posts CancelTransferEvent on the
 * app bus, which the cloud view models act on.
 */
public class TransferNotification {
    public static final int DOWNLOAD_ID = 11110;
    public static final int UPLOAD_ID = 11111;
    private static final String CHANNEL_ID = "cloud_transfer";

    /**
     * Set by the first getInstance call; later calls return it and ignore their argument.
     */
    private static TransferNotification instance;
    private final Application app;

    private TransferNotification(Application app) {
        this.app = app;
        // NotificationChannel exists only from API 26; on older versions NotificationCompat
        // ignores the channel id given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    app.getString(R.string.transfer_channel), NotificationManager.IMPORTANCE_LOW);
            app.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    /**
     * Synchronized so that two threads calling first cannot create two channels and instances.
     */
    public static synchronized TransferNotification getInstance(Application app) {
        if (instance == null) instance = new TransferNotification(app);
        return instance;
    }

    public void showProgress(boolean isDownload, int percent, String name) {
        NotificationCompat.Builder builder = builder(isDownload)
                .setContentTitle(app.getString(isDownload ? R.string.transfer_downloading : R.string.transfer_uploading, name))
                .setProgress(100, percent, false)
                .setOngoing(percent < 100)
                .setAutoCancel(percent >= 100);
        // Below 100, for example 40, the notification stays pinned and carries a Cancel button. At
        // 100 it has no button, is no longer ongoing and is dismissed when tapped.
        if (percent < 100) {
            // Request code 0 and the same target intent give one shared PendingIntent for both
            // slots, so the broadcast does not say which transfer to cancel. Android 12 and later
            // require a mutability flag such as FLAG_IMMUTABLE.
            PendingIntent cancel = PendingIntent.getBroadcast(app, 0, new Intent(app, CancelReceiver.class),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.addAction(0, app.getString(R.string.transfer_cancel), cancel);
        }
        // Notifying again under the same id updates the existing notification in place instead of
        // adding a second one.
        NotificationManagerCompat.from(app).notify(isDownload ? DOWNLOAD_ID : UPLOAD_ID, builder.build());
    }

    /**
     * Replaces the progress notification in the same slot, leaving no bar and no Cancel button.
     */
    public void showFailed(boolean isDownload, String name) {
        NotificationManagerCompat.from(app).notify(isDownload ? DOWNLOAD_ID : UPLOAD_ID, builder(isDownload)
                .setContentTitle(app.getString(isDownload ? R.string.transfer_download_failed : R.string.transfer_upload_failed, name))
                .setAutoCancel(true)
                .build());
    }

    private NotificationCompat.Builder builder(boolean isDownload) {
        // setOnlyAlertOnce keeps each progress update from sounding again while the slot is
        // already showing.
        return new NotificationCompat.Builder(app, CHANNEL_ID)
                .setSmallIcon(isDownload ? android.R.drawable.stat_sys_download : android.R.drawable.stat_sys_upload)
                .setOnlyAlertOnce(true);
    }

    /** The notification's Cancel action. */
    public static class CancelReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            EventBus.getInstance().post(new CancelTransferEvent());
        }
    }
}
