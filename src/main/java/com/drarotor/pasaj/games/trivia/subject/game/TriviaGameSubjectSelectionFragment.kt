/*
 * Hosts the subject-selection screen for one trivia game read from the "game" argument. In
 * onCreate it applies any saved subject update to that game and hands the same object to the
 * adapter, so later game.update calls show up once the adapter is notified. Presenter results come
 * back as Runnables built in the companion, which toggle activity progress or store and apply new
 * subjects. Subject taps go to the host Listener. Change taps compare a numeric price with the
 * stored coin balance and either ask the presenter to change subjects or ask the host to exchange
 * the missing coins.
 */
package com.drarotor.pasaj.games.trivia.subject.game

import android.graphics.Point
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup

import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.databinding.FragmentTriviaGameSubjectSelectionBinding
import com.drarotor.pasaj.model.games.trivia.TriviaChangeSubjectBundle
import com.drarotor.pasaj.model.games.trivia.TriviaGameInfo
import com.drarotor.pasaj.model.games.trivia.TriviaLoadedGameSubjects
import com.drarotor.pasaj.model.games.trivia.TriviaSubject
import com.drarotor.pasaj.util.BundleUtils
import com.drarotor.pasaj.util.prefs.SharedPreference

class TriviaGameSubjectSelectionFragment : BaseBindingFragment<FragmentTriviaGameSubjectSelectionBinding, TriviaGameSubjectSelectionFragment.Listener>(), TriviaGameSubjectSelectionContract.View, TriviaGameSubjectSelectionAdapter.Listener {
    private lateinit var game: TriviaGameInfo
    private lateinit var adapter: TriviaGameSubjectSelectionAdapter
    private lateinit var presenter: TriviaGameSubjectSelectionPresenter

    /**
     * Holds the latest subjects received from the presenter. It is written to instance state and
     * reapplied in onCreate, because the "game" argument still holds the original subjects.
     */
    private var updatedSubjects: TriviaLoadedGameSubjects? = null

    override var bottomTabsVisible = false
    override var statusBarVisible = false

    override fun showProgress() = TriviaSubjectSelectionTask(this, true)

    override fun hideProgress() = TriviaSubjectSelectionTask(this, false)

    override fun showChangedSubjects(updatedSubjects: TriviaLoadedGameSubjects) =
        TriviaSubjectSelectionUpdateTask(
            this,
            updatedSubjects
        )

    override fun onRoundFinished() = TriviaSubjectSelectionFinishTask()

    override fun updateStatusBarHeight() {
        binding?.statusBarGuide?.setGuidelineBegin(if (statusBarVisibility) 0 else BaseActivity.sStatusBarHeight)
    }

    /**
     * Reads the game from arguments rather than the lateinit field, so the tag does not depend on
     * onCreate having run.
     */
    override fun getUniqueTag() = getUniqueTag(name, requireArguments().getParcelable<TriviaGameInfo>("game")!!)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        game = requireArguments().getParcelable("game")!!
        // When there is no saved state or no saved update, the game stays exactly as passed in the
        // arguments.
        BundleUtils.getParcelable<TriviaLoadedGameSubjects>("updatedSubjects", null, savedInstanceState)?.let {
            updatedSubjects = it
            game.update(it)
        }
        presenter = TriviaGameSubjectSelectionPresenter(this, game.id)
        // The adapter receives this same game instance, so the update task's game.update changes
        // what the adapter reads.
        adapter = TriviaGameSubjectSelectionAdapter(this, game)
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTriviaGameSubjectSelectionBinding.inflate(inflater, container, false)

    override fun onBindingCreated(binding: FragmentTriviaGameSubjectSelectionBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        with(binding) {
            recycler.adapter = adapter
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        presenter.restoreViewState()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("updatedSubjects", updatedSubjects)
    }

    override fun onDestroyView() {
        with(binding) {
            // Only the recycler's reference is cleared; the adapter lives on with the fragment and
            // is reattached in onBindingCreated when a new view is created.
            this?.recycler?.adapter = null
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroyed in onDestroy, not onDestroyView, matching its creation in onCreate.
        presenter.destroy()
    }

    override fun onSubjectClicked(
        subject: TriviaSubject,
        crPoint: Point
    ) {
        listener?.onTriviaGameReadyClicked(game, subject, true, crPoint)
    }

    /**
     * For a numeric price of 50 and a balance of 30, the host is asked to exchange 20 coins with a
     * bundle carrying 50. With 50 or more coins the change is requested directly. A non-numeric
     * price skips the coin check entirely.
     */
    override fun onChangeSubjectsClicked() {
        game.subjectChangePrice.run {
            if (isNumeric) {
                val cost = numericalValue.toInt()
                val hasCoin = SharedPreference.SecureUserBasedDefault.getInstance().coins
                if (cost <= hasCoin)
                    onChangeSubjectsCostPaymentConfirmed()
                else
                    listener?.onCoinExchangeClicked(
                        32416,
                        cost - hasCoin,
                        TriviaChangeSubjectBundle(cost)
                    )
            } else onChangeSubjectsCostPaymentConfirmed()
        }
    }

    /**
     * Reached when the coins cover the price or the price is not numeric; being public, it can
     * also be called from outside the fragment.
     */
    fun onChangeSubjectsCostPaymentConfirmed() = presenter.changeSubjects()

    companion object {
        @JvmStatic
        fun newInstance(name: String, game: TriviaGameInfo) = TriviaGameSubjectSelectionFragment().apply {
            // Stores the game under the "game" key, which onCreate and getUniqueTag both read
            // back.
            val builder = ParcelableBuilder.of(BaseFragment.init(name))
            builder.inAs(game, "game")
            arguments = builder.build()
        }

        @JvmStatic
        fun getUniqueTag(name: String, game: TriviaGameInfo): String = BaseFragment.createUniqueTag(name, game.id)

        private fun TriviaSubjectSelectionTask(fragment: TriviaGameSubjectSelectionFragment, show: Boolean) = Runnable {
            if (show) fragment.showActivityProgress() else fragment.hideActivityProgress()
        }

        // Stores the subjects for state saving and updates the shared game before notifying the
        // adapter, so the rebound rows read the new subjects.
        private fun TriviaSubjectSelectionUpdateTask(fragment: TriviaGameSubjectSelectionFragment, updatedSubjects: TriviaLoadedGameSubjects) = Runnable {
            with(fragment) {
                this.updatedSubjects = updatedSubjects
                game.update(updatedSubjects)
                adapter.onSubjectsChanged()
            }
        }

        private fun TriviaSubjectSelectionFinishTask() = Runnable {}
    }

    interface Listener {
        fun onTriviaGameReadyClicked(
            game: TriviaGameInfo,
            subject: TriviaSubject,
            standAlone: Boolean,
            crPoint: Point? = null
        )

        /**
         * missingCoins is the shortfall computed in onChangeSubjectsClicked, the price minus the
         * current balance.
         */
        fun onCoinExchangeClicked(requestCode: Int, missingCoins: Int, data: Parcelable?)
    }
}
