/*
 * Lets the user pick an image with the system picker, decode it, and save it as a full JPEG and a
 * 160-pixel-wide thumbnail in the cache directory, then previews it on the avatar. The two file
 * URIs live in fields, and updateLayouts redraws the avatar, delete button and save button from
 * them. On save, the injected presenter uploads both files and calls back
 * showProfilePictureUploadSuccessful, which hands control to the host's Listener. Every button
 * routes through a RegisterProfilePictureClickListener built with a code, which reaches the static
 * handle methods.
 */
package com.drarotor.pasaj.component.fragment.intro.register.profile.picture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.databinding.FragmentRegisterProfilePictureBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

/**
 * The last registration step: the new user picks a profile picture, which is saved as a picture
 * and a thumbnail file and uploaded, or skips it.
 */
public class RegisterProfilePictureFragment extends BaseFragment<RegisterProfilePictureFragment.Listener> implements RegisterProfilePictureContract.View {
    /**
     * onActivityResult checks this code so that it acts only on the result of the picker this
     * fragment started.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 7213;
    /**
     * Thumbnail width in pixels; the height keeps the picture's aspect ratio.
     */
    private static final int THUMB_SIZE = 160;

    @Inject
    RegisterProfilePicturePresenter mPresenter;

    private FragmentRegisterProfilePictureBinding mBinding;
    /**
     * Both are null until a picture is saved, and they are set and cleared together; mPictureUri
     * alone decides the avatar, the delete button and whether save is enabled.
     */
    @Nullable
    private Uri mPictureUri, mPictureThumbUri;

    public interface Listener {
        void onRegisterProfilePictureFinished();
    }

    public static RegisterProfilePictureFragment newInstance(String name) {
        RegisterProfilePictureFragment fragment = new RegisterProfilePictureFragment();
        fragment.setArguments(BaseFragment.init(name));
        return fragment;
    }

    // Static entry points used by RegisterProfilePictureClickListener
    public static void handlePrimaryClick(RegisterProfilePictureFragment fragment, View view) {
        // The chosen image comes back in onActivityResult under REQUEST_CODE_PICK_IMAGE.
        fragment.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_CODE_PICK_IMAGE);
    }

    public static void handleSecondaryClick(RegisterProfilePictureFragment fragment, View view) {
        // Clearing both URIs makes updateLayouts show the placeholder, hide delete and disable
        // save; the cached files stay on disk.
        fragment.mPictureUri = fragment.mPictureThumbUri = null;
        fragment.updateLayouts();
    }

    public static void handleTertiaryClick(RegisterProfilePictureFragment fragment, View view) {
        // Matches the save button's enabled state, so a stray click without a picture starts no
        // upload.
        if (fragment.mPictureUri != null)
            fragment.mPresenter.setProfilePicture(fragment.mPictureUri, fragment.mPictureThumbUri);
    }

    public static void handleFallbackClick(RegisterProfilePictureFragment fragment, View view) {
        // Ends the step without uploading anything.
        fragment.mListener.onRegisterProfilePictureFinished();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate so mPresenter is set before any lifecycle code can
        // use it.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean getBottomTabsVisibility() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentRegisterProfilePictureBinding.inflate(inflater, container, false);
        mBinding.title.setText(R.string.add_profile_picture);
        mBinding.selectButton.setText(R.string.select_image);
        mBinding.saveButton.setText(R.string.save);
        mBinding.skipButton.setText(R.string.cancel);
        // The select button and the avatar share code 0, so both act the same.
        mBinding.selectButton.setOnClickListener(new RegisterProfilePictureClickListener(this, 0));
        mBinding.avatar.setOnClickListener(new RegisterProfilePictureClickListener(this, 0));
        mBinding.deleteButton.setOnClickListener(new RegisterProfilePictureClickListener(this, 1));
        mBinding.saveButton.setOnClickListener(new RegisterProfilePictureClickListener(this, 2));
        mBinding.skipButton.setOnClickListener(new RegisterProfilePictureClickListener(this, 3));
        // The URI fields outlive the view, so a recreated view shows a picture picked earlier.
        updateLayouts();
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Later calls to updateLayouts, such as from onActivityResult, see null here and skip the
        // view work.
        mBinding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops an upload still running when the fragment goes away.
        mPresenter.cancelRequest();
    }

    private void updateLayouts() {
        // Guard for results that arrive while no view exists.
        if (mBinding == null) return;
        if (mPictureUri != null)
            mBinding.avatar.setImageURI(mPictureUri);
        else
            mBinding.avatar.setImageResource(R.drawable.user_avatar_placeholder);
        mBinding.deleteButton.setVisibility(mPictureUri != null ? View.VISIBLE : View.GONE);
        mBinding.saveButton.setEnabled(mPictureUri != null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, a cancelled picker, and results without a content URI.
        if (requestCode != REQUEST_CODE_PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null)
            return;
        // try-with-resources closes the stream on success and on error.
        try (InputStream in = requireContext().getContentResolver().openInputStream(data.getData())) {
            Bitmap picture = BitmapFactory.decodeStream(in);
            // decodeStream returns null for data it cannot decode; throwing sends that case down
            // the same error path as a failed read.
            if (picture == null)
                throw new IOException("Not an image: " + data.getData());
            // Fixed file names mean each new pick overwrites the previous files.
            mPictureUri = save(picture, "register_profile_picture.jpg");
            // Height is scaled in integer math: a 1200×900 picture gives 160 × 900 / 1200 = 120,
            // so the thumbnail is 160×120.
            mPictureThumbUri = save(Bitmap.createScaledBitmap(picture, THUMB_SIZE, THUMB_SIZE * picture.getHeight() / picture.getWidth(), true),
                    "register_profile_picture_thumb.jpg");
        } catch (IOException e) {
            // Clears both so no half-saved pair is left behind.
            mPictureUri = mPictureThumbUri = null;
            showErrorMessage(R.string.an_error_occurred);
        }
        updateLayouts();
    }

    private Uri save(Bitmap bitmap, String fileName) throws IOException {
        // Cache directory of the app; an existing file with this name is overwritten.
        File file = new File(requireContext().getCacheDir(), fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, MainApplication.LOSSY_IMAGE_QUALITY_PERCENTAGE, out);
        }
        return Uri.fromFile(file);
    }

    @Override
    public void showProfilePictureUploadSuccessful() {
        // Called by the presenter once the upload has succeeded.
        mListener.onRegisterProfilePictureFinished();
    }
}
