/*
 * Previews a chat background made of a solid color with an optional pattern image on top, and
 * saves that combination as a JPEG file. The fragment arguments supply the color string, the
 * available patterns and the initial selection. Adapter callbacks change the selection and reload
 * the preview. On confirm, a main-thread coroutine draws the color and the tinted pattern into a
 * bitmap on the IO dispatcher. It writes a temporary file, renames it over the background file,
 * then updates ChatInterfaceHelper and reports the previous background type and content to the
 * listener.
 */
package com.drarotor.pasaj.profile.options.setting.ui.chat.color

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.ImageViewCompat
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.toColorInt
import com.drarotor.pasaj.component.toStateList
import com.drarotor.pasaj.databinding.FragmentChatBackgroundColorBinding
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.model.im.MessagingWallpaper.Picture
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.ContentType
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.prefs.ChatInterfaceHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import java.io.File
import java.io.FileOutputStream

class ChatBackgroundColorFragment : BaseBindingFragment<FragmentChatBackgroundColorBinding, ChatBackgroundColorFragment.Listener>(), ChatBackgroundColorPatternsAdapter.Listener, CoroutineScope {
    override fun getUniqueTag(): String = getUniqueTag(name)
    override val bottomTabsVisible get() = false

    private lateinit var color: String
    private lateinit var patterns: ArrayList<Picture>
    private lateinit var adapter: ChatBackgroundColorPatternsAdapter
    override var selectedPattern: Picture? = null

    /**
     * Parent job of every coroutine started by launch in this fragment; onDestroy cancels it,
     * which stops a pending save along with its UI updates.
     */
    private var job: Job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job


    fun cancel() {
        job.cancel()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val arguments = requireArguments()

        // The keys must match those written by newInstance. A missing color or patterns entry
        // throws here, and Color.parseColor throws IllegalArgumentException for a string it cannot
        // parse.
        color = arguments.getString("color")!!
        patterns = arguments.getParcelableArrayList<Picture>("patterns")!!
        selectedPattern = arguments.getParcelable("selectedPattern")

        val parsedColor = Color.parseColor(color)
        adapter = ChatBackgroundColorPatternsAdapter(this, parsedColor, patterns)
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

    override fun onPatternSelected(pattern: Picture?, position: Int) {
        // The old index is read before selectedPattern is replaced; indexOf gives -1 when nothing
        // was selected or the pattern is not in the list, and that value is passed to the adapter
        // unchanged.
        val oldSelection = patterns.indexOf(selectedPattern)
        selectedPattern = pattern
        // binding is null while no view exists, so only the adapter's selection state is updated
        // in that case.
        binding?.updateBackground()
        adapter.updatePatternSelection(oldSelection, position)
    }


    override fun onBindingCreated(binding: FragmentChatBackgroundColorBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)

        binding.confirm.setOnClickListener { startSaveOperation() }

        val parsedColor = Color.parseColor(color)
        // Uses the same light/dark tint rule as saveSelectedPicture, so the preview matches the
        // image that gets saved; the solid color is set as the view background beneath the
        // pattern.
        applyBackgroundColorTint(requireContext(), binding.background, parsedColor)
        binding.background.setBackgroundColor(parsedColor)
        binding.updateBackground()

        binding.recycler.adapter = adapter
    }


    /**
     * Returns true only when the file was written and renamed; any exception is logged and turned
     * into false so the caller can show an error.
     */
    private suspend fun saveSelectedPicture() = withContext(Dispatchers.IO) {
        var future: FutureTarget<Drawable>? = null
        try {
            val parsedColor = Color.parseColor(color)

            // future.get blocks this IO thread until Glide has decoded the full pattern image;
            // with no selection the result is null and only the color is drawn.
            val selectedPicture = selectedPattern?.let {
                val drawable = imageRequestManager.load(it.getImageFull())
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .priority(Priority.HIGH)
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).also { target -> future = target }
                    .get() as Drawable

                drawable
            }

            // The pattern's intrinsic size sets the output size; with no pattern the configured
            // maximum chat background width and height are used.
            val bitmap = Bitmap.createBitmap(
                selectedPicture?.intrinsicWidth ?: ContentType.CHAT_BACKGROUND.imageProperties.maxWidth,
                selectedPicture?.intrinsicHeight ?: ContentType.CHAT_BACKGROUND.imageProperties.maxHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // The color fills the canvas first so the tinted pattern is drawn on top of it.
            canvas.drawColor(parsedColor)
            selectedPicture?.let { picture ->
                picture.setBounds(0, 0, bitmap.width, bitmap.height)

                // mutate gives the drawable its own state, so the tint set here does not spread to
                // other users of the same drawable.
                DrawableCompat.wrap(picture.mutate()).also {
                    // Light background colors get the dark tint with MULTIPLY; dark ones get the
                    // light tint with SRC_IN.
                    if (Config.isLight(parsedColor)) {
                        DrawableCompat.setTint(it, PATTERN_DARK_TINT_COLOR_RES.toColorInt(context))
                        DrawableCompat.setTintMode(it, PATTERN_DARK_TINT_MODE)
                    } else {
                        DrawableCompat.setTint(it, PATTERN_LIGHT_TINT_COLOR_RES.toColorInt(context))
                        DrawableCompat.setTintMode(it, PATTERN_LIGHT_TINT_MODE)
                    }

                    it.draw(canvas)
                }
            }

            val backgroundFile = ChatInterfaceHelper.backgroundFile
            backgroundFile.parentFile!!.mkdirs()
            val tmp = File(backgroundFile.parentFile, backgroundFile.name + ".tmp")
            // A leftover temporary file is deleted; the current background is replaced only once
            // the new image is fully written.
            if (tmp.exists()) tmp.delete()
            tmp.createNewFile()
            // The bitmap is recycled before the compress result is checked, so it is freed on both
            // outcomes; a false result becomes an exception.
            FileOutputStream(tmp).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }.also {
                bitmap.recycle()
                if (!it)
                    throw RuntimeException("Unable to compress image")
            }
            // A failed rename also throws, leaving the existing background file as it was.
            if (!tmp.renameTo(backgroundFile)) throw RuntimeException("Unable to replace background file")

            true
        } catch (ex: Exception) {
            Logger.logWithServer(true, Logger.Level.W, this@ChatBackgroundColorFragment::class.java, "An error occured while trying to save \"" + selectedPattern + "\" on \"" + ChatInterfaceHelper.backgroundFile + "\"", ex)

            false
        } finally {
            // Releases Glide's request; future is still null when no pattern was loaded.
            imageRequestManager.clear(future)
        }
    }

    /**
     * The progress indicator covers only the save itself; preferences are changed only after it
     * succeeds.
     */
    private fun startSaveOperation() = launch {
        showActivityProgress()
        val success = saveSelectedPicture()
        hideActivityProgress()

        if (success) {
            // The previous type and content are read before they are overwritten so the listener
            // can receive them.
            val oldType = ChatInterfaceHelper.bgType
            val oldPath = ChatInterfaceHelper.bgContent
            // plain color background
            ChatInterfaceHelper.bgType = 3
            ChatInterfaceHelper.bgContent = color
            ChatInterfaceHelper.bgPattern = selectedPattern?.image

            // The listener is read into a local before disposeFragment, so the callback goes to
            // the listener held at that point.
            val listener = listener
            disposeFragment()
            listener?.onChatBackgroundColorSelectionFinished(oldType, oldPath)
        } else showErrorMessage(R.string.error_in_writing_file)
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentChatBackgroundColorBinding.inflate(inflater, container, false)


    /**
     * Confirm stays disabled and the progress indicator shows until the preview load either
     * finishes or fails.
     */
    private fun FragmentChatBackgroundColorBinding.updateBackground() {
        confirm.isEnabled = false
        progress.show()

        imageRequestManager.load(selectedPattern?.getImageFull())
            .transition(GenericTransitionOptions.withNoTransition())
            .placeholder(DrawableBuilder.ofColor(Color.TRANSPARENT))
            .listener(object : RequestListener<Drawable> {
                // Returning false in both callbacks lets Glide go on to set the image or failure
                // drawable on the view.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    confirm.isEnabled = true
                    progress.hide()
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    confirm.isEnabled = true
                    progress.hide()
                    return false
                }
            })
            .priority(Priority.HIGH)
            .into(background)
    }


    interface Listener {
        fun onChatBackgroundColorSelectionFinished(oldType: Int, oldPath: String?)
    }

    companion object {
        /**
         * Builds the tag from the name through BaseFragment.createUniqueTag; the instance override
         * passes its own name.
         */
        @JvmStatic fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

        private const val PATTERN_TINT_BLENDING_RATIO = .1f
        @JvmStatic private val PATTERN_LIGHT_TINT_MODE = PorterDuff.Mode.SRC_IN
        @JvmStatic private val PATTERN_DARK_TINT_MODE = PorterDuff.Mode.MULTIPLY
        private val PATTERN_LIGHT_TINT_COLOR_RES = R.color.white_10_percent
        private val PATTERN_DARK_TINT_COLOR_RES = R.color.black_10_percent
        /**
         * These thumbnail tint colors are chosen instead of the regular ones when
         * applyBackgroundColorTint is called with thumbnail set to true.
         */
        private val PATTERN_THUMBNAIL_LIGHT_TINT_COLOR_RES = R.color.white_50_percent
        private val PATTERN_THUMBNAIL_DARK_TINT_COLOR_RES = R.color.black_50_percent

        /**
         * Sets the ImageView's image tint rather than its background, so only the pattern drawn in
         * the view is tinted.
         */
        fun applyBackgroundColorTint(context: Context, imageView: ImageView, backgroundColor: Int, thumbnail: Boolean = false) {
            if (Config.isLight(backgroundColor)) {
                ImageViewCompat.setImageTintList(imageView, (if (thumbnail) PATTERN_THUMBNAIL_DARK_TINT_COLOR_RES else PATTERN_DARK_TINT_COLOR_RES).toColorInt(context).toStateList())
                ImageViewCompat.setImageTintMode(imageView, PATTERN_DARK_TINT_MODE)
            } else {
                ImageViewCompat.setImageTintList(imageView, (if (thumbnail) PATTERN_THUMBNAIL_LIGHT_TINT_COLOR_RES else PATTERN_LIGHT_TINT_COLOR_RES).toColorInt(context).toStateList())
                ImageViewCompat.setImageTintMode(imageView, PATTERN_LIGHT_TINT_MODE)
            }
        }

        /**
         * Writes the argument keys that onCreate reads; color must be a string that
         * Color.parseColor accepts.
         */
        @JvmStatic fun newInstance(name: String, color: String, patterns: ArrayList<Picture>, selectedPattern: Picture?) = ChatBackgroundColorFragment().apply {
           arguments = BaseFragment.init(name).apply {
                putString("color", color)
                putParcelableArrayList("patterns", patterns)
                putParcelable("selectedPattern", selectedPattern)
            }
        }
    }
}
