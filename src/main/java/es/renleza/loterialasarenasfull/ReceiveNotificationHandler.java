/*
 * Turns each incoming Firebase data message into a system notification. On Android O and later,
 * onMessageReceived first makes sure the default channel exists, then posts the builder from
 * getNotificationCompat. That method reads title, body and an optional image address from the
 * message data and downloads the image synchronously. Tapping the notification opens MainActivity
 * in a fresh task.
 */
package es.renleza.loterialasarenasfull;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ReceiveNotificationHandler extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("Notification", "Notification Received!");
        // The channel is registered again for every message. Android treats a repeat registration
        // of the same id as an update of its name and description, not as a new channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Notificaciones generales";
            String description = "The default channel of the app";
            String channelID = getString(R.string.default_notification_channel_id);
            int importance = NotificationManager.IMPORTANCE_DEFAULT; //Set the importance level
            NotificationChannel channel = new NotificationChannel(
                    channelID,
                    name,
                    importance);

            channel.setDescription(description);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);                                 //Create the channel.

            // The fixed id 10001 means each new notification replaces the one already shown
            // instead of stacking with it.
            notificationManager.notify(10001, getNotificationCompat(remoteMessage).setChannelId(getString(R.string.default_notification_channel_id)).build());

        } else {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
            // Uses the same fixed id as the O and later path, so older devices also keep only the
            // latest notification.
            notificationManagerCompat.notify(10001, getNotificationCompat(remoteMessage).build());
        }
    }

    private NotificationCompat.Builder getNotificationCompat(RemoteMessage remoteMessage) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

        Bitmap myBitmap = null;
        // Any failure here is swallowed and leaves myBitmap null, so the notification falls back
        // to text only. This covers a missing "image" key, which gives new URL(null) and a
        // MalformedURLException, a network error, or undecodable data.
        try {
            URL url = new URL(remoteMessage.getData().get("image"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();

            myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
        } catch (Exception e) {

        }


        // If the title or body key is absent, the matching text is null and that line is left
        // empty.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                .setSmallIcon(R.drawable.icono)
                .setContentTitle(remoteMessage.getData().get("title"))
                .setContentText(remoteMessage.getData().get("body"))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setLargeIcon(myBitmap)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        // bigLargeIcon(null) hides the large icon while the notification is expanded, so the
        // picture is not shown twice.
        if (myBitmap != null)
            builder.setStyle(new NotificationCompat.BigPictureStyle()
                    .bigPicture(myBitmap)
                    .bigLargeIcon(null));
        return builder;
    }

}
