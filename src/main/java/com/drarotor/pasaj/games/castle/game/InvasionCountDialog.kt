/*
 * Shows a castle's invasions in a bottom sheet dialog, titled with the invasion count. The dialog
 * reads its castle, profile flag and account name from arguments in onCreate, asks the injected
 * presenter for the invasions when its view is built, and fills the adapter when the presenter
 * reports back. View callbacks can come from any thread, so each one checks the dialog is still
 * attached and posts its work to the UI thread. Tapping a player closes the dialog and hands that
 * player to the host listener.
 */
package com.drarotor.pasaj.games.castle.game

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.gone
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.sheet.BaseBSDialog
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.databinding.InvasionCountDialogBinding
import com.drarotor.pasaj.model.games.castle.CastleDigest
import com.drarotor.pasaj.model.games.castle.CastlePlayer
import com.drarotor.pasaj.model.games.castle.InvasionsListModel
import com.drarotor.pasaj.util.Config
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class InvasionCountDialog : BaseBSDialog<InvasionCountDialog.Listener>(), InvasionCountContract.View,InvasionCountAdapter.Listener {

    /**
     * Set in onCreate from arguments; createView reads it, so it must not run before onCreate.
     */
    private lateinit var castleDigest: CastleDigest
    private var isProfile: Boolean = false
    private lateinit var accountName: String

    @Inject
    internal lateinit var presenter: InvasionCountPresenter

    /**
     * Nullable so the progress callbacks do nothing when no view is bound.
     */
    var binding: InvasionCountDialogBinding? = null

    override fun getMainLayoutId() = R.layout.invasion_count_dialog



    /**
     * The peek height equals the screen height, so the sheet opens fully expanded.
     */
    override fun getDialogPeekHeight() = Config.getScreenHeight(context)

    override fun hideTopDivider() = true

    /**
     * Created with the fragment, so it survives view rebuilds and keeps its list.
     */
    val adapter = InvasionCountAdapter(this)



    override fun createView(inflater: LayoutInflater, layout: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base class inflates the main layout; the binding is made from its container child
        // rather than from the root view.
        val view = super.createView(inflater, layout, savedInstanceState)!!
        val binding = InvasionCountDialogBinding.bind(view.findViewById(R.id.container))
        this.binding = binding
        Log.i("DialogLifeCycleTest", "createView: called ")

        // The request is sent each time the view is built, and the presenter shows the progress
        // bar before sending.
        presenter.getInvasions(castleDigest.sid) // start invasions

        val invasionsNumber = castleDigest.invasionCount
        if (isProfile){
            // profile
            var addToTitle = if (invasionsNumber > 1)
                R.string.invasion_count_title_2_more
            else
                R.string.invasion_count_title_2_one

            binding.title.text = "${invasionsNumber.toString().toLocalized()} ${getString(addToTitle)}"

        } else {
            var addToTitle = if (invasionsNumber > 1)
                R.string.invasion_count_title_more
            else
                R.string.invasion_count_title_one
            // Unlike the profile title, this string gets accountName as a format argument; for 3
            // invasions it reads as the localized 3, then the plural text with the name filled in.
            binding.title.text = "${invasionsNumber.toString().toLocalized()} ${getString(addToTitle, accountName)}"
        }
        binding.subtitle.text = ""
        binding.invasionCastleRecycler.adapter = adapter
        return view
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the presenter is set before any base class setup
        // can use it.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)

        // These keys must match those written in newInstance; a missing castle or account name
        // throws here.
        castleDigest= requireArguments().getParcelable("castleDigest")!!
        isProfile = requireArguments().getBoolean ("isProfile")
        accountName = requireArguments().getString("accountName")!!
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun showInvasionList(invasionList: InvasionsListModel) {
            Log.v("DialogLifeCycleTest", "showInvasionList: called ")
            Log.i("InvasionTagTest", "showInvasionList: ")
        // If the dialog has already been detached, the result is dropped rather than calling
        // requireActivity, which would throw.
        if (isAdded) {
            requireActivity().runOnUiThread {
                adapter.resetAdapter(invasionList.invasionsItem)
            }
        }
    }

    override fun showProgressBar() {
        Log.i("InvasionTagTest", "showProgressBar: ")
        if (isAdded) {
            requireActivity().runOnUiThread {
                binding?.progress?.show()
            }
        }
    }

    override fun hideProgressBar() {
        Log.i("InvasionTagTest", "hideProgressBar: ")
        if (isAdded) {
            requireActivity().runOnUiThread {
                binding?.progress?.gone()
            }
        }
    }
    override fun openUser(castlePlayer: CastlePlayer) {
        // The dialog is dismissed first, and the player is forwarded only if a host listener is
        // set.
        dismissDialog()
        mListener?.openUser(castlePlayer)
    }
    interface Listener {
        fun openUser(castlePlayer: CastlePlayer)
    }

    companion object {
        @JvmStatic
        fun newInstance(name:String, castleDigest: CastleDigest, isProfile: Boolean, accountName: String): InvasionCountDialog {
            val dialog = InvasionCountDialog()
            val bundle = BaseFragment.init(name)
            dialog.arguments = ParcelableBuilder.of(bundle).apply {
                inAs(castleDigest,"castleDigest")
                inAs(isProfile,"isProfile")
                inAs(accountName,"accountName")
            }.build()
            return dialog
        }
    }
}
