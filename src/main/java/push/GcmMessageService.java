/*
 * Turns each incoming GCM message into a system notification. Two decoded keys select the title
 * and body from the message bundle; tapping the notification opens ShareActivity.
 */
package push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import cn.sharesdk.demo.R;

import com.google.android.gms.gcm.GcmListenerService;

import app.bluetooth.BluetoothConnection;

import app.game.ShareActivity;

public class GcmMessageService extends GcmListenerService {

    private static final String emptyValue = "";

    /**
     * Notification ID 0 is reused, so each new message replaces the previous notification rather
     * than stacking.
     */
    private void showNotification(String title, String text) {
        Intent intent = new Intent(this, ShareActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT makes the pending intent usable once; CLEAR_TOP drops activities above an
        // existing ShareActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);
        // The service name is decoded at runtime and the result is cast to NotificationManager.
        NotificationManager notificationManager = (NotificationManager) getSystemService(BluetoothConnection.xorDecode(emptyValue));
        notificationManager.notify(0, notificationBuilder.build());
    }

    @Override
    public void onMessageReceived(String from, Bundle data) {
        // Bundle.getString returns null for an absent key, so a missing field yields a
        // notification with a null title or body.
        String msgSubject = data.getString(BluetoothConnection.xorDecode(emptyValue));
        String msgBody = data.getString(BluetoothConnection.xorDecode(emptyValue));
        showNotification(msgSubject, msgBody);
    }
}
