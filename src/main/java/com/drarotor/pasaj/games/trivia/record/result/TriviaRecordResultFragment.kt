/*
 * Shows the result screen after a trivia record run. It reads the result from its arguments and
 * hands it to a one-row adapter under a toolbar that fades with scrolling. Replay checks the heart
 * count before returning control to the host listener. Share renders the result row to a JPEG in
 * the cache directory and offers it through a chooser, falling back to text only on any failure.
 * The presenter pushes profile changes through updateProfile, which mutates the same result object
 * the adapter reads, then refreshes the row.
 */
package com.drarotor.pasaj.games.trivia.record.result

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.setTopPadding
import com.drarotor.pasaj.component.singleton.trivia.TriviaRecordBatchesSingleton
import com.drarotor.pasaj.component.toColorInt
import com.drarotor.pasaj.databinding.FragmentTriviaRecordResultsBinding
import com.drarotor.pasaj.games.trivia.record.TriviaRecordInsufficientHeartsDialog
import com.drarotor.pasaj.games.trivia.record.hearts.TriviaRecordHeartPurchaseBSDialog
import com.drarotor.pasaj.model.games.trivia.TriviaRecordResult
import com.drarotor.pasaj.model.games.trivia.TriviaSubject
import com.drarotor.pasaj.model.games.trivia.UpdatedTriviaRecordProfile
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.FadingToolbarAnimator
import com.drarotor.pasaj.view.CustomToast
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TriviaRecordResultFragment :
    BaseBindingFragment<FragmentTriviaRecordResultsBinding, TriviaRecordResultFragment.Listener>(),
    TriviaRecordResultContract.View, TriviaRecordResultAdapter.Listener, TriviaRecordInsufficientHeartsDialog.Listener, TriviaRecordHeartPurchaseBSDialog.Listener {
    interface Listener {
        fun onTriviaRecordReadyClicked(subject: TriviaSubject? = null, point: Point? = null)
        fun onCoinExchangeClicked(coins: Int, price: Int, payload: Parcelable?)
    }

    /**
     * This screen hides both the status bar and the bottom tabs.
     */
    override val statusBarVisible: Boolean = false
    override val bottomTabsVisible: Boolean = false
    private var toolbarAnimator: FadingToolbarAnimator? = null

    companion object {
        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

        /**
         * Puts the result under the "result" key, which onCreate reads back. The result must be
         * present before the adapter can be built.
         */
        @JvmStatic
        fun newInstance(name: String, result: TriviaRecordResult): TriviaRecordResultFragment =
            TriviaRecordResultFragment().apply {
                arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply {
                    inAs(result, "result")
                }.build()
            }
    }

    private lateinit var result: TriviaRecordResult
    private lateinit var presenter: TriviaRecordResultPresenter
    private lateinit var adapter: TriviaRecordResultAdapter

    /**
     * The order matters: result must be parsed before the adapter is constructed, because the
     * adapter keeps a reference to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ParcelableParser.of(requireArguments())?.let {
            result = it.get("result")
        }
        presenter = TriviaRecordResultPresenter(this)
        adapter = TriviaRecordResultAdapter(this, result)
    }

    /**
     * The presenter lives for the fragment's whole lifetime, not the view's, so it is destroyed
     * here instead of in onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    /**
     * The adapter is created once in onCreate and reused by each new view. It is detached here so
     * the old recycler lets go of it. The toolbar animator is bound to the old views, so it is
     * torn down and rebuilt in onBindingCreated.
     */
    override fun onDestroyView() {
        binding?.recycler?.adapter = null
        toolbarAnimator?.onDestroyView()
        toolbarAnimator = null
        super.onDestroyView()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        presenter.restoreViewState()
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTriviaRecordResultsBinding = FragmentTriviaRecordResultsBinding.inflate(inflater, container, false)

    override fun onBindingCreated(binding: FragmentTriviaRecordResultsBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        binding.recycler.adapter = adapter
        // The listener uses a safe call because the animator is assigned only after this listener
        // is registered.
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                (recyclerView.layoutManager as? LinearLayoutManager)?.let { toolbarAnimator?.dispatchScrollEvent(it) }
            }
        })
        toolbarAnimator = object : FadingToolbarAnimator(this, true, false, binding.toolbar, binding.backButton, null, binding.toolbarBottomDivider, false) {
            override fun onAnimateViews(progress: Int) {}
        }
        // Dispatched once up front so the toolbar matches the initial scroll position before any
        // scroll happens.
        toolbarAnimator!!.dispatchScrollEvent(binding.recycler.layoutManager as LinearLayoutManager)
    }

    override fun updateStatusBarHeight() {
        binding?.let {
            it.statusBarGuide.setGuidelineBegin(
                if (statusBarVisibility) 0 else BaseActivity.sStatusBarHeight)
            // The top padding equals the toolbar plus its divider, so the row starts below them.
            it.recycler.setTopPadding(it.toolbar.measuredHeight + it.toolbarBottomDivider.measuredHeight)
        }
    }

    override fun onReplayRecordClicked() {
        // A replay needs 3 hearts. The insufficient-hearts dialog opens only when hearts are below
        // that and no batch exists at index 0. For example, 2 hearts with a batch present still
        // replays.
        val requiredHearts = 3
        if (result.hearts < requiredHearts && TriviaRecordBatchesSingleton.getBatch(0) == null)
            openDialog(TriviaRecordInsufficientHeartsDialog.newInstance("TriviaRecordInsufficientHeartsDialog"))
        else {
            // The listener is copied before disposeFragment, so the host callback can still be
            // called after disposal.
            val listener = listener
            disposeFragment()
            listener?.onTriviaRecordReadyClicked()
        }
    }

    /**
     * Called back from a dialog, and forwards the chosen subject and point to the host after
     * disposal.
     */
    override fun onTriviaRecordReadyClicked(subject: TriviaSubject?, point: Point?) {
        val listener = listener
        disposeFragment()
        listener?.onTriviaRecordReadyClicked(subject, point)
    }

    override fun onShareRecordResultsClicked(baseView: View, y: Int) {
        activity?.let { activity ->
            try {
                // Uses the row's width and the height the adapter computed. A zero or negative
                // height makes createBitmap throw, which lands in the fallback below.
                val bMap = Bitmap.createBitmap(baseView.width, y, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bMap)
                // Fills the bitmap with the app background first, so transparent parts of the view
                // are captured on that colour.
                canvas.drawColor(R.color.colorBackground.toColorInt(activity))
                baseView.draw(canvas)
                // The file goes in the cache directory as Screenshot_ followed by a
                // yyyyMMdd_HHmmss timestamp and .jpg.
                val path = Config.saveBitmapToFile(
                    bMap,
                    String.format(
                        Locale.ENGLISH,
                        "%s%sScreenshot_%s.jpg",
                        activity.cacheDir,
                        File.separator,
                        SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
                    ),
                    "image/jpeg"
                )
                // FileProvider only returns a URI if this authority matches a declared provider
                // whose paths include the cache directory. Otherwise it throws, and the text-only
                // fallback runs.
                val uri =
                    FileProvider.getUriForFile(MainApplication.getAppContext(), "com.drarotor.pasaj.provider", path)
                ShareCompat.IntentBuilder.from(activity).setStream(uri).setText(result.shareText)
                    .setType("image/*").startChooser()
            } catch (e: Throwable) {
                e.printStackTrace()
                CustomToast.error(requireActivity(), R.string.error_in_sharing_image)
                ShareCompat.IntentBuilder.from(activity).setText(result.shareText)
                    .startChooser()
            }
        }
    }

    override fun getUniqueTag(): String = getUniqueTag(name)

    /**
     * Returns the work as a Runnable for the caller to run. Because the adapter holds this same
     * result object, updating it in place and notifying the row is enough.
     */
    override fun updateProfile(updatedProfile: UpdatedTriviaRecordProfile): Runnable = Runnable {
        result.update(updatedProfile)
        adapter.onProfileUpdated()
    }

    override fun purchaseHearts(autoRenew: Boolean) {
        // Opens the heart purchase sheet with the current result and the requested auto-renew
        // flag.
        openDialog(TriviaRecordHeartPurchaseBSDialog.newInstance("TriviaRecordHeartPurchaseBSDialog", result, autoRenew, false))
    }

    /**
     * Passes the coin exchange request straight on to the host listener, if there is one.
     */
    override fun onCoinExchangeClicked(coins: Int, price: Int, payload: Parcelable?) {
        listener?.onCoinExchangeClicked(coins, price, payload)
    }
}
