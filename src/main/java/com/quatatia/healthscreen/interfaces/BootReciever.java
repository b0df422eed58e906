/*
 * Starts the video player activity automatically once the device finishes booting.
 */
package com.quatatia.healthscreen.interfaces;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quatatia.healthscreen.broadcast.VideoPlayerActivity;

public class BootReciever extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Prints on every broadcast received, before the action check runs.
        System.out.println("@@##KEY_AUTH_TOKEN boot");
        if(Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            // Launch the video player once the device has booted.
            Intent myIntent = new Intent(context, VideoPlayerActivity.class );
            // Required because the receiver's context is not an Activity, and starting an activity
            // from it without a new task throws.
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(myIntent);

        }

    }
}
