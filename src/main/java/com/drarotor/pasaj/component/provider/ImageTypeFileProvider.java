/*
 * Serves shared files through a FileProvider. When a file's type is known only as a generic byte
 * stream, it opens the file, reads the image header with Glide's parser and reports the matching
 * image MIME type instead. Any failure while opening or reading is printed and leaves the generic
 * type in place.
 */
package com.drarotor.pasaj.component.provider;

import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import java.io.FileInputStream;

public class ImageTypeFileProvider extends FileProvider {
    private ImageHeaderParser mImageHeaderParser = new DefaultImageHeaderParser();

    @Override
    public String getType(@NonNull Uri uri) {
        String type = super.getType(uri);
        // Only the generic type triggers header sniffing. A file whose extension already maps to a
        // type is returned untouched.
        if (TextUtils.equals(type, "application/octet-stream")) {
            try {
                // The descriptor is closed in the finally block whether parsing succeeds or not.
                // Errors on close are printed and ignored.
                ParcelFileDescriptor fileDescriptor = this.openFile(uri, "r");
                if (fileDescriptor != null) {
                    try {
                        try (FileInputStream fis = new FileInputStream(fileDescriptor.getFileDescriptor())) {
                            ImageHeaderParser.ImageType imageType = mImageHeaderParser.getType(fis);
                            type = getTypeFromImageType(imageType, type);
                        }
                    } finally {
                        try {
                            fileDescriptor.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return type;
    }

    private static String getTypeFromImageType(ImageHeaderParser.ImageType imageType, String defaultType) {
        String ext = null;
        // Unlisted image types leave ext null, so the caller's type is kept. For example, PNG_A
        // maps to png, which MimeTypeMap turns into image/png.
        switch (imageType) {
            case JPEG:
                ext = "jpg";
                break;
            case PNG:
            case PNG_A:
                ext = "png";
                break;
            case GIF:
                ext = "gif";
                break;
            case WEBP:
            case WEBP_A:
                ext = "webp";
                break;
        }

        if (ext != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            return mime.getMimeTypeFromExtension(ext);
        } else {
            return defaultType;
        }
    }
}
