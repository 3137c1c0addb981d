/*
 * Shows the ready screen before a trivia record attempt, either for one subject or, when no
 * subject is passed, for all subjects with a trophy image. onCreate settles the subject and builds
 * a TriviaRecordReadyPresenter from its id, and onBindingCreated tints the screen from the subject
 * colour. The presenter later asks for Runnables. A started record disposes this fragment and
 * hands the record to the Listener, and a finished record asks the Listener to show the new
 * result.
 */
package com.drarotor.pasaj.games.trivia.ready.record

import android.content.ContentResolver
import android.graphics.Color
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import androidx.core.graphics.ColorUtils
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.getContext
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.toColorInt
import com.drarotor.pasaj.databinding.FragmentTriviaReadyBinding
import com.drarotor.pasaj.games.trivia.ready.TriviaReadyFragment
import com.drarotor.pasaj.model.games.trivia.TriviaRecord
import com.drarotor.pasaj.model.games.trivia.TriviaRecordResult
import com.drarotor.pasaj.model.games.trivia.TriviaSubject

class TriviaRecordReadyFragment : TriviaReadyFragment<TriviaRecordReadyPresenter, TriviaRecordReadyFragment.Listener>(), TriviaRecordReadyContract.View {
    private lateinit var subject: TriviaSubject
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a subject, the record covers all subjects and shows the trophy
        subject = requireArguments().getParcelable<TriviaSubject>(SUBJECT) ?: requireContext().let { context ->
            TriviaSubject(
                0,
                string(R.string.all_subjects_record),
                Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                    .authority(resources.getResourcePackageName(R.drawable.trivia_trophy))
                    .appendPath(R.drawable.trivia_trophy.toString()).build().toString(),
                R.color.yellowish.toColorInt(context)
            )
        }
        // The fallback subject has id 0, so the presenter and its batch lookups use 0 for the
        // all-subjects record.
        presenter = TriviaRecordReadyPresenter(this, subject.id)
    }

    /**
     * The tag does not include the subject, so every record ready screen with the same name shares
     * one tag.
     */
    override fun getUniqueTag(): String = getUniqueTag(name)
    public override fun getNavigationBarColor(): Int {
        // Uses the same double darkening as the game screen, leaving about 49% subject colour with
        // the rest black.
        return ColorUtils.blendARGB(ColorUtils.blendARGB(subject.color, Color.BLACK, 0.35f), Color.BLACK, 0.25f)
    }

    override fun onBindingCreated(binding: FragmentTriviaReadyBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        binding.container.setBackgroundColor(subject.color)
        binding.subject.setCardBackgroundColor(
            ColorUtils.blendARGB(
                subject.color,
                R.color.colorBackground.toColorInt(binding.getContext()),
                0.6f
            )
        )
        // A general subject shows the bundled trophy drawable directly, while any other subject
        // loads iconFull through the image request manager.
        if (subject.isGeneral) binding.subjectHero.setDrawableRes(R.drawable.trivia_trophy) else imageRequestManager.load(subject.iconFull).into(binding.subjectHero)
        binding.subjectTitle.text = subject.name
        binding.progress.color = subject.color
    }

    override fun onRecordStarted(record: TriviaRecord): Runnable = Runnable {
        // The listener is copied before disposeFragment() so the callback still reaches it even if
        // disposing clears the fragment's reference.
        val listener = listener
        disposeFragment()
        listener?.onTriviaRecordStarted(
            record,
            subject
        )
    }

    /**
     * Unlike onRecordStarted, this does not dispose the fragment.
     */
    override fun onRecordFinished(result: TriviaRecordResult): Runnable = Runnable { listener?.showTriviaNewRecord(result) }
    /**
     * Nothing runs here for a failed start, and the presenter also routes failed answer
     * submissions to this method.
     */
    override fun failedToStartRecord(): Runnable = Runnable { }

    interface Listener : TriviaReadyFragment.Listener {
        fun onTriviaRecordStarted(record: TriviaRecord, subject: TriviaSubject)
        fun showTriviaNewRecord(result: TriviaRecordResult)
    }

    companion object {
        @JvmStatic
        fun newInstance(name: String, subject: TriviaSubject?, sourceLocation: Point? = null): TriviaRecordReadyFragment =
            TriviaRecordReadyFragment().apply {
                arguments = ParcelableBuilder.of(TriviaReadyFragment.init(name, sourceLocation)).apply {
                    // The subject may be null, and onCreate then builds the all-subjects fallback.
                    inAs(subject, SUBJECT)
                }.build()
            }

        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)
        private const val SUBJECT = "subject"
    }
}
