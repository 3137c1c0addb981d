// Stand-in for com.daasuu:Mp4Composer-android (the "old" composer package the app uses), which the registry
// does not serve.
// How the video fills the output size.
package com.daasuu.mp4compose.old;

public enum FillMode {
    PRESERVE_ASPECT_FIT, PRESERVE_ASPECT_CROP, CUSTOM
}
