/*
 * Turns each incoming Firebase data message into a system notification. onMessageReceived reads
 * ticker, title and image from the data map and passes them to showNotification. showNotification
 * builds the notification, downloads the image for a big-picture style when one is given, and
 * posts it under a random id with a tap intent that opens MainActivity.
 */
package in.garlarel.sap.app;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import in.garlarel.sap.MainActivity;
import in.garlarel.sap.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseNotification extends FirebaseMessagingService {

    private void showNotification(String ticker, String title, String image) {
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        //build notification with default sound, icons and priority
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setTicker(ticker)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(title)
                .setSmallIcon(R.drawable.ic_notify_sap)
                .setLargeIcon(icon)
                .setSound(soundUri).setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setDefaults(NotificationCompat.DEFAULT_ALL);

        // The image is fetched on the calling thread and blocks it; a failed download or read only
        // logs the error, and the notification is still shown without the big picture.
        if (image != null && !TextUtils.isEmpty(image) && !image.equalsIgnoreCase("")) {
            try {
                URL url = new URL(image);
                InputStream inputStream = (InputStream) url.getContent();
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();

                builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).setBigContentTitle(title));

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        //generate random id per notification and update with builder content
        int id = new Random().nextInt(8999) + 1000;

        //on tap notification start main activity, pending intent usable once
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id,
                new Intent(this, MainActivity.class), PendingIntent.FLAG_ONE_SHOT);
        builder.setContentIntent(pendingIntent);

        NotificationManager service = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // nextInt(8999) + 1000 gives ids from 1000 to 9998, and the same id is the PendingIntent
        // request code, so each notification gets its own intent; two notifications that draw the
        // same id replace one another.
        service.notify(id, builder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        //read ticker, title and image from message data
        JSONObject jsonObject = new JSONObject(remoteMessage.getData());
        String ticker = null;
        String title = null;
        String image = null;

        try {
            // A missing key leaves its field null.
            ticker = jsonObject.optString("ticker", null);
            title = jsonObject.optString("title", null);
            // Unlike the optString calls, getString throws when image is missing; the catch then
            // leaves image null, and ticker and title keep the values already read.
            image = jsonObject.getString("image");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs even when parsing failed, so a notification is posted with whatever fields were
        // read.
        showNotification(ticker, title, image);
    }
}
