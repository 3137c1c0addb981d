/*
 * Reads the component the user picked in a chooser and checks its package against every package
 * that handles image capture. When the pick is not one of those packages, it broadcasts
 * NON_CAMERA_SOURCE_SELECTED so other parts of the app can react.
 */
package com.drarotor.pasaj.component.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

public class TargetChooserIntentReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive (Context context, Intent intent)
    {
        ComponentName componentName = (ComponentName) intent.getParcelableExtra (Intent.EXTRA_CHOSEN_COMPONENT);
        List<String> cameraPackages = new ArrayList<>();

        Intent matchIntent = new Intent (MediaStore.ACTION_IMAGE_CAPTURE);
        // Flags of 0 list all matching activities without extra filtering. The package names are
        // collected fresh on each broadcast.
        List<ResolveInfo> list = context.getPackageManager ().queryIntentActivities (matchIntent, 0);
        for (ResolveInfo resolveInfo : list)
            cameraPackages.add (resolveInfo.activityInfo.packageName);

        // The match is by package only, so any component from a camera-capable package counts as a
        // camera pick.
        if (!cameraPackages.contains (componentName.getPackageName ()))
            context.sendBroadcast (new Intent ("com.drarotor.pasaj.action.NON_CAMERA_SOURCE_SELECTED"));
    }
}
