/*
 * Receives the callback a chooser sends once the user picks a target, and broadcasts
 * NON_CAMERA_SOURCE_SELECTED when the picked app does not handle image capture.
 */
package com.drarotor.pasaj;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

@TargetApi(22)
public class TargetChooserIntentReceiver extends BroadcastReceiver
{

    // Notifies the app when the chosen target is not a camera app
    @Override
    public void onReceive(Context context, Intent intent)
    {
        ComponentName chosenComponent = (ComponentName)intent.getParcelableExtra("android.intent.extra.CHOSEN_COMPONENT");
        // Collects the package of every activity that answers IMAGE_CAPTURE; a target counts as a
        // camera app when its package is in this list, whichever of its activities was chosen.
        List<String> cameraPackages = new ArrayList<>();
        Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        for (ResolveInfo resolveInfo : context.getPackageManager().queryIntentActivities(captureIntent, 0))
        {
            cameraPackages.add(resolveInfo.activityInfo.packageName);
        }
        if (!cameraPackages.contains(chosenComponent.getPackageName()))
        {
            context.sendBroadcast(new Intent("com.drarotor.pasaj.action.NON_CAMERA_SOURCE_SELECTED"));
        }
    }
}
