// Stand-in for com.urbanairship.AirshipReceiver (Urban Airship SDK): the base of the app's push receiver. No push
// service runs here; a broadcast with the "notification opened" action is handed to onNotificationOpened.
package com.urbanairship;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.urbanairship.push.PushMessage;

public class AirshipReceiver extends BroadcastReceiver {
    static final String ACTION_NOTIFICATION_OPENED = "com.urbanairship.push.OPENED";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            onNotificationOpened(context, new NotificationInfo(new PushMessage(extras == null ? new Bundle() : extras)));
        }
    }

    /** Returns true when the receiver has handled the opening itself. */
    protected boolean onNotificationOpened(Context context, NotificationInfo notificationInfo) {
        return false;
    }

    public static class NotificationInfo {
        private final PushMessage message;

        NotificationInfo(PushMessage message) {
            this.message = message;
        }

        public PushMessage getMessage() {
            return message;
        }
    }
}
