/*
 * Fragment that lets the user pick a subject for a trivia question being created. The question
 * arrives as a parcelable argument. In onCreate it feeds a presenter and an adapter that outlive
 * the view. Each new binding gets the adapter and a grid layout, and onDestroyView detaches the
 * adapter. A tap on a subject closes the fragment and passes the subject to the fragment's
 * listener.
 */
package com.drarotor.pasaj.games.trivia.subject.question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.databinding.FragmentTriviaQuestionSubjectSelectionBinding
import com.drarotor.pasaj.model.games.trivia.TriviaCreateQuestion
import com.drarotor.pasaj.model.games.trivia.TriviaSubject
import com.drarotor.pasaj.util.MinSpanWidthGridLayoutManager

class TriviaQuestionSubjectSelectionFragment : BaseBindingFragment<FragmentTriviaQuestionSubjectSelectionBinding, TriviaQuestionSubjectSelectionFragment.Listener>(),
    TriviaQuestionSubjectSelectionContract.View,
    TriviaQuestionSubjectSelectionAdapter.Listener {

    companion object {
        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

        @JvmStatic
        fun newInstance(name: String, question: TriviaCreateQuestion) = TriviaQuestionSubjectSelectionFragment().apply {
            arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply {
                inAs(question, "question")
            }.build()
        }
    }

    private lateinit var presenter: TriviaQuestionSubjectSelectionPresenter
    private lateinit var adapter: TriviaQuestionSubjectSelectionAdapter
    private lateinit var question: TriviaCreateQuestion

    override val bottomTabsVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was built without newInstance's question argument.
        question = requireArguments().getParcelable("question")!!
        presenter = TriviaQuestionSubjectSelectionPresenter(this)
        adapter = TriviaQuestionSubjectSelectionAdapter(this, question)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun getUniqueTag() = getUniqueTag(name)

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        presenter.restoreViewState()
    }

    override fun onDestroyView() {
        // Clears the recycler's reference to the adapter, which is kept across view recreation,
        // before the view is torn down.
        binding?.recycler?.adapter = null
        super.onDestroyView()
    }

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        FragmentTriviaQuestionSubjectSelectionBinding.inflate(inflater, parent, false)

    override fun onBindingCreated(binding: FragmentTriviaQuestionSubjectSelectionBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)

        binding.recycler.adapter = adapter
        // The column count comes from a minimum span width of 180, passed through withDp with the
        // view's context.
        binding.recycler.layoutManager = MinSpanWidthGridLayoutManager.withDp(binding.context, 180)
    }

    override fun onSubjectClicked(subject: TriviaSubject) {
        // The listener is read into a local before disposeFragment, so the selected subject still
        // reaches the listener held at tap time.
        val listener = listener
        disposeFragment()
        listener?.onTriviaQuestionSubjectSelected(subject)
    }

    interface Listener {
        fun onTriviaQuestionSubjectSelected(subject: TriviaSubject)
    }
}
