/*
 * Previews a wallpaper picture full screen, optionally blurred, and saves it as the chat
 * background when confirmed. The picture and the initial blur state come from arguments, and
 * toggling the blur switch reloads the preview. Confirming launches a coroutine on the main
 * thread, and saveSelectedPicture renders the full-size bitmap on the IO dispatcher. It writes the
 * bitmap to a temporary file, then renames that file over the background file. On success the chat
 * settings are updated, the fragment disposes itself and the listener receives the replaced
 * values; on failure an error message is shown.
 */
package com.drarotor.pasaj.profile.options.setting.ui.chat.picture

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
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
import com.drarotor.pasaj.databinding.FragmentChatBackgroundPictureBinding
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.model.im.MessagingWallpaper
import com.drarotor.pasaj.util.prefs.ChatInterfaceHelper
import jp.wasabeef.glide.transformations.BlurTransformation
import android.graphics.drawable.Drawable
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class ChatBackgroundPictureFragment : BaseBindingFragment<FragmentChatBackgroundPictureBinding, ChatBackgroundPictureFragment.Listener>(), CoroutineScope {
	interface Listener {
		/**
		 * Called only after a successful save, with the bgType and bgContent that the new picture
		 * replaced.
		 */
		fun onChatBackgroundPictureSelectionFinished(previousBackgroundType: Int, previousContent: String?)
	}

	override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentChatBackgroundPictureBinding =
		FragmentChatBackgroundPictureBinding.inflate(inflater, container, false)

	private lateinit var picture: MessagingWallpaper.Picture
	private var isBlurred = false
	override var bottomTabsVisible: Boolean = false

	/**
	 * Every launch runs on the main thread under job, so cancelling job in onDestroy stops a save
	 * that is still running.
	 */
	override val coroutineContext: CoroutineContext
		get() = Dispatchers.Main + job

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		requireArguments().let {
			// The picture argument is required; newInstance always puts it, and without it this
			// line throws.
			picture = it.getParcelable(ARG_PICTURE)!!
			isBlurred = it.getBoolean(ARG_IS_BLURRED)
		}
	}

	/**
	 * With a SupervisorJob, one failed child does not cancel the scope; once cancelled, the job is
	 * never replaced, so later launches do not run.
	 */
	private var job: Job = SupervisorJob()
	override fun onDestroy() {
		super.onDestroy()

		cancel()
	}

	override fun getUniqueTag(): String = ChatBackgroundPictureFragment.getUniqueTag(name)

	override fun onBindingCreated(binding: FragmentChatBackgroundPictureBinding, savedInstanceState: Bundle?) {
		super.onBindingCreated(binding, savedInstanceState)
		binding.run {
			confirm.setOnClickListener { startSaveOperation(isBlurred) }
			updateBackground(this, isBlurred)
			blurred.isChecked = isBlurred
			blurred.setOnCheckedChangeListener { _, isChecked ->
				isBlurred = isChecked
				updateBackground(this, isChecked)
			}
		}
	}

	private fun updateBackground(binding: FragmentChatBackgroundPictureBinding, isChecked: Boolean) {
		// Confirm stays disabled until onResourceReady runs; if the load fails, it stays disabled
		// and the progress stays visible.
		binding.confirm.isEnabled = false
		binding.progress.show()
		imageRequestManager
			.load(picture.getImageFull())
			.transition(GenericTransitionOptions.withNoTransition())
			.placeholder(binding.background.drawable)
			.apply {
				// Radius 35 is the same as in saveSelectedPicture, so the saved image matches the
				// preview.
				if (isChecked) transform(BlurTransformation(35))
			}
			.listener(object : RequestListener<Drawable> {
				override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
					return false
				}

				override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
					binding.confirm.isEnabled = true
					binding.progress.hide()
					// Returning false lets Glide still put the drawable into the background view.
					return false
				}
			})
			.priority(Priority.HIGH)
			.into(binding.background)
	}

	private fun startSaveOperation(blurred: Boolean): Job {
		return launch {
			showActivityProgress()
			val result = saveSelectedPicture(blurred)
			hideActivityProgress()

			if (result) {
				// Hold on to the old values to send back the previous value
				// to the caller after the current new ones are set
				val previousBgType = ChatInterfaceHelper.bgType
				val previousBg = ChatInterfaceHelper.bgContent

				// Gallery images are stored as the local background file path with type 1; other
				// pictures are stored as picture.image with type 2.
				ChatInterfaceHelper.apply {
					if (picture.isGalleryImage()) {
						bgType = 1
						bgContent = backgroundPath
					} else {
						bgType = 2
						bgContent = picture.image
					}
					bgBlurred = blurred
				}
				// The listener is copied to a local before disposeFragment, so the callback goes
				// to the reference held before disposal.
				val listener = listener
				disposeFragment()
				listener?.onChatBackgroundPictureSelectionFinished(previousBgType, previousBg)
			} else showErrorMessage(R.string.error_in_writing_file) // Writing the picture to disk failed
		}
	}

	private suspend fun saveSelectedPicture(blurred: Boolean): Boolean {
		return withContext(Dispatchers.IO) {
			// Declared outside try so that finally can release the request even when get() throws.
			var future: FutureTarget<Bitmap>? = null
			try {
				val image = imageRequestManager
					.asBitmap()
					.load(picture.getImageFull())
					.apply {
						if (blurred) {
							transform(BlurTransformation(35))
						}
					}
					.format(DecodeFormat.PREFER_ARGB_8888)
					.priority(Priority.HIGH)
					.submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).also { future = it }
					.get()

				ChatInterfaceHelper.run {
					val file = backgroundFile
					file.parentFile!!.mkdirs()
					val tmp = File(file.parentFile, file.name + ".tmp")
					// Deleting first means a new file is created and no bytes from an earlier
					// unfinished save remain.
					if (tmp.exists()) tmp.delete() // Delete a leftover temporary file
					tmp.createNewFile()

					// Write the image in the file
					tmp.outputStream().use {
						// JPEG at quality 100; a false return from compress aborts the save
						// through the catch.
						if (!image.compress(Bitmap.CompressFormat.JPEG, 100, it))
							throw RuntimeException("Unable to compress image")
					}
					// The current background is replaced only once the new image is fully written
					if (!tmp.renameTo(file)) throw RuntimeException("Unable to replace background file")
				}

				true
			} catch (e: Exception) {
				// Saving the picture to the background file failed
				val pictureUrl = picture.image
				val where = ChatInterfaceHelper.backgroundFile
				Logger.logWithServer(true, Logger.Level.W, ChatBackgroundPictureFragment::class.java, "An error occured while trying to save \"$pictureUrl\" on \"$where\" (blurred: $blurred)", e)
				// Any failure is logged and turned into false, so startSaveOperation shows the
				// error and leaves the settings unchanged.
				false
			} finally {
				// Clearing the future releases Glide's resources for the bitmap, whether the save
				// succeeded or failed.
				imageRequestManager.clear(future)
			}
		}
	}

	/**
	 * Cancels running coroutines.
	 */
	fun cancel() {
		job.cancel()
	}

	companion object {
		@JvmStatic
		fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

		private const val ARG_PICTURE = "picture"
		private const val ARG_IS_BLURRED = "isBlurred"

		@JvmStatic
		fun newInstance(name: String, picture: MessagingWallpaper.Picture, isBlurred: Boolean) = ChatBackgroundPictureFragment().apply {
			arguments = BaseFragment.init(name).apply {
				putParcelable(ARG_PICTURE, picture)
				putBoolean(ARG_IS_BLURRED, isBlurred)
			}
		}
	}
}
