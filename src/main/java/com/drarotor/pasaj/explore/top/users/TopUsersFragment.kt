/*
 * Hosts the top-users screen: a tab layout over a ViewPager2 whose pages TopUsersAdapter creates,
 * plus buttons that share a screenshot of the pager and open the VIP dialog. onBindingCreated
 * builds the tab titles and records each time id's tab position before attaching the adapter, and
 * setCurrentLevel later rewrites one title from a level a page reports. This fragment is the
 * listener of both the adapter and the ranking pages, so user clicks and VIP changes pass through
 * it between the pages and the host listener. The starting tab comes from the selectedTabIndex
 * argument set in newInstance.
 */
package com.drarotor.pasaj.explore.top.users

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.databinding.FragmentTopUsersBinding
import com.drarotor.pasaj.explore.top.users.intime.TopUsersInTimeFragment
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.view.CustomToast
import com.drarotor.pasaj.view.FixedAppBarLayoutBehavior
import com.drarotor.pasaj.view.group.ThemedTabLayout
import com.google.android.material.tabs.TabLayoutMediator
import androidx.viewpager2.widget.ViewPager2

import dagger.android.support.AndroidSupportInjection

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TopUsersFragment : BaseBindingFragment<FragmentTopUsersBinding, TopUsersFragment.Listener>(),
    TopUsersAdapter.Listener, TopUsersInTimeFragment.Listener {
    /**
     * Titles in pager position order, recent, daily, total; setCurrentLevel replaces entries by
     * index.
     */
    private var tabTitles: ArrayList<String>? = null
    private var tabsAdapter: TopUsersAdapter? = null
    /**
     * Maps a time id to its tab position; SparseIntArray.get gives 0 for an unknown id, which
     * lands on the recent tab.
     */
    private val timesFragmentIdMapper = SparseIntArray()
    /**
     * Last level reported per time id; ids never reported read as 0 in getTabTitle.
     */
    private val timeLevelsMap = SparseIntArray()
    override val statusBarVisible: Boolean = true

    interface Listener {
        fun onUserClicked(userId: String?, username: String?, picture: String?, name: String?)
        fun showVipDialog()
    }

    override fun onCreateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTopUsersBinding {
        return FragmentTopUsersBinding.inflate(inflater, container, false);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)
        // A missing argument reads as 0, the recent page, which is already the pager's first item,
        // so only positions 1 and 2 need a jump.
        val selectedTabIndex: Int = requireArguments().getInt("selectedTabIndex")
        val pager: ViewPager2? = this.binding?.pager
        // Deferred to a later main-thread pass, and made without scroll animation.
        pager?.post {
            when (selectedTabIndex) {
                TopUsersAdapter.DAILY_LEAGUE_POSITION ->
                    pager.setCurrentItem(TopUsersAdapter.DAILY_LEAGUE_POSITION, false)
                TopUsersAdapter.TOTAL_TOP_USERS_POSITION ->
                    pager.setCurrentItem(TopUsersAdapter.TOTAL_TOP_USERS_POSITION, false)
            }
        }
    }

    override fun onBindingCreated(
        binding: FragmentTopUsersBinding,
        savedInstanceState: Bundle?
    ) {
        super.onBindingCreated(binding, savedInstanceState)
        // Shares a screenshot of the visible pager content
        binding.share.setOnClickListener {
            val fragmentActivity = activity ?: return@setOnClickListener
            try {
                val pager: View = binding.pager
                val behavior = binding.appBar.behavior as? FixedAppBarLayoutBehavior
                // Without a FixedAppBarLayoutBehavior the tab layout's height is used as the
                // offset.
                val offset: Int = behavior?.topAndBottomOffset ?: binding.tabLayout.height
                // The bitmap is the pager's height less the offset; a zero or negative height
                // makes createBitmap throw, which the catch below turns into an error toast.
                val bitmap: Bitmap = Bitmap.createBitmap(
                    pager.width,
                    pager.height - offset,
                    Bitmap.Config.ARGB_8888
                )
                pager.draw(Canvas(bitmap))
                // Locale.ENGLISH keeps the timestamp digits ASCII whatever the device locale.
                val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
                val file: File = Config.saveBitmapToFile(
                    bitmap,
                    String.format(
                        Locale.ENGLISH,
                        "%s%sScreenshot_%s.jpg",
                        fragmentActivity.cacheDir,
                        File.separator,
                        timeStamp
                    ),
                    "image/jpeg"
                )
                // The authority must match a FileProvider declared for the app, or getUriForFile
                // throws and the error toast is shown.
                val uri: Uri = FileProvider.getUriForFile(
                    MainApplication.getAppContext(),
                    "com.drarotor.pasaj.provider",
                    file
                )
                ShareCompat.IntentBuilder.from(fragmentActivity).setStream(uri).setType("image/*").startChooser()
            } catch (e: Throwable) {
                e.printStackTrace()
                CustomToast.error(requireActivity(), R.string.error_in_sharing_image)
            }
        }
        binding.vip.setOnClickListener {
            listener?.showVipDialog()
        }

        // Titles are added in adapter position order, and each put records that position so
        // setCurrentLevel can find the title for a time id.
        tabTitles = ArrayList()
        tabTitles!!.add(getTabTitle(TopUsersAdapter.TIME_DAILY, R.string.recently))
        timesFragmentIdMapper.put(TopUsersAdapter.TIME_DAILY, 0)
        tabTitles!!.add(getTabTitle(TopUsersAdapter.DAILY_LEAGUE, R.string.daily))
        timesFragmentIdMapper.put(TopUsersAdapter.DAILY_LEAGUE, 1)

        tabTitles!!.add(getTabTitle(TopUsersAdapter.TIME_TOTAL, R.string.total))
        timesFragmentIdMapper.put(TopUsersAdapter.TIME_TOTAL, 2)

        val selectedTabIndex: Int = requireArguments().getInt("selectedTabIndex")

        // This fragment is passed as the adapter's host, so its child fragment manager holds the
        // pages that getFragment looks up.
        val adapter: TopUsersAdapter = TopUsersAdapter(
            this,
            this,
            object : DailyLeagueFragmentCallBack {

                // Levels reported by the daily league are not reflected in the tab titles
                override fun setCurrentLevelFromDaily(timeId: Int, level: Int) {
                }
            }
        );

        tabsAdapter = adapter
        binding.pager.adapter = adapter
        // Tab titles are applied separately through setTabTitles
        TabLayoutMediator(
            binding.tabLayout,
            binding.pager,
            { _, _ -> }
        ).attach()
        // -1 is ViewPager2's default limit, which leaves keeping off-screen pages to the
        // underlying RecyclerView.
        binding.pager.offscreenPageLimit = -1
        // The pages load only when told they are shown (setUserVisibleHint), so the selected page
        // is told, once the pager has created it, through BaseFragment.postVisibilityHintOnFragment.
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.pager.post { (tabsAdapter?.getFragment(position) as? BaseFragment<*>)?.postVisibilityHintOnFragment(true) }
            }
        })
        binding.tabLayout.setTabTitles(tabTitles)
    }

    override fun onResume() {
        super.onResume()
        setFragmentUIProperties()
        // Applied at once and again after the view's pending work has run.
        view?.post { setFragmentUIProperties() }
    }

    override fun getUniqueTag(): String {
        return getUniqueTag(name)
    }

    override fun onUserClicked(
        userId: String?,
        username: String?,
        picture: String?,
        name: String?
    ) {
        // With no host listener attached the click is dropped.
        val listener: Listener? = this.listener
        listener?.onUserClicked(userId, username, picture, name)
    }

    override fun onVIPMembershipStatusChanged(isVIPMember: Boolean) {
        if (isAdded) {
            var i: Int = 0
            // Only positions 0 and 1 are visited; a page that is not a TopUsersInTimeFragment, or
            // not yet created, is skipped by the cast.
            while (i < 2) {
                val f: Fragment? = tabsAdapter!!.getFragment(i)
                val fragment : TopUsersInTimeFragment? = f as? TopUsersInTimeFragment
                fragment?.onVIPMembershipStatusChanged(isVIPMember);
                i++
            }
        }
    }

    override fun setCurrentLevel(timeId: Int, level: Int) {
        // The level is stored even when it is not positive, though only a positive level refreshes
        // a title.
        timeLevelsMap.put(timeId, level)
        if (level > 0) {
            // For example setCurrentLevel(TIME_TOTAL, 3) gives tabPos 2, and the title becomes the
            // level text for 3.
            var tabPos : Int = timesFragmentIdMapper.get(timeId)

            val tabs = tabTitles
            // Each refreshed tab falls back to its own title, as onBindingCreated built it, when its
            // level is 1 or less.
            tabs!!.set(tabPos, getTabTitle(timeId, intArrayOf(R.string.recently, R.string.daily, R.string.total)[tabPos]))
            val tabLayout: ThemedTabLayout? = this.binding?.tabLayout
            tabLayout?.setTabTitles(tabTitles)

        }
    }

    /**
     * A level above 1 shows the level text; levels 0 and 1 show the fixed text for the tab.
     */
    private fun getTabTitle(timeId: Int, @StringRes textRes: Int): String {
        val level: Int = timeLevelsMap.get(timeId, 0)
        return if (level > 1) string(R.string.level_text, level) else string(textRes)
    }

    override fun showVipDialog() {
        val listener: Listener? = this.listener
        listener?.showVipDialog()
    }

    companion object {
        @JvmStatic
        fun getUniqueTag(name: String): String {
            return BaseFragment.createUniqueTag(name)
        }

        @JvmStatic
        fun newInstance(name: String, selectedTabIndex: Int = 0): TopUsersFragment {
            val fragment = TopUsersFragment()
            val args = BaseFragment.init(name)
            val pb: ParcelableBuilder = ParcelableBuilder.of(args)
            pb.inAs(selectedTabIndex, "selectedTabIndex")
            fragment.arguments = pb.build()
            return fragment
        }
    }

    /**
     * Receives levels from the daily league page; the instance built in onBindingCreated ignores
     * them.
     */
    interface DailyLeagueFragmentCallBack {
        fun setCurrentLevelFromDaily(timeId: Int, level: Int);
    }
}
