/*
 * Stand-in for the support library's NotificationCompat, under its shrunk names: d is the builder
 * (a title, b text, c ticker; a(int) small icon, b(int) defaults, c(int) priority; a() builds) and
 * b the big-picture style, handing on to the platform's Notification.Builder and BigPictureStyle.
 */
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class aa {

    public static class d {

        private final Notification.Builder builder;

        public d(Context context) {
            builder = new Notification.Builder(context);
        }

        public d a(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public d b(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public d c(CharSequence ticker) {
            builder.setTicker(ticker);
            return this;
        }

        public d a(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public d a(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        public d a(Uri sound) {
            builder.setSound(sound);
            return this;
        }

        public d a(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public d b(int defaults) {
            builder.setDefaults(defaults);
            return this;
        }

        public d c(int priority) {
            builder.setPriority(priority);
            return this;
        }

        public d a(b style) {
            builder.setStyle(style.style);
            return this;
        }

        public d a(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public Notification a() {
            return builder.build();
        }
    }

    public static class b {

        private final Notification.BigPictureStyle style = new Notification.BigPictureStyle();

        public b a(Bitmap picture) {
            style.bigPicture(picture);
            return this;
        }

        public b a(CharSequence title) {
            style.setBigContentTitle(title);
            return this;
        }
    }
}
