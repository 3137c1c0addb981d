package com.drarotor.pasaj.content.edit;

import android.content.ContentResolver;
import android.net.Uri;

import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.logger.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes a content URI with MD5, sampling only the start of the stream so large files hash in
 * bounded time.
 */
public class FileHasher {
    private static final int BUFFER_SIZE = 16 * 1024;
    private static final int MAXIMUM_SAMPLING_BYTES = 500 * 1024;

    private static String getHexString(byte[] b) {
        StringBuilder result = new StringBuilder();
        for (byte value : b) {
            // Masking with 0xFF turns a negative byte into 0..255, so -1 gives "ff" rather than
            // "ffffffff".
            String val = Integer.toHexString(value & 0xFF);
            // Single-digit values get a leading zero so each byte is always two hex characters.
            if (val.length() == 1) {
                result.append('0');
            }
            result.append(val);
        }
        return result.toString();
    }

    public static String getMD5(Uri fileUri) throws IOException, NoSuchAlgorithmException {
        long startTime = System.currentTimeMillis();
        String md5 = null;

        ContentResolver contentResolver = MainApplication.getAppContext().getContentResolver();
        try (InputStream inputStream = contentResolver.openInputStream(fileUri)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = new byte[BUFFER_SIZE];
            int byteCount;
            // Counts bytes actually read; reads stay aligned to BUFFER_SIZE boundaries so the
            // sampled length does not depend on how the stream splits its reads.
            int fullByteCount = 0;
            // only the first MAXIMUM_SAMPLING_BYTES of the file are hashed
            do {
                byteCount = inputStream.read(bytes, 0, BUFFER_SIZE - fullByteCount % BUFFER_SIZE);
                if (byteCount > 0) {
                    digest.update(bytes, 0, byteCount);
                    fullByteCount += byteCount;
                }
            } while (byteCount > 0 && fullByteCount < MAXIMUM_SAMPLING_BYTES);
            // An empty stream still yields the MD5 of zero bytes, not null.
            md5 = getHexString(digest.digest());

            long endTime = System.currentTimeMillis();
            // The logged size is the number of bytes hashed, rounded down to whole KB.
            Logger.log(FileHasher.class, "Calculated MD5 hash of the first " + (fullByteCount / 1024) + "KB of file: " + md5 + " in " + (endTime - startTime) + "ms");
        }

        return md5;
    }
}
