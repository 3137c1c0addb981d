package app.action;

import android.view.View;

import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.google.android.exoplayer2.k3_2;
import com.google.android.exoplayer2.trackselection.i_2;
import com.google.android.exoplayer2.ui.R;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.ui.a0_2;
import com.google.android.exoplayer2.ui.c0_2;
import com.google.android.exoplayer2.ui.k0_2;
import com.google.android.exoplayer2.ui.w_2;
import com.google.android.exoplayer2.ui.y_2;
import com.google.android.exoplayer2.ui.z_2;
import com.google.android.exoplayer2.util.y0_2;
import com.drarotor.pasaj.component.fragment.dialog.actions.BaseActionsDialog;
import com.drarotor.pasaj.component.fragment.dialog.common.jackpot.JackpotDialog;
import com.drarotor.pasaj.component.fragment.dialog.selector.BaseSelectorDialog;
import com.drarotor.pasaj.component.fragment.dialog.sheet.BottomSheetDialog;
import com.drarotor.pasaj.component.fragment.intro.register.profile.info.RegisterProfileInfoFragment;
import com.drarotor.pasaj.component.fragment.lock.PasscodeAdapter;
import com.drarotor.pasaj.component.fragment.lock.PasscodeFragment;
import com.drarotor.pasaj.databinding.DialogJackpotBinding;
import com.drarotor.pasaj.databinding.FragmentBattleshipArrangementBinding;
import com.drarotor.pasaj.databinding.FragmentMinerBinding;
import com.drarotor.pasaj.explore.search.SearchFragment;
import com.drarotor.pasaj.games.battleship.dialog.guide.BattleshipGuideDialog;
import com.drarotor.pasaj.games.battleship.game.BattleshipGameTable;
import com.drarotor.pasaj.games.battleship.game.arrangement.BattleshipArrangementFragment;
import com.drarotor.pasaj.games.battleship.game.arrangement.BattleshipArrangementTable;
import com.drarotor.pasaj.games.battleship.game.find.BattleshipFindOpponentFragment;
import com.drarotor.pasaj.games.bingo.game.find.BingoFindOpponentsFragment;
import com.drarotor.pasaj.games.bingo.game.friendly.BingoFriendlyGameUsersFragment;
import com.drarotor.pasaj.games.castle.game.BuySoldierDialog;
import com.drarotor.pasaj.games.castle.game.TakeBackCastleDialog;
import com.drarotor.pasaj.games.ludo.game.LudoGameTable;
import com.drarotor.pasaj.games.ludo.game.find.LudoFindOpponentsFragment;
import com.drarotor.pasaj.games.ludo.game.friendly.LudoFriendlyGameUsersFragment;
import com.drarotor.pasaj.games.miner.MinerFragment;
import com.drarotor.pasaj.games.snakes.game.find.SnakesFindOpponentsFragment;
import com.drarotor.pasaj.messaging.chat.group.GroupFragment;
import com.drarotor.pasaj.user.achievements.thumb.AchievementThumbsAdapter;

/**
 * Dispatches a click to one handler chosen by id; target is cast to the type that branch expects,
 * so id and target must be paired correctly.
 */
public final class ClickHandler implements View.OnClickListener {

   public final int id;
   public final Object target;

   public ClickHandler(Object target, int id) {
      this.id = id;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      // Any id not listed, including out-of-range ones, is handled by the default branch.
      switch(this.id){
         default:
            SnakesFindOpponentsFragment.onCancelClicked((SnakesFindOpponentsFragment) this.target, view);
            break;
         case 1:
            AchievementThumbsAdapter.ButtonViewHolder.onButtonClicked((AchievementThumbsAdapter.Listener) this.target, view);
            break;
         case 2:
            Navigation.c((NavDirections) this.target, view);
            break;
         case 3:
            StyledPlayerControlView.a((StyledPlayerControlView) this.target);
            break;
         case 4:
            StyledPlayerControlView controlView = ((w_2) this.target).c;
            k3_2 player = controlView.y0;
            // Track parameters change only when the player exists and reports capability 29;
            // otherwise the click does nothing.
            if (player != null && player.q(29)) {
               i_2 parameters = controlView.y0.v();
               k3_2 currentPlayer = controlView.y0;
               int sdkInt = y0_2.a;
               parameters.getClass();
               com.google.android.exoplayer2.trackselection.h builder = new com.google.android.exoplayer2.trackselection.h(parameters);
               builder.b(1);
               builder.f(1);
               currentPlayer.M(builder.a());
               a0_2 settingsAdapter = controlView.f;
               String[] labels = settingsAdapter.b;
               String label = controlView.getResources().getString(R.string.exo_track_selection_auto);
               // Slot 1 of the settings labels is overwritten with the localized auto label to
               // match the selection just applied.
               labels[1] = label;
               controlView.k.dismiss();
            }
            break;
         case 5:
            z_2 settingsHolder = (z_2) this.target;
            controlView = settingsHolder.d;
            int position = settingsHolder.getAdapterPosition();
            View anchorView = controlView.z;
            // Row 0 opens the g adapter and row 1 the i adapter anchored at z; any other row just
            // dismisses the popup.
            if (position == 0) {
               y_2 primaryAdapter = controlView.g;
               // getClass is used only to fail fast with NullPointerException if the anchor is
               // null.
               anchorView.getClass();
               controlView.e(primaryAdapter, anchorView);
            } else if (position == 1) {
               w_2 secondaryAdapter = controlView.i;
               anchorView.getClass();
               controlView.e(secondaryAdapter, anchorView);
            } else {
               controlView.k.dismiss();
            }
            break;
         case 6:
            controlView = ((c0_2) this.target).c;
            k3_2 activePlayer = controlView.y0;
            if (activePlayer != null && activePlayer.q(29)) {
               i_2 trackParameters = controlView.y0.v();
               k3_2 targetPlayer = controlView.y0;
               trackParameters.getClass();
               com.google.android.exoplayer2.trackselection.h parametersBuilder = new com.google.android.exoplayer2.trackselection.h(trackParameters);
               parametersBuilder.b(3);
               parametersBuilder.d();
               targetPlayer.M(parametersBuilder.a());
               controlView.k.dismiss();
            }
            break;
         case 7:
            k0_2 controlManager = (k0_2) this.target;
            controlManager.g();
            // g runs for every click on this view; the show and hide animators start only for the
            // matching overflow button ids.
            if (view.getId() == R.id.exo_overflow_show) {
               controlManager.q.start();
            } else if (view.getId() == R.id.exo_overflow_hide) {
               controlManager.r.start();
            }
            break;
         case 8:
            BaseActionsDialog.handleBackButtonClick((BaseActionsDialog) this.target, view);
            break;
         case 9:
            JackpotDialog.onPrizeConfirmClicked((DialogJackpotBinding) this.target, view);
            break;
         case 10:
            BaseSelectorDialog.dispatchCloseClick((BaseSelectorDialog) this.target, view);
            break;
         case 11:
            BottomSheetDialog.onViewClicked((BottomSheetDialog) this.target, view);
            break;
         case 12:
            RegisterProfileInfoFragment.onSaveClicked((RegisterProfileInfoFragment) this.target, view);
            break;
         case 13:
            PasscodeAdapter.ButtonViewHolder.handleButtonClick((PasscodeAdapter.ButtonViewHolder) this.target, view);
            break;
         case 14:
            PasscodeFragment.onForgotClicked((PasscodeFragment) this.target, view);
            break;
         case 15:
            SearchFragment.clearSearch((SearchFragment) this.target, view);
            break;
         case 16:
            BattleshipGuideDialog.onCloseButtonClicked((BattleshipGuideDialog) this.target, view);
            break;
         case 17:
            BattleshipGameTable.onViewClicked((BattleshipGameTable) this.target, view);
            break;
         case 18:
            BattleshipArrangementFragment.onArrangeClicked((FragmentBattleshipArrangementBinding) this.target, view);
            break;
         case 19:
            BattleshipArrangementTable.handleClick((BattleshipArrangementTable) this.target, view);
            break;
         case 20:
            BattleshipFindOpponentFragment.onViewClicked((BattleshipFindOpponentFragment) this.target, view);
            break;
         case 21:
            BingoFindOpponentsFragment.onCancelClicked((BingoFindOpponentsFragment) this.target, view);
            break;
         case 22:
            BingoFriendlyGameUsersFragment.onNextClicked((BingoFriendlyGameUsersFragment) this.target, view);
            break;
         case 23:
            BuySoldierDialog.onBuySoldierButtonClick((BuySoldierDialog) this.target, view);
            break;
         case 24:
            TakeBackCastleDialog.onOkClick((TakeBackCastleDialog) this.target, view);
            break;
         case 25:
            LudoGameTable.onViewClicked((LudoGameTable) this.target, view);
            break;
         case 26:
            LudoFindOpponentsFragment.onCancelButtonClicked((LudoFindOpponentsFragment) this.target, view);
            break;
         case 27:
            LudoFriendlyGameUsersFragment.runNextClicked((LudoFriendlyGameUsersFragment) this.target, view);
            break;
         case 28:
            MinerFragment.hidePrizeFrame((FragmentMinerBinding) this.target, view);
            break;
         // Id 0 is listed last, but switch order does not matter; it has no break because it is
         // the final case.
         case 0:
            GroupFragment.handleOptionsClick((GroupFragment) this.target, view);
      }
   }
}
