/*
 * Shows a reminder for each intent it handles: a brief toast with the "title" extra, then a
 * notification built from the "title", "description" and "bigdescription" extras that opens
 * SplashActivity when tapped. The notification channel is registered just before each post, so the
 * builder's channel id exists by the time notify runs.
 */
package net.bravalin.tv.guide.chile.services;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import net.bravalin.tv.guide.chile.R;
import net.bravalin.tv.guide.chile.SplashActivity;

/**
 * Service untuk notification pengingat
 */
public class NotifService extends IntentService{
    public NotifService() {
        super("Notification Service");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // onHandleIntent runs on a worker thread, so the toast is posted to the main looper
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(getApplicationContext(),intent.getStringExtra("title"),Toast.LENGTH_SHORT).show());

        Bitmap logo = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
        // This channel id must match the one created below, or the notification is posted to a
        // channel that does not exist.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "programme_notification");
        builder.setLargeIcon(logo);
        builder.setSmallIcon(R.drawable.ic_onair_gt);
        builder.setContentTitle(intent.getStringExtra("title"));
        builder.setContentText(intent.getStringExtra("description"));
        builder.setAutoCancel(true);
        builder.setSound(  RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(intent.getStringExtra("bigdescription")));

        Intent inDetail = new Intent(this, SplashActivity.class);
        PendingIntent gotoDetail = PendingIntent.getActivity(
                this,
                (int) (System.currentTimeMillis() & 0xfffffffL),
                inDetail,PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(gotoDetail);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel that already exists does not reset settings the user changed, so
        // repeating this on every call is harmless.
        notificationManager.createNotificationChannel(new NotificationChannel("programme_notification",
                "Recordatorios", NotificationManager.IMPORTANCE_DEFAULT));
        // The fixed id means each new reminder replaces the previous one instead of stacking.
        notificationManager.notify(999,builder.build());
    }
}
