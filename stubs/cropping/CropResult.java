// Stand-in for com.theartofdev.edmodo:android-image-cropper (not served by the registry): the result of a
// crop, under the name the app's callers use. It holds where the cropped image was written and the crop
// rectangle in the original image, or the error.
package cropping;

import android.graphics.Rect;
import android.net.Uri;

public class CropResult {
    private final Uri mUri;
    private final Rect mCropRect;
    private final Exception mError;

    public CropResult(Uri uri, Rect cropRect, Exception error) {
        mUri = uri;
        mCropRect = cropRect;
        mError = error;
    }
}
