package com.drarotor.pasaj.apps.details.game;

import android.graphics.Bitmap;
import android.net.Uri;

import com.drarotor.pasaj.component.activity.main.MainPresenter;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.component.fragment.dialog.BaseDialog;
import com.drarotor.pasaj.component.fragment.dialog.sheet.BaseBSDialog;
import com.drarotor.pasaj.component.fragment.dialog.sheet.BottomSheetDialog;
import com.drarotor.pasaj.component.fragment.intro.register.RegisterFragment;
import com.drarotor.pasaj.component.gson.RemainingSecondsEpoch;
import com.drarotor.pasaj.content.create.post.NewPostFragment;
import com.drarotor.pasaj.content.create.post.NewPostFragmentRunnable;
import com.drarotor.pasaj.content.create.post.NewPostRequest;
import com.drarotor.pasaj.content.create.story.NewStoryFragment;
import com.drarotor.pasaj.content.create.story.NewStoryFragmentRunnable;
import com.drarotor.pasaj.content.create.story.NewStoryRequest;
import com.drarotor.pasaj.content.edit.image.ImageEditFragment;
import com.drarotor.pasaj.content.edit.video.VideoEditFragment;
import com.drarotor.pasaj.content.edit.video.trim.VideoTrimmerFragment;
import com.drarotor.pasaj.data.PatoghDB;
import com.drarotor.pasaj.data.messaging.daos.KeyValuesDao;
import com.drarotor.pasaj.data.messaging.entities.KeyValue;
import com.drarotor.pasaj.databinding.FragmentBattleshipFindOpponentBinding;
import com.drarotor.pasaj.databinding.FragmentBingoFindOpponentsBinding;
import com.drarotor.pasaj.databinding.FragmentBingoGameBinding;
import com.drarotor.pasaj.games.battleship.BattleshipProfileFragment;
import com.drarotor.pasaj.games.battleship.game.BattleshipGameFragment;
import com.drarotor.pasaj.games.battleship.game.BattleshipGamePresenter;
import com.drarotor.pasaj.games.battleship.game.arrangement.BattleshipArrangementFragment;
import com.drarotor.pasaj.games.battleship.game.find.BattleshipFindOpponentFragment;
import com.drarotor.pasaj.games.bingo.game.BingoGameFragment;
import com.drarotor.pasaj.games.bingo.game.find.BingoFindOpponentsFragment;
import com.drarotor.pasaj.games.castle.game.CastleGameFragment;
import com.drarotor.pasaj.games.castle.game.InvasionCountDialog;
import com.drarotor.pasaj.model.apps.game.Game;
import com.drarotor.pasaj.model.content.post.create.PostingMedia;
import com.drarotor.pasaj.model.content.story.create.StoryingMedia;
import com.drarotor.pasaj.model.games.battleship.BattleshipFinishedGameResult;
import com.drarotor.pasaj.model.games.battleship.BattleshipGameInfo;
import com.drarotor.pasaj.model.games.battleship.BattleshipGameRequest;
import com.drarotor.pasaj.model.games.battleship.BattleshipHelper;
import com.drarotor.pasaj.model.games.battleship.BattleshipProfile;
import com.drarotor.pasaj.model.games.battleship.BattleshipUpdatedProfile;
import com.drarotor.pasaj.model.games.bingo.BingoGameInfo;
import com.drarotor.pasaj.model.games.castle.CastleInfo;
import com.drarotor.pasaj.model.games.castle.InvasionsListModel;
import com.drarotor.pasaj.model.im.UnseenCounts;
import com.drarotor.pasaj.util.FragmentExecutorHelper;

import java.io.IOException;

// Shared deferred call; kind selects which static helper runs with target and argument.
public final class FragmentActionRunnable implements Runnable {
    /**
     * Selects the helper in run(); 0 to 28 each map to one helper, and any other value falls
     * through to the invasion-list helper rather than failing.
     */
    public final int kind;
    /**
     * Passed to the chosen helper as its first parameter, so its runtime type must match what that
     * kind casts it to, or run() throws ClassCastException.
     */
    public final Object target;
    /**
     * Second parameter of the chosen helper; its type must likewise match the cast for the kind,
     * and for kind 1 and 2 it is passed uncast as a plain Object.
     */
    public final Object argument;

    /**
     * Nothing is checked here; a wrong kind, target or argument type only surfaces when run()
     * executes, possibly much later on another thread.
     */
    public FragmentActionRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Every case ends in break, so exactly one helper runs per call; adding a case without
        // break would also run the next helper.
        switch (kind) {
            case 0: GameFragment.onGameLoaded((GameFragment)target, (Game)argument); break;
            // The argument goes through as Object, so any value the error helpers accept,
            // including null, reaches them unchanged.
            case 1: BaseFragment.showErrorMessageNow((BaseFragment)target, argument); break;
            case 2: BaseDialog.handleErrorMessage((BaseDialog)target, argument); break;
            case 3: BaseBSDialog.applyPeekHeight((BaseBSDialog)target, (BottomSheetDialog)argument); break;
            case 4: RegisterFragment.showInfoToast((RegisterFragment)target, (String)argument); break;
            case 5: NewPostFragment.setupCoverBitmap((NewPostFragment)target, (NewPostFragmentRunnable)argument); break;
            case 6: NewPostRequest.retryPostingMedia((NewPostRequest)target, (PostingMedia)argument); break;
            case 7: NewStoryFragment.setupCover((NewStoryFragment)target, (NewStoryFragmentRunnable)argument); break;
            case 8: NewStoryRequest.retryCreatingStory((NewStoryRequest)target, (StoryingMedia)argument); break;
            case 9: ImageEditFragment.onSaveError((ImageEditFragment)target, (IOException)argument); break;
            case 10: ImageEditFragment.saveBitmap((ImageEditFragment)target, (Bitmap)argument); break;
            case 11: VideoEditFragment.onTrimResultReady((VideoEditFragment)target, (Uri)argument); break;
            case 12: VideoEditFragment.onCancelTrimError((VideoEditFragment)target, (Throwable)argument); break;
            case 13: VideoTrimmerFragment.handleTrimError((VideoTrimmerFragment)target, (Throwable)argument); break;
            case 14: PatoghDB.runCallbackOnDbThread((PatoghDB)target, (FragmentExecutorHelper.WorkerThreadCallback)argument); break;
            // Unlike most cases, the helper lives on KeyValuesDao while the target is a
            // MainPresenter, so the target type differs from the declaring class.
            case 15: KeyValuesDao.setUnseenCountOnUi((MainPresenter)target, (UnseenCounts)argument); break;
            // The target here is the nested presenter interface, not the DAO itself.
            case 16: KeyValuesDao.setInspectorUnseenCountOnUi((KeyValuesDao.InspectorUnseenCountPresenter)target, (KeyValue)argument); break;
            case 17: BattleshipProfileFragment.applyUpdatedProfile((BattleshipProfileFragment)target, (BattleshipUpdatedProfile)argument); break;
            case 18: BattleshipProfileFragment.addGameRequest((BattleshipProfileFragment)target, (BattleshipGameRequest)argument); break;
            case 19: BattleshipProfileFragment.applyProfileInfo((BattleshipProfileFragment)target, (BattleshipProfile)argument); break;
            case 20: BattleshipGameFragment.applyGameFinished((BattleshipGameFragment)target, (BattleshipFinishedGameResult)argument); break;
            case 21: BattleshipGamePresenter.runGetStateOnUiThread((BattleshipGamePresenter)target, (BattleshipGameInfo)argument); break;
            case 22: BattleshipArrangementFragment.handleHelperApplied((BattleshipArrangementFragment)target, (BattleshipHelper)argument); break;
            case 23: BattleshipFindOpponentFragment.refreshSearchState((BattleshipFindOpponentFragment)target, (FragmentBattleshipFindOpponentBinding)argument); break;
            case 24: BattleshipFindOpponentFragment.updateRemainingTime((BattleshipFindOpponentFragment)target, (RemainingSecondsEpoch)argument); break;
            case 25: BingoGameFragment.scrollCardsToEnd((BingoGameFragment)target, (FragmentBingoGameBinding)argument); break;
            case 26: BingoFindOpponentsFragment.refreshStateText((BingoFindOpponentsFragment)target, (FragmentBingoFindOpponentsBinding)argument); break;
            case 27: BingoFindOpponentsFragment.notifyGameStarted((BingoFindOpponentsFragment)target, (BingoGameInfo)argument); break;
            case 28: CastleGameFragment.loadInfoOnUi((CastleGameFragment)target, (CastleInfo)argument); break;
            // Catches every unmatched kind, so a mistyped or new kind value ends up here and fails
            // on the InvasionCountDialog cast instead of being ignored.
            default: InvasionCountDialog.runShowInvasionList((InvasionCountDialog)target, (InvasionsListModel)argument);
        }
    }
}
