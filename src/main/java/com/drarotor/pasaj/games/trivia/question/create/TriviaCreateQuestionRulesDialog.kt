/*
 * Shows the trivia question-creation guidelines as a confirmation dialog whose icon, title,
 * message and OK button come from resources. When the dialog is destroyed, it records in shared
 * preferences that the rules were shown.
 */
package com.drarotor.pasaj.games.trivia.question.create

import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog
import com.drarotor.pasaj.util.prefs.SharedPreference
import androidx.annotation.Keep

class TriviaCreateQuestionRulesDialog : BaseTextConfirmationDialog<TriviaCreateQuestionRulesDialog.Listener>() {
	@Keep
	companion object {
		fun newInstance(name: String): TriviaCreateQuestionRulesDialog = TriviaCreateQuestionRulesDialog().apply { arguments = BaseFragment.init(name) }
	}

	@Keep
	interface Listener

	override fun getIconResId() = R.drawable.rules_document
	override fun getTitleResId() = R.string.question_creation_guidelines
	override fun getMessageResId() = R.string.trivia_question_creation_guidelines_description
	override fun getOkButtonResId() = R.string.ok
	/**
	 * The flag is set on every destroy, not only when OK is pressed, and apply() writes it
	 * asynchronously.
	 */
	override fun onDestroy() {
		super.onDestroy()
		SharedPreference.Miscellaneous.getInstance().setTriviaQuestionCreationRulesShown(true).apply()
	}
}
