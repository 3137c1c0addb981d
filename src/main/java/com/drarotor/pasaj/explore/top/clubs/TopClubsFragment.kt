/*
 * Hosts a tabbed pager of top-club lists, passes club taps from the page fragments on to its own
 * listener, and can share a screenshot of the visible page. newInstance stores the starting tab
 * index in the arguments. onBindingCreated wires up the share button, the adapter and the tab
 * titles, and then onFirstViewCreated reads the index and jumps to the reputation page without
 * animation when that index is requested. The share path draws the pager into a bitmap, writes it
 * to the cache directory as a JPEG and hands a FileProvider URI to the system share chooser.
 */
package com.drarotor.pasaj.explore.top.clubs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import com.google.android.material.tabs.TabLayout
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.databinding.FragmentTopClubsBinding
import com.drarotor.pasaj.explore.top.clubs.intime.TopClubsInTimeFragment
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.view.CustomToast
import com.drarotor.pasaj.view.FixedAppBarLayoutBehavior
import com.google.android.material.tabs.TabLayoutMediator
import dagger.android.support.AndroidSupportInjection
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TopClubsFragment : BaseBindingFragment<FragmentTopClubsBinding, TopClubsFragment.Listener>(), TopClubsAdapter.Listener, TopClubsInTimeFragment.Listener {
    interface Listener {
        fun onClubInfoClicked(clubId: Long, clubName: String?, clubTag: String?, clubImage: String?)
    }

    /**
     * Kept so that setTabTitles receives the same adapter instance that was set on the pager.
     */
    private var tabsAdapter: TopClubsAdapter? = null

    override fun onClubInfoClicked(clubId: Long, clubName: String?, clubTag: String?, clubImage: String?) {
        listener?.onClubInfoClicked(clubId, clubName, clubTag, clubImage)
    }

    companion object {
        private const val BUNDLE_ARG_TAB_INDEX = "selectedTabIndex"

        @JvmStatic
        fun newInstance(name: String, selectedTabIndex: Int = TopClubsAdapter.TOP_BONUS_COINS_CLUBS_POSITION) = TopClubsFragment().apply {
            arguments = ParcelableBuilder.of(BaseFragment.init(name))
                .apply { inAs(selectedTabIndex, BUNDLE_ARG_TAB_INDEX) }
                .build()
        }

        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

        /**
         * Passed to TabLayoutMediator as its tab configuration callback; tab titles come from
         * setTabTitles instead.
         */
        private fun configureTab(tab: TabLayout.Tab, position: Int) {
        }

        // Captures the visible pager content into a JPEG in the cache directory and shares it
        private fun onShareClicked(fragment: TopClubsFragment, binding: FragmentTopClubsBinding, view: View) {
            fragment.activity?.also { activity ->
                try {
                    val viewPager = binding.pager
                    // Height cut from the screenshot: the app bar behaviour's offset when that
                    // behaviour is a FixedAppBarLayoutBehavior, otherwise the tab strip height.
                    // For example, a 1200px-tall pager with a 96px tab strip gives a bitmap 1200 -
                    // 96 = 1104px tall.
                    val tabsViewOffset = (binding.appBar.behavior as? FixedAppBarLayoutBehavior)?.topAndBottomOffset ?: binding.tabLayout.height
                    val bitmap = Bitmap.createBitmap(viewPager.width, viewPager.height - tabsViewOffset, Bitmap.Config.ARGB_8888)
                    viewPager.draw(Canvas(bitmap))

                    val cacheDir = activity.cacheDir
                    // Names the file Screenshot_ followed by a yyyyMMdd_HHmmss timestamp, so
                    // screenshots taken within the same second share one path.
                    val imagePath = String.format(Locale.ENGLISH, "%s%sScreenshot_%s.jpg", cacheDir, File.separator, SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date()))
                    val file = Config.saveBitmapToFile(bitmap, imagePath, "image/jpeg")

                    // Let's sharing(broadcast) that image!
                    val uri = FileProvider.getUriForFile(MainApplication.getAppContext(), "com.drarotor.pasaj.provider", file)
                    ShareCompat.IntentBuilder.from(activity)
                        .setStream(uri)
                        .setType("image/*")
                        .startChooser()
                } catch (e: Throwable) {
                    e.printStackTrace()
                    CustomToast.error(fragment.requireActivity(), R.string.error_in_sharing_image)
                }
            }
        }
    }

    override fun getUniqueTag(): String = getUniqueTag(name)

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)
        // Only the reputation index changes the page; any other stored value leaves the pager on
        // its first page.
        val index = requireArguments().getInt(BUNDLE_ARG_TAB_INDEX)
        binding?.pager?.run {
            if (index == TopClubsAdapter.TOP_REPUTATION_CLUBS_POSITION) setCurrentItem(TopClubsAdapter.TOP_REPUTATION_CLUBS_POSITION, false)
        }
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTopClubsBinding = FragmentTopClubsBinding.inflate(inflater, container, false)

    override fun onBindingCreated(binding: FragmentTopClubsBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        binding.share.setOnClickListener { onShareClicked(this, binding, it) }
        // This fragment serves as both the adapter's listener and its host fragment.
        binding.pager.adapter = TopClubsAdapter(this, this).also { tabsAdapter = it }
        binding.tabLayout.let {
            TabLayoutMediator(it, binding.pager, ::configureTab).attach()
            it.setTabTitles(tabsAdapter)
        }
    }
}
