/*
 * Hosts a single NewPostFragment, handles the image side of creating or editing a post, and
 * returns the outcome to the caller. Picking starts in showImageChooser, which sets cropPending
 * and hands a broadcast PendingIntent to the crop library. Results come back through
 * onActivityResult and may detour through a runtime permission request that parks the URI in
 * pendingImageUri before reaching cropSelectedImage. That method checks the MIME type, reads the
 * picture's dimensions with Glide, rejects images under 512x288, computes a centred start
 * rectangle clamped between 9:16 and 16:9, and builds the crop request; the cropped result reaches
 * the fragment through sendImageToFragment. A receiver registered in onCreate and unregistered in
 * onDestroy clears cropPending when a non-camera source is chosen.
 */
package com.drarotor.pasaj.home.newpost;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.bumptech.glide.c.b.i;
import com.bumptech.glide.g.a.f;
import com.bumptech.glide.g.g;
import com.drarotor.pasaj.AppLogger;
import com.drarotor.pasaj.BaseActivity;
import com.drarotor.pasaj.DeleteVerifyFragment;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.TargetChooserIntentReceiver;
import com.drarotor.pasaj.loginregister.LoginRegisterActivity;
import com.drarotor.pasaj.model.PostDetails;
import com.drarotor.pasaj.util.AppUtils;
import com.drarotor.pasaj.util.bitmapsize.Size2;
import com.drarotor.pasaj.view.ToastUtils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.Locale;

public class NewPostActivity extends BaseActivity implements DeleteVerifyFragment.DeleteVerifyListener, NewPostFragment.NewPostFragmentListener {
    /**
     * Image URI held while a permission request is outstanding and read back for code 201. It is
     * never cleared, so a later grant still crops the last parked URI.
     */
    private Uri pendingImageUri;
    /**
     * Set to true when the chooser is shown and back to false by nonCameraSourceReceiver; on a
     * non-OK result from request 200 it decides whether camera permission is asked for.
     */
    private boolean cropPending;
    /**
     * Initialised by calling generateRequestCode, which itself assigns this field, so the value
     * stays fixed from class load until generateRequestCode is called again.
     */
    protected static int requestCode = generateRequestCode();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_post);
        // The receiver field is initialised at construction, before onCreate runs, so it is ready
        // here; this call must stay paired with the unregisterReceiver in onDestroy.
        registerReceiver(nonCameraSourceReceiver, new IntentFilter("com.drarotor.pasaj.action.NON_CAMERA_SOURCE_SELECTED"));

        // Looking up by tag first keeps a fragment restored after recreation, so a second copy is
        // not added on top of it.
        NewPostFragment newPostFragment = (NewPostFragment) getSupportFragmentManager().findFragmentByTag("NewPostFragment");
        if (newPostFragment == null) {
            newPostFragment = new NewPostFragment();
            Bundle args = new Bundle();
            // The three launch extras are copied into the fragment arguments as they are; absent
            // ones become null entries.
            args.putString("postPictureUri", getIntent().getStringExtra("postPictureUri"));
            args.putParcelable("postLink", getIntent().getParcelableExtra("postLink"));
            args.putParcelable("editingPostDetails", getIntent().getParcelableExtra("editingPostDetails"));
            newPostFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.main_layout, newPostFragment, "NewPostFragment").commitAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(nonCameraSourceReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Uses the same extra key as the launch intent and forwards the parsed URI straight to the
        // fragment, skipping the type and size checks of cropSelectedImage.
        sendImageToFragment(Uri.parse(intent.getExtras().getString("postPictureUri")));
    }

    @Override
    public void showImageChooser() {
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on each call, with
        // its extras replaced.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, TargetChooserIntentReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        cropPending = true;
        CropImage.a(this, pendingIntent.getIntentSender());
    }

    @Override
    public void finishWithResult(Intent intent) {
        // The result is set before finish so the caller receives it.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void finishWithPost(PostDetails newPost) {
        final Intent intent = new Intent();
        intent.putExtra("newPost", newPost);
        setResult(RESULT_OK, intent);
        finish();
        Log.e("show","onAc");
    }

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("onActivityRes","onActivityRes");
        // For request 200, if the library check on the picked URI returns true, storage permission
        // is asked for first and the URI is parked in pendingImageUri; otherwise the image goes
        // straight to cropSelectedImage.
        if (requestCode == 200) {
            Uri imageUri = CropImage.a(this, data);
            if (resultCode == RESULT_OK) {
                if (CropImage.a(this, imageUri)) {
                    pendingImageUri = imageUri;
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 201);
                } else {
                    cropSelectedImage(imageUri);
                }

                Log.e("pickImage", CropImage.a(this, imageUri) + " ");
            } else if (cropPending && CropImage.a(this)) {
                // Reached on a non-OK result only while cropPending is still true, so no
                // non-camera-source broadcast has arrived since the chooser was shown, and only if
                // the library check on the activity returns true; camera permission is then
                // requested under code 2011.
                pendingImageUri = imageUri;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 2011);
            }
        }
        // For request 203, an OK result sends the URI from the crop result to the fragment;
        // resultCode 204 only logs an exception from the result, and any other code is ignored.
        if (requestCode == 203) {
            CropImage.ActivityResult result = CropImage.a(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.b();
                
                //noinspection ConstantConditions
                Log.e("result", resultUri.toString());

                sendImageToFragment(resultUri);
            } else if (resultCode == 204) {
                Exception error = result.c();
                Log.e("error", error.getMessage() + " : " + error.getCause());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.e("onReqPer","onReqPer");
        if (requestCode == 201) {
            // Both a parked URI and a granted first entry are required; an empty grantResults
            // array counts as a denial and falls through to the toast.
            if (pendingImageUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cropSelectedImage(pendingImageUri);
            } else {
                ToastUtils.showMessage(this, "\u0628\u0631\u0627\u06cc \u0627\u0641\u0632\u0648\u062f\u0646 \u0639\u06a9\u0633 \u0628\u0627\u06cc\u062f \u0627\u062c\u0627\u0632\u0647 \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u062f\u06cc!");
            }
        } else if (requestCode == 2011) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // On a camera grant the chooser is relaunched the same way as in showImageChooser,
                // but cropPending is left as it is.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, TargetChooserIntentReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
                CropImage.a(this, pendingIntent.getIntentSender());
            } else {
                ToastUtils.showMessage(this, "\u0628\u0631\u0627\u06cc \u0627\u0641\u0632\u0648\u062f\u0646 \u0639\u06a9\u0633 \u0628\u0627\u06cc\u062f \u0627\u062c\u0627\u0632\u0647 \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u062f\u06cc!");
            }
        }
    }

    public static int getRequestCode() {
        return requestCode;
    }

    public static int generateRequestCode() {
        // The remainder by Integer.MAX_VALUE keeps the millisecond clock inside a non-negative int
        // before the cast, and the result is also stored in the static field.
        return requestCode = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
    }

    private void sendImageToFragment(Uri imageUri) {
        // Does nothing if the fragment is absent, so a URI that arrives with no fragment attached
        // is dropped.
        NewPostFragment newPostFragment = (NewPostFragment) getSupportFragmentManager().findFragmentByTag("NewPostFragment");
        if (newPostFragment != null)
            newPostFragment.setPostPicture(imageUri);
    }

    private String getMimeType(Uri uri) {
        String mimeType = "";
        // Content URIs are typed by the ContentResolver; any other URI is typed by the extension
        // found in its string, lowercased for the lookup.
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            mimeType = getContentResolver().getType(uri);
        } else {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());

            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }
        // Either lookup can yield null, for example for an unknown extension; an empty string is
        // returned instead so callers can call toLowerCase without a null check.
        if (mimeType == null) {
            mimeType = "";
        }
        return mimeType;
    }

    /**
     * Returns true once the asynchronous Glide load has started, not when cropping succeeds,
     * because the size checks and the crop request happen later in the callback. Returns false for
     * a rejected MIME type or for any exception thrown during setup.
     */
    protected boolean cropSelectedImage(final Uri uri) {
        try {
            String filePath = getMimeType(uri);
            Log.e("uri", filePath + " ");
            String fileType = filePath.toLowerCase();
            // Only JPEG, PNG and BMP pass, and an empty type from getMimeType is rejected here
            // too.
            if (!fileType.equals("image/jpeg") && !fileType.equals("image/png") && !fileType.equals("image/bmp")) {
                ToastUtils.showMessage(this, "\u0644\u0637\u0641\u0627 \u0641\u0627\u06cc\u0644 \u062a\u0635\u0648\u06cc\u0631\u06cc \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646!");
                return false;
            }
            // Glide is asked for a Size2 of the URI, so the callback below receives the width and
            // height through Size2.
            com.bumptech.glide.d_2.a(this).a(Size2.class).a(uri).a(new g().b(true).b(i.c)).a(new f<Size2>() {
                @Override
                public void a(Size2 size2, com.bumptech.glide.g.b.d_2<? super Size2> glideAnimation) {
                    int w = size2.getWidth();
                    int h = size2.getHeight();
                    // Zero or negative dimensions fall through to the not-valid toast in the else
                    // branch.
                    if (w > 0 && h > 0) {
                        // Either side below the minimum rejects the image; for example, 600x280
                        // fails on height even though its width is large enough.
                        if (w < 512 || h < 288) {
                            AppLogger.log(true, NewPostActivity.class, "Post: small image size: " + w + "x" + h);
                            ToastUtils.showMessage(NewPostActivity.this, String.format(Locale.ENGLISH, getString(R.string.selected_image_is_too_small), w, h));
                            return;
                        }
                        // The start rectangle defaults to the whole image and is narrowed only
                        // when the ratio falls outside the allowed range.
                        int x1 = 0, y1 = 0, x2 = w, y2 = h;
                        // Limit the initial crop rect to aspect ratios between 9:16 and 16:9
                        float aspectRatio = (float) x2 / y2;

                        if (aspectRatio > (float) 16 / 9) {
                            // Width is trimmed equally from left and right so the rect is exactly
                            // 16:9. For example, 2000x900 keeps 16*900/9 = 1600, so x1 = 200 and
                            // x2 = 1800.
                            x1 = (int) (((float) x2 - 16.0F * y2 / 9.0F) / 2);
                            x2 -= x1;
                        } else if (aspectRatio < (float) 9 / 16) {
                            // Height is trimmed equally from top and bottom so the rect is exactly
                            // 9:16 and centred. For example, 900x2000 gives 16*900/9 = 1600
                            // kept, y1 = 200, y2 = 1800.
                            y1 = (int) (((float) y2 - 16.0F * x2 / 9.0F) / 2);
                            y2 -= y1;
                        }

                        // Rect takes left, top, right and bottom, so x2 and y2 are edges, not
                        // sizes.
                        Rect cropRect = new Rect(x1, y1, x2, y2);
                        // The computed rectangle is handed to the crop builder together with the
                        // other fixed settings and JPEG output.
                        CropImage.a(uri)
                                .a(CropImageView.b_2.RECTANGLE)
                                .a(CropImageView.c_2.ON_TOUCH)
                                .b(9, 16)
                                .c(16, 9)
                                .e(512, 288)
                                .a(1080, 1080, CropImageView.i.RESIZE_INSIDE)
                                .a(0.0F)
                                .a(cropRect)
                                .a(75)
                                .a(Bitmap.CompressFormat.JPEG)
                                .a(NewPostActivity.this);
                    } else {
                        AppLogger.log(true, NewPostActivity.class, "Post: image size is not valid: " + w + "x" + h);
                        ToastUtils.showMessageRes(NewPostActivity.this, R.string.selected_image_is_not_valid);
                    }
                }

                // Logs the failure and shows an error toast, and no crop request is made on this
                // path.
                @Override
                public void c(Drawable errorDrawable) {
                    AppLogger.log(true, NewPostActivity.class, "Post: image load with Glide failed");
                    ToastUtils.showMessageRes(NewPostActivity.this, R.string.error_in_calculating_image_size);
                }
            });

            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Its only effect is clearing cropPending, so a later non-OK result from request 200 no longer
     * asks for camera permission.
     */
    private BroadcastReceiver nonCameraSourceReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    cropPending = false;
                }
            };

    @Override
    public void onBackPressed() {
        // Back is delegated to the fragment when one is attached, so the fragment decides whether
        // to leave; the activity finishes itself only when no fragment is found.
        NewPostFragment fragment = (NewPostFragment) getSupportFragmentManager().findFragmentByTag("NewPostFragment");
        if (fragment != null) {
            fragment.handleBackPressed();
        } else {
            finish();
        }
    }

    /**
     * Left empty, so a cancelled delete confirmation leaves the screen unchanged.
     */
    @Override
    public void onCancelled() {

    }

    @Override
    public void logoutToLogin() {
        // The session is cleared before the login screen starts; NEW_TASK with CLEAR_TASK empties
        // the current task, so back cannot return here.
        AppUtils.clearSession();
        Intent loginIntent = new Intent(this, LoginRegisterActivity.class);
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginIntent);
        finish();
    }
}
