// Stand-in for androidx's NotificationCompat (androidx is not on the registries reached here): the
// builder hands each call on to android.app.Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class NotificationCompat {
    public static class Builder {
        private final Notification.Builder builder;

        public Builder(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        // setContentTitle
        public Builder o(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        // setContentText
        public Builder n(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        // setOngoing
        public Builder A(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        // setSmallIcon
        public Builder H(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        // setContentIntent
        public Builder m(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        // setShowWhen
        public Builder N(boolean show) {
            builder.setShowWhen(show);
            return this;
        }

        // setOnlyAlertOnce
        public Builder G(boolean onlyAlertOnce) {
            builder.setOnlyAlertOnce(onlyAlertOnce);
            return this;
        }

        // build
        public Notification b() {
            return builder.build();
        }
    }
}
