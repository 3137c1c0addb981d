package com.drarotor.pasaj.profile

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ShareCompat
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.drarotor.pasaj.R
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.sheet.BaseBSDialog
import com.drarotor.pasaj.component.gone
import com.drarotor.pasaj.component.visible
import com.drarotor.pasaj.databinding.QrProfileBottomSheetBinding
import com.drarotor.pasaj.model.profile.Profile
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DeepLinker
import com.drarotor.pasaj.util.DrawableBuilder
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import java.text.NumberFormat
import java.util.Locale

/**
 * Bottom sheet with the signed-in user's avatar, name and level above a QR code of their profile
 * link; the share button sends the same link. The sheet reports nothing back, so any host will do
 * as its listener.
 */
class QRProfileBottomSheet : BaseBSDialog<Any>() {
    private var profile: Profile? = null

    override fun getMainLayoutId(): Int = R.layout.qr_profile_bottom_sheet

    override fun hideTopDivider() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        profile = requireArguments().getParcelable("profile")
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base layout inflates this sheet's layout as the only child of its main container.
        return super.createView(inflater, container, savedInstanceState)!!.also {
            val content = it.findViewById<ViewGroup>(R.id.main_container).getChildAt(0)
            profile?.let { profile -> bindProfile(QrProfileBottomSheetBinding.bind(content), profile) }
        }
    }

    private fun bindProfile(binding: QrProfileBottomSheetBinding, profile: Profile) = with(binding) {
        val context = root.context
        mImageRequestManager.load(profile.pictureFull)
            .placeholder(DrawableBuilder.ofResource(context, R.drawable.user_avatar_placeholder))
            .into(avatar)
        profileName.text = profile.fullName

        // As in the profile header: a negative level hides the label, and a valid decoration
        // draws its image behind it.
        if (profile.level >= 0) {
            level.text = context.getString(R.string.level_num, NumberFormat.getInstance(Locale.getDefault()).format(profile.level))
            level.visible()
        } else level.gone()
        val decoration = profile.getDecoration()
        if (decoration != null && decoration.isValidData) {
            mImageRequestManager.load(Endpoints.bindContent(decoration.decorationImageLink)).priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.DATA).into(imageDecoration)
        } else imageDecoration.setImageDrawable(null)

        val username = profile.username ?: return@with
        val link = DeepLinker.Builder(DeepLinker.Username.User.of(username)).build()
        qrCodeImage.setImageBitmap(createQrCode(link, Config.convertDpToPx(context, 240f)))
        shareButton.setOnClickListener {
            ShareCompat.IntentBuilder(requireActivity())
                .setText(link)
                .setType("text/plain")
                .setChooserTitle(R.string.share_using)
                .startChooser()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(name: String, profile: Profile?) = QRProfileBottomSheet().apply {
            arguments = BaseFragment.init(name).apply { putParcelable("profile", profile) }
        }

        /**
         * Draws [content] as a black-on-white QR code about [size] pixels wide, without a quiet zone
         * (the sheet's container frames it).
         */
        @JvmStatic
        fun createQrCode(content: String, size: Int): Bitmap {
            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.MARGIN to 0))
            val width = matrix.width
            val height = matrix.height
            val pixels = IntArray(width * height) { if (matrix[it % width, it / width]) Color.BLACK else Color.WHITE }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        }
    }
}
