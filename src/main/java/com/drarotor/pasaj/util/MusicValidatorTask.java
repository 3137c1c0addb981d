/*
 * Background task that takes Uri parameters and yields a File result.
 */
package com.drarotor.pasaj.util;

import android.net.Uri;

import java.io.File;

public class MusicValidatorTask extends ParallelAsyncTask<Uri, Void, File> {

    @Override
    public File doInBackground(Uri... params) {
        return null;
    }

}
