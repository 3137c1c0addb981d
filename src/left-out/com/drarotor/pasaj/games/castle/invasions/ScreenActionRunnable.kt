/*
 * Turns a stored id, receiver and argument into one deferred screen update. run() picks one of
 * thirty branches by actionId, casts receiver and argument to the types that branch expects, and
 * passes them to a static helper on the receiver's class. The constructor checks nothing, so a
 * caller must pair each id with objects of the matching types. A mismatch, or a null where a
 * non-null type is expected, fails with a cast exception only when run() executes. The fields are
 * read-only, so running the same instance twice makes the same call with the same objects.
 */
package com.drarotor.pasaj.games.castle.invasions

import com.drarotor.pasaj.component.gson.RemainingSecondsEpoch
import com.drarotor.pasaj.databinding.FragmentLudoFindOpponentsBinding
import com.drarotor.pasaj.databinding.FragmentSnakesFindOpponentsBinding
import com.drarotor.pasaj.databinding.FragmentTriviaRecordsProfileBinding
import com.drarotor.pasaj.games.ludo.LudoProfileFragment
import com.drarotor.pasaj.games.ludo.customization.dice.LudoDiceCustomizationFragment
import com.drarotor.pasaj.games.ludo.customization.token.LudoTokenCustomizationFragment
import com.drarotor.pasaj.games.ludo.game.LudoGameFragment
import com.drarotor.pasaj.games.ludo.game.`LudoGameFragment$LudoChatAnimator$animator$2`
import com.drarotor.pasaj.games.ludo.game.LudoGamePresenter
import com.drarotor.pasaj.games.ludo.game.find.LudoFindOpponentsFragment
import com.drarotor.pasaj.games.miner.MinerFragment
import com.drarotor.pasaj.games.snakes.game.SnakesGameFragment
import com.drarotor.pasaj.games.snakes.game.`SnakesGameFragment$SnakesChatAnimator$animator$2`
import com.drarotor.pasaj.games.snakes.game.SnakesGameViewModel
import com.drarotor.pasaj.games.snakes.game.SnakesMessagesAdapter
import com.drarotor.pasaj.games.snakes.game.`SnakesMessagesAdapter$MessageViewHolder$SnakesChatAnimator$animator$2`
import com.drarotor.pasaj.games.snakes.game.find.SnakesFindOpponentsFragment
import com.drarotor.pasaj.games.trivia.question.create.TriviaCreateQuestionFragment
import com.drarotor.pasaj.games.trivia.ready.TriviaReadyFragment
import com.drarotor.pasaj.games.trivia.record.TriviaRecordsProfileFragment
import com.drarotor.pasaj.games.trivia.record.result.TriviaRecordResultFragment
import com.drarotor.pasaj.games.trivia.round.TriviaRoundFragment
import com.drarotor.pasaj.games.trivia.round.game.TriviaGameRoundFragment
import com.drarotor.pasaj.games.trivia.round.record.TriviaRecordRoundFragment
import com.drarotor.pasaj.model.games.ludo.LudoDiceSkins
import com.drarotor.pasaj.model.games.ludo.LudoFinishedGameResult
import com.drarotor.pasaj.model.games.ludo.LudoGameInfo
import com.drarotor.pasaj.model.games.ludo.LudoGameRequest
import com.drarotor.pasaj.model.games.ludo.LudoProfile
import com.drarotor.pasaj.model.games.ludo.LudoTokenSkins
import com.drarotor.pasaj.model.games.ludo.LudoUpdatedProfile
import com.drarotor.pasaj.model.games.miner.MinerInfo
import com.drarotor.pasaj.model.games.snakes.SnakesGameInfo
import com.drarotor.pasaj.model.games.trivia.TriviaNewQuestionSubjects
import com.drarotor.pasaj.model.games.trivia.TriviaQuestionHelper
import com.drarotor.pasaj.model.games.trivia.TriviaRecordProfile
import com.drarotor.pasaj.model.games.trivia.UpdatedTriviaRecordProfile
import com.drarotor.pasaj.model.market.ad.Advert
import com.drarotor.pasaj.util.ControlledValueAnimator

import java.util.ArrayList

import kotlin.jvm.internal.e0_2

/**
 * Runs one of the screens' posted callbacks, chosen by [actionId], on [receiver] with [argument].
 */
class ScreenActionRunnable(val actionId: Int, val receiver: Any?, val argument: Any?) : Runnable {
    override fun run() {
        // Ids 0 through 28 each have their own branch. Any other value, including negatives and 29
        // and above, falls through to the final else branch. That branch treats the pair as a
        // TriviaRecordRoundFragment and a TriviaQuestionHelper.
        when (actionId) {
            // This is the only branch that targets this package's CastleInvasionsFragment. Its
            // argument must already be an e0_2 instance.
            0 -> CastleInvasionsFragment.runPendingUpdate(receiver as CastleInvasionsFragment, argument as e0_2)
            1 -> LudoProfileFragment.showLudoProfile(receiver as LudoProfileFragment, argument as LudoProfile)
            2 -> LudoProfileFragment.showGameRequest(receiver as LudoProfileFragment, argument as LudoGameRequest)
            3 -> LudoProfileFragment.applyUpdatedProfile(receiver as LudoProfileFragment, argument as LudoUpdatedProfile)
            4 -> LudoDiceCustomizationFragment.showDiceSkins(receiver as LudoDiceCustomizationFragment, argument as LudoDiceSkins)
            5 -> LudoTokenCustomizationFragment.showTokenSkins(receiver as LudoTokenCustomizationFragment, argument as LudoTokenSkins)
            6 -> LudoGameFragment.showFinishedGameResult(receiver as LudoGameFragment, argument as LudoFinishedGameResult)
            // Ids 7, 13 and 15 share this shape. The receiver is a nested chat-animator type and
            // the argument is a ControlledValueAnimator, passed to that animator's applyAnimator
            // helper.
            7 -> `LudoGameFragment$LudoChatAnimator$animator$2`.applyAnimator(
                receiver as LudoGameFragment.LudoChatAnimator,
                argument as ControlledValueAnimator
            )
            // Ids 8 and 14 both apply game info, but to a presenter and a view model rather than
            // to a fragment.
            8 -> LudoGamePresenter.applyGameInfo(receiver as LudoGamePresenter, argument as LudoGameInfo)
            // The star projection means only the list type is checked here. The element types are
            // not verified until the helper reads them.
            9 -> LudoFindOpponentsFragment.showOpponents(receiver as LudoFindOpponentsFragment, argument as ArrayList<*>)
            // Ids 10, 16 and 24 hand a view binding to bindViews. Each receiver needs the binding
            // class generated for its own layout.
            10 -> LudoFindOpponentsFragment.bindViews(receiver as LudoFindOpponentsFragment, argument as FragmentLudoFindOpponentsBinding)
            // The remaining-time value must be a RemainingSecondsEpoch. Any other type fails this
            // cast.
            11 -> LudoFindOpponentsFragment.showRemainingTime(receiver as LudoFindOpponentsFragment, argument as RemainingSecondsEpoch)
            12 -> MinerFragment.showMinerInfo(receiver as MinerFragment, argument as MinerInfo)
            13 -> `SnakesGameFragment$SnakesChatAnimator$animator$2`.applyAnimator(
                receiver as SnakesGameFragment.SnakesChatAnimator,
                argument as ControlledValueAnimator
            )
            // Ids 14 and 17 both carry a SnakesGameInfo. The id alone decides whether it goes to
            // the view model or to the find-opponents fragment.
            14 -> SnakesGameViewModel.applyGameInfo(receiver as SnakesGameViewModel, argument as SnakesGameInfo)
            15 -> `SnakesMessagesAdapter$MessageViewHolder$SnakesChatAnimator$animator$2`.applyAnimator(
                receiver as SnakesMessagesAdapter.MessageViewHolder.SnakesChatAnimator,
                argument as ControlledValueAnimator
            )
            16 -> SnakesFindOpponentsFragment.bindViews(receiver as SnakesFindOpponentsFragment, argument as FragmentSnakesFindOpponentsBinding)
            17 -> SnakesFindOpponentsFragment.showGameInfo(receiver as SnakesFindOpponentsFragment, argument as SnakesGameInfo)
            // Only this branch passes the argument without a cast, so onResult receives any value,
            // including null, unchecked.
            18 -> TriviaCreateQuestionFragment.onResult(receiver as TriviaCreateQuestionFragment, argument)
            // As with id 9, only the list type is checked here, not the elements.
            19 -> TriviaCreateQuestionFragment.showItems(receiver as TriviaCreateQuestionFragment, argument as ArrayList<*>)
            20 -> TriviaCreateQuestionFragment.showSubjects(receiver as TriviaCreateQuestionFragment, argument as TriviaNewQuestionSubjects)
            // Ids 21 and 27 both deliver an Advert, to the ready screen and to the round screen
            // respectively.
            21 -> TriviaReadyFragment.showAdvert(receiver as TriviaReadyFragment, argument as Advert)
            22 -> TriviaRecordsProfileFragment.showRecordProfile(receiver as TriviaRecordsProfileFragment, argument as TriviaRecordProfile)
            // Ids 23 and 25 both take an UpdatedTriviaRecordProfile, each for a different
            // fragment.
            23 -> TriviaRecordsProfileFragment.applyUpdatedProfile(receiver as TriviaRecordsProfileFragment, argument as UpdatedTriviaRecordProfile)
            24 -> TriviaRecordsProfileFragment.bindViews(
                receiver as TriviaRecordsProfileFragment,
                argument as FragmentTriviaRecordsProfileBinding
            )
            25 -> TriviaRecordResultFragment.applyUpdatedProfile(receiver as TriviaRecordResultFragment, argument as UpdatedTriviaRecordProfile)
            // A TriviaQuestionHelper is routed by id to one of three receivers: 26 goes to the
            // round fragment, 28 to the game round, and any unmatched id to the record round.
            26 -> TriviaRoundFragment.showQuestionHelper(receiver as TriviaRoundFragment, argument as TriviaQuestionHelper)
            27 -> TriviaRoundFragment.showAdvert(receiver as TriviaRoundFragment, argument as Advert)
            // This is the highest explicit id. Anything above it reaches the else branch.
            28 -> TriviaGameRoundFragment.showGameQuestion(receiver as TriviaGameRoundFragment, argument as TriviaQuestionHelper)
            else -> TriviaRecordRoundFragment.showRecordQuestion(receiver as TriviaRecordRoundFragment, argument as TriviaQuestionHelper)
        }
    }
}
