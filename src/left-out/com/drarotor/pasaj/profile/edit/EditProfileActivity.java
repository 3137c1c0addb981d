/*
 * Lets the user edit a profile. It hosts EditProfileFragment, answers its status-bar height,
 * margin and colour requests, and runs the avatar and cover image pipeline. showAvatarPicker or
 * showCoverPicker sets isCoverSelection and opens a picker. The pick arrives in onActivityResult,
 * may wait on a permission answered in onRequestPermissionsResult, is checked for type and size in
 * processAvatarImage or processCoverImage, and is then cropped, with the crop output handed to the
 * fragment. nonCameraSourceReceiver clears isNonCameraSourcePending, which decides whether a
 * non-OK pick asks for camera permission.
 */
package com.drarotor.pasaj.profile.edit;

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
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.drarotor.pasaj.AppLogger;
import com.drarotor.pasaj.BaseActivity;
import com.drarotor.pasaj.DeleteVerifyFragment;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.TargetChooserIntentReceiver;
import com.drarotor.pasaj.loginregister.LoginRegisterActivity;
import com.drarotor.pasaj.util.AppUtils;
import com.drarotor.pasaj.util.StatusBarHelper;
import com.drarotor.pasaj.view.ToastUtils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class EditProfileActivity extends BaseActivity implements DeleteVerifyFragment.DeleteVerifyListener,
                                                                 DeleteVerifyFragment.PasswordVerifyListener,
                                                                 ChangePicDialogFragment.PicChooserListener,
                                                                 EditProfileFragment.EditProfileListener {

    /**
     * This is the root view that receives window insets and whose top margin setStatusBarMargin
     * changes. It stays null until onCreate finds it after setContentView.
     */
    private RelativeLayout mainLayout;
    /**
     * Top inset in pixels. On Lollipop and later it comes from the insets listener; earlier it
     * comes from the system status_bar_height dimension. It stays 0 if neither supplies a value.
     */
    private int statusBarHeight;
    /**
     * isNonCameraSourcePending is true from startNonCameraPicker until the chooser broadcast
     * arrives. isCoverSelection sends every later picker, permission, crop and cancel result to
     * the cover when true and to the avatar when false.
     */
    private boolean isNonCameraSourcePending, isCoverSelection;
    /**
     * These hold a picked URI while a permission request is pending, so that
     * onRequestPermissionsResult can resume processing it.
     */
    private Uri avatarUri, coverUri;

    // Cleared when the chooser reports that a non-camera source was picked
    private BroadcastReceiver nonCameraSourceReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            isNonCameraSourcePending = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("EditProfileActivity", "onCreate");

        // The light-status-bar flag exists only from Marshmallow. Both branches lay the content
        // out under the status bar, which is why the top inset has to be tracked at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        setContentView(R.layout.activity_edit_profile);

        mainLayout = findViewById(R.id.main_layout);

        new StatusBarHelper(this, mainLayout).apply();

        // Each time insets are dispatched, the new top inset is stored, the fragment's toolbar
        // colour and cover are re-applied, and the height is pushed to the fragment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewCompat.setOnApplyWindowInsetsListener(mainLayout, new OnApplyWindowInsetsListener() {

                @Override
                public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
                    statusBarHeight = insets.getSystemWindowInsetTop();
                    refreshProfileFragment(false);
                    EditProfileFragment fragment = (EditProfileFragment) getSupportFragmentManager().findFragmentByTag("EditProfileFragment");
                    if (fragment != null)
                        fragment.setStatusBarHeight(statusBarHeight);
                    return insets;
                }
            });
        }
        else {
            // getIdentifier returns 0 when the platform dimension is not found, and in that case
            // the height stays 0.
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (id > 0)
                statusBarHeight = getResources().getDimensionPixelSize(id);
        }

        // The receiver is registered here and unregistered in onDestroy. The two calls must stay
        // paired, because unregisterReceiver throws for a receiver that is not registered.
        registerReceiver(nonCameraSourceReceiver, new IntentFilter("com.drarotor.pasaj.action.NON_CAMERA_SOURCE_SELECTED"));

        // The fragment is looked up by tag first, so a recreated activity keeps the restored
        // fragment. The "profile" extra is copied into its arguments only when the fragment is
        // first created.
        EditProfileFragment fragment = (EditProfileFragment) getSupportFragmentManager().findFragmentByTag("EditProfileFragment");
        if (fragment == null) {
            fragment = new EditProfileFragment();
            Bundle arg = new Bundle();
            arg.putParcelable("profile", getIntent().getParcelableExtra("profile"));
            fragment.setArguments(arg);
            getSupportFragmentManager().beginTransaction()
                                       .add(R.id.main_layout, fragment, "EditProfileFragment")
                                       .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("EditProfileActivity", "onResume");
        // Below Lollipop there is no insets listener, so the fragment is refreshed and given the
        // resource-based height on every resume instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            refreshProfileFragment(false);
            EditProfileFragment fragment = (EditProfileFragment) getSupportFragmentManager().findFragmentByTag("EditProfileFragment");
            if (fragment != null)
                fragment.setStatusBarHeight(statusBarHeight);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("EditProfileActivity", "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(nonCameraSourceReceiver);
    }

    @Override
    public void onUnauthorized() {
        goToLogin();
    }

    @Override
    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    @Override
    public void setStatusBarMargin(boolean hasCover) {
        // This guard covers calls that arrive before onCreate has found the layout.
        if (mainLayout == null)
            return;
        FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) mainLayout.getLayoutParams();
        // The flag is the fragment's importsStatusBarHeight (see MainActivity.setStatusBarMargin,
        // same listener method): true gives a top margin of the status bar height, e.g. 72 px,
        // otherwise 0.
        lParams.setMargins(0, hasCover ? statusBarHeight : 0, 0, 0);
        mainLayout.setLayoutParams(lParams);
    }

    @Override
    public void setStatusBarColor(int statusBarColor) {
        // The status-bar colour can only be set from Lollipop on; on earlier versions the request
        // has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setStatusBarColor(statusBarColor);
    }

    @Override
    public void updateSystemUiForColor(int color) {
        int flags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (AppUtils.isLightColor(color))
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
        else {
            flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }

    @Override
    public void refreshProfileFragment(boolean hasCover) {
        // Re-applies the fragment's own current toolbar colour and reloads its cover field,
        // passing false as the second argument of loadCover.
        EditProfileFragment fragment = (EditProfileFragment) getSupportFragmentManager().findFragmentByTag("EditProfileFragment");
        if (fragment != null) {
            fragment.updateToolbarColor(fragment.getToolbarColor());
            fragment.loadCover(fragment.cover, false);
        }
    }

    @Override
    public void showAvatarPicker(boolean hasPic) {
        isCoverSelection = false;
        if (hasPic)
            startNonCameraPicker();
        else {
            ChangePicDialogFragment dialog = new ChangePicDialogFragment();
            dialog.setShowsDialog(true);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(dialog, "ChangePicDialog");
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void showCoverPicker(boolean hasCover) {
        isCoverSelection = true;
        if (hasCover)
            startNonCameraPicker();
        else {
            ChangePicDialogFragment dialog = new ChangePicDialogFragment();
            dialog.setShowsDialog(true);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(dialog, "ChangePicDialog");
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void returnEditedProfile(String pic, String cover, String uid, String profileName, String bio, String address) {
        // The caller reads back the extras user, pic, cover, bio, name and site, where site
        // carries the address argument. RESULT_OK followed by finish returns control to the
        // caller.
        Intent i = new Intent();
        i.putExtra("user", uid);
        i.putExtra("pic", pic);
        i.putExtra("cover", cover);
        i.putExtra("bio", bio);
        i.putExtra("name", profileName);
        i.putExtra("site", address);
        setResult(RESULT_OK, i);
        finish();
        Log.e("show", "onAc");
    }

    @Override
    public void goToLogin() {
        // The session is cleared before login starts. NEW_TASK with CLEAR_TASK empties the
        // existing task, so Back cannot reach the profile screens. onUnauthorized also ends up
        // here.
        AppUtils.clearSession();
        Intent intent = new Intent(this, LoginRegisterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("onActivityRes", "onActivityRes");
        // Request 200 carries the picker result, and its URI is read from data by
        // CropImage.getPickImageResultUri.
        if (requestCode == 200) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            if (!isCoverSelection) {
                if (resultCode == RESULT_OK) {
                    // When this check on the URI passes, the URI is stored and
                    // READ_EXTERNAL_STORAGE is requested under 201 (2010 for the cover), and
                    // processing resumes in onRequestPermissionsResult. Otherwise the image is
                    // processed at once.
                    if (CropImage.a(this, imageUri)){
                        avatarUri=imageUri;
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 201);
                    }
                    else
                        processAvatarImage(imageUri);
                    Log.e("pickImage", CropImage.a(this, imageUri) + " ");
                } else {
                    // This handles a non-OK pick made before the chooser reported a non-camera
                    // source, on a device where the cropper says camera permission must be
                    // requested explicitly. It keeps the URI and asks for CAMERA under 2011 (20110
                    // for the cover), so the picker can be reopened once the permission is
                    // granted.
                    if (isNonCameraSourcePending && CropImage.isExplicitCameraPermissionRequired(this)) {
                        avatarUri = imageUri;
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 2011);
                    }
                }
            } else {
                if (resultCode == RESULT_OK) {
                    if (CropImage.a(this, imageUri)){
                        coverUri=imageUri;
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2010);
                    }
                    else
                        processCoverImage(imageUri);
                    Log.e("pickImage", CropImage.a(this, imageUri) + " ");
                } else {
                    if (isNonCameraSourcePending && CropImage.isExplicitCameraPermissionRequired(this)) {
                        coverUri = imageUri;
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 20110);
                    }
                }
            }
        }
        // Request 203 carries the crop result. On RESULT_OK the output URI goes to the fragment's
        // avatar or cover, as isCoverSelection says. A result code of 204 has its error message
        // and cause logged.
        if (requestCode == 203) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.b();
                Log.e("result", resultUri.toString() + " ");
                if (!isCoverSelection)
                    sendAvatarToFragment(resultUri);
                else
                    sendCoverToFragment(resultUri);
            } else if (resultCode == 204) {
                Exception err = result.getError();
                Log.e("error", err.getMessage() + " : " + err.getCause());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.e("onReqPer", "onReqPer");
        // Each request code maps to one pending action. 201 and 2010 process the stored avatar or
        // cover URI after storage permission, and 2011 and 20110 reopen the picker after camera
        // permission. A denial, an empty grant array (an interrupted request) or a null stored URI
        // shows the same error toast.
        if (requestCode == 201) {
            if (avatarUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                processAvatarImage(avatarUri);
            } else
                ToastUtils.showError(this, "برای افزودن عکس باید اجازه دسترسی بدی!");

        } else if (requestCode == 2010) {
            if (coverUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                processCoverImage(coverUri);
            } else
                ToastUtils.showError(this, "برای افزودن عکس باید اجازه دسترسی بدی!");

        } else if (requestCode == 2011) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Reopens the picker with the same broadcast-backed IntentSender that
                // startNonCameraPicker builds.
                CropImage.a(this, PendingIntent.getBroadcast(this, 0,
                        new Intent(this, TargetChooserIntentReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT).getIntentSender());
            } else
                ToastUtils.showError(this, "برای افزودن عکس باید اجازه دسترسی بدی!");

        } else if (requestCode == 20110) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CropImage.a(this, PendingIntent.getBroadcast(this, 0,
                        new Intent(this, TargetChooserIntentReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT).getIntentSender());
            } else
                ToastUtils.showError(this, "برای افزودن عکس باید اجازه دسترسی بدی!");

        }
    }

    private void sendAvatarToFragment(Uri resultUri) {
        EditProfileFragment fragment = (EditProfileFragment) getSupportFragmentManager().findFragmentByTag("EditProfileFragment");
        if (fragment != null)
            fragment.setAvatar(resultUri);
    }

    private void sendCoverToFragment(Uri resultUri) {
        EditProfileFragment fragment = (EditProfileFragment) getSupportFragmentManager().findFragmentByTag("EditProfileFragment");
        if (fragment != null)
            fragment.setCover(resultUri);
    }

    private String getMimeType(Uri resultUri) {
        String type = null;
        if (resultUri.getScheme().equals(ContentResolver.SCHEME_CONTENT))
            type = getContentResolver().getType(resultUri);
        else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(resultUri.toString());
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        }
        if(type==null)
            type="";
        return type;
    }

    private static void closeQuietly(InputStream stream) {
        // Closes the stream while ignoring a null stream and any IOException, so the finally
        // blocks that call it never throw.
        if (stream == null)
            return;
        try {
            stream.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Only JPEG, PNG and BMP types go on. The decode reads just the image header into bounds, so
     * no bitmap is allocated. A failed decode leaves a non-positive size, and the image is then
     * rejected as not valid.
     */
    private void processAvatarImage(Uri resultUri) {
        try {
            String type = getMimeType(resultUri);
            Log.e("uri", type + " ");
            type = type.toLowerCase();
            if (type.equals("image/jpeg") || type.equals("image/png") || type.equals("image/bmp")) {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                // Turns off density scaling, so the reported bounds are the image's own pixel
                // size.
                bounds.inScaled = false;
                InputStream stream = getContentResolver().openInputStream(resultUri);
                try {
                    BitmapFactory.decodeStream(stream, null, bounds);
                } finally {
                    closeQuietly(stream);
                }
                int imgWidth = bounds.outWidth;
                int imgHeight = bounds.outHeight;
                if (imgWidth > 0 && imgHeight > 0) {
                    // Both sides must be at least 288 px. A 300x250 image is rejected because 250
                    // < 288, while 300x300 goes on to the cropper.
                    if (imgWidth < 288 || imgHeight < 288) {
                        AppLogger.log(true, EditProfileActivity.class,
                                      "Avatar: small image size: " + imgWidth + "x" + imgHeight);
                        ToastUtils.showError(this, R.string.selected_image_is_too_small);
                        return;
                    }
                    // The cropper starts with a rectangular shape, guidelines on touch, a
                    // requested size of 288x288 resized inside those bounds, and JPEG output. Its
                    // result comes back as request 203 in onActivityResult.
                    CropImage.activity(resultUri).setCropShape(CropImageView.CropShape.RECTANGLE)
                            .setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                            .a(1, 1)
                            .e(288, 288)
                            .d(288, 288)
                            .setRequestedSize(288, 288, CropImageView.RequestSizeOptions.RESIZE_INSIDE)
                            .a(0.0F).a(75).setOutputCompressFormat(Bitmap.CompressFormat.JPEG).a(this);
                } else {
                    AppLogger.log(true, EditProfileActivity.class,
                                  "Avatar: image size is not valid: " + imgWidth + "x" + imgHeight);
                    ToastUtils.showError(this, R.string.selected_image_is_not_valid);
                }
            } else
                ToastUtils.showError(this, "لطفا فایل تصویری انتخاب کن!");

        } catch (FileNotFoundException e) {
            // A URI that cannot be opened is reported to the user as not valid.
            e.printStackTrace();
            ToastUtils.showError(this, R.string.selected_image_is_not_valid);
        }
    }

    /**
     * Same pipeline as processAvatarImage, but with the cover's size limits and requested size.
     */
    private void processCoverImage(Uri resultUri) {
        try {
            String type = getMimeType(resultUri);
            Log.e("uri", type + " ");
            type = type.toLowerCase();
            if (type.equals("image/jpeg") || type.equals("image/png") || type.equals("image/bmp")) {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                bounds.inScaled = false;
                InputStream stream = getContentResolver().openInputStream(resultUri);
                try {
                    BitmapFactory.decodeStream(stream, null, bounds);
                } finally {
                    closeQuietly(stream);
                }
                int imgWidth = bounds.outWidth;
                int imgHeight = bounds.outHeight;
                if (imgWidth > 0 && imgHeight > 0) {
                    // The width must be at least 512 and the height at least 288. For example,
                    // 1920x1080 passes, 600x280 fails on height and 500x400 fails on width.
                    if (imgWidth < 512 || imgHeight < 288) {
                        AppLogger.log(true, EditProfileActivity.class,
                                      "Cover: small image size: " + imgWidth + "x" + imgHeight);
                        ToastUtils.showError(this, R.string.selected_image_is_too_small);
                        return;
                    }
                    // The requested size is 1080x608, resized inside those bounds, again as JPEG
                    // and returned through request 203.
                    CropImage.activity(resultUri).setCropShape(CropImageView.CropShape.RECTANGLE)
                            .setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                            .a(16, 9)
                            .e(512, 288)
                            .setRequestedSize(1080, 608, CropImageView.RequestSizeOptions.RESIZE_INSIDE)
                            .a(0.0F).a(75).setOutputCompressFormat(Bitmap.CompressFormat.JPEG).a(this);
                } else {
                    AppLogger.log(true, EditProfileActivity.class,
                                  "Cover: image size is not valid: " + imgWidth + "x" + imgHeight);
                    ToastUtils.showError(this, R.string.selected_image_is_not_valid);
                }
            } else
                ToastUtils.showError(this, "لطفا فایل تصویری انتخاب کن!");

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty: this dialog callback, like the other empty listener methods below, changes no state
     * in this activity.
     */
    @Override
    public void onPicSaved() {

    }

    @Override
    public void onPicRemoved() {

    }

    @Override
    public void onPhotoSelectionCancelled() {
        // Cancelling in the dialog removes either the avatar or the cover from the fragment,
        // chosen by the isCoverSelection value set when the picker opened.
        EditProfileFragment fragment = (EditProfileFragment) getSupportFragmentManager().findFragmentByTag("EditProfileFragment");
        if (fragment != null) {
            if (!isCoverSelection)
                fragment.removeAvatar();
            else
                fragment.removeCover();
        }
    }

    @Override
    public void startNonCameraPicker() {
        // Request code 0 with FLAG_UPDATE_CURRENT means each call reuses one PendingIntent aimed
        // at TargetChooserIntentReceiver. Its IntentSender is passed to CropImage.a along with
        // this activity.
        PendingIntent intentSender = PendingIntent.getBroadcast(this, 0,
                new Intent(this, TargetChooserIntentReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        // The flag is set before the picker launches, so a result that arrives without the chooser
        // broadcast still finds it true in onActivityResult.
        isNonCameraSourcePending = true;
        CropImage.a(this, intentSender.getIntentSender());
    }

    @Override
    public void onCropCancelled() {

    }

    @Override
    public void onCoverRemoved() {

    }

    @Override
    public void onPicDialogDismissed() {

    }
}
