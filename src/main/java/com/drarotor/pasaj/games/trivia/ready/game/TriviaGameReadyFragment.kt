/*
 * Shows the ready screen before a trivia game round on one subject and asks the server to start
 * that round. newInstance packs the name, game, subject and flag into the arguments. onCreate
 * reads the game and subject back and builds a TriviaGameReadyPresenter from their ids, and
 * onBindingCreated paints the screen in the subject's colour. When the presenter reports a started
 * round, the Runnable from onRoundStarted forwards the game, round and subject to the Listener.
 */
package com.drarotor.pasaj.games.trivia.ready.game

import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import androidx.core.graphics.ColorUtils
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.getContext
import com.drarotor.pasaj.component.toColorInt
import com.drarotor.pasaj.databinding.FragmentTriviaReadyBinding
import com.drarotor.pasaj.games.trivia.ready.TriviaReadyFragment
import com.drarotor.pasaj.model.games.trivia.TriviaGameInfo
import com.drarotor.pasaj.model.games.trivia.TriviaRound
import com.drarotor.pasaj.model.games.trivia.TriviaSubject

class TriviaGameReadyFragment : TriviaReadyFragment<TriviaGameReadyPresenter, TriviaGameReadyFragment.Listener>(),
    TriviaGameReadyContract.View {
    /**
     * Set in onCreate; reading game or subject before then throws because they are lateinit.
     */
    private lateinit var game: TriviaGameInfo
    private lateinit var subject: TriviaSubject
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().apply {
            // Both arguments are required, and the !! throws if either is missing, as happens when
            // the fragment is not built through newInstance.
            game = getParcelable(GAME)!!
            subject = getParcelable(SUBJECT)!!
        }
        presenter = TriviaGameReadyPresenter(this, game.id, subject.id)
    }

    /**
     * Reads the game from the arguments instead of the lateinit field, so the tag can be built
     * before onCreate has run.
     */
    override fun getUniqueTag(): String = getUniqueTag(name, requireArguments().getParcelable<TriviaGameInfo>(GAME)!!)
    public override fun getNavigationBarColor(): Int {
        // Darkens the subject colour twice: first to 65% subject, then to 75% of that, leaving
        // about 49% subject colour. For example, a channel of 200 becomes 130 and then about 97.
        return ColorUtils.blendARGB(ColorUtils.blendARGB(subject.color, Color.BLACK, 0.35f), Color.BLACK, 0.25f)
    }

    override fun onBindingCreated(binding: FragmentTriviaReadyBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        binding.container.setBackgroundColor(subject.color)
        // The card is 40% subject colour and 60% theme background colour, so it is a lighter tint
        // of the container.
        binding.subject.setCardBackgroundColor(
            ColorUtils.blendARGB(
                subject.color,
                R.color.colorBackground.toColorInt(binding.getContext()),
                0.6f
            )
        )
        imageRequestManager.load(subject.iconFull).into(binding.subjectHero)
        binding.subjectTitle.text = subject.name
        binding.progress.color = subject.color
    }

    /**
     * The Runnable goes back to the presenter, which passes it to runBlockingOnUiThread. If the
     * listener is null at that moment, nothing happens.
     */
    override fun onRoundStarted(round: TriviaRound): Runnable = Runnable { listener?.onTriviaGameRoundStarted(game, round, subject) }
    /**
     * A failed start runs nothing specific to this fragment.
     */
    override fun failedToStartRound(): Runnable = Runnable { }

    interface Listener : TriviaReadyFragment.Listener {
        fun onTriviaGameRoundStarted(game: TriviaGameInfo, round: TriviaRound, subject: TriviaSubject)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            name: String,
            game: TriviaGameInfo,
            subject: TriviaSubject,
            startedFromSubjectSelection: Boolean,
            sourceLocation: Point? = null
        ): TriviaGameReadyFragment = TriviaGameReadyFragment().apply {
            // The base arguments from TriviaReadyFragment.init are built first, and the keys below
            // are added on top of them.
            arguments = ParcelableBuilder.of(TriviaReadyFragment.init(name, sourceLocation)).apply {
                inAs(game, GAME)
                inAs(subject, SUBJECT)
                inAs(startedFromSubjectSelection, STARTED_FROM_SUBJECT_SELECTION)
            }.build()
        }

        @JvmStatic
        fun getUniqueTag(name: String, game: TriviaGameInfo): String = BaseFragment.createUniqueTag(name, game.id)
        private const val GAME = "game"
        private const val SUBJECT = "subject"
        private const val STARTED_FROM_SUBJECT_SELECTION = "startedFromSubjectSelection"
    }
}
