/*
 * Routes a click on a ludo confirmation dialog button to the dialog's OK or cancel handler, chosen
 * by the index fixed at construction.
 */
package ludo;

import android.view.View;

import com.drarotor.pasaj.games.ludo.base.dialog.confirmation.BaseLudoConfirmationDialog;

public final class LudoDialogClickListener implements View.OnClickListener {

   public final int index;
   public final BaseLudoConfirmationDialog dialog;

   public LudoDialogClickListener(BaseLudoConfirmationDialog dialog, int index) {
      this.index = index;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      // Index 0 means OK; any other value, not only 1, means cancel.
      switch (index) {
         case 0:
            BaseLudoConfirmationDialog.handleOkClick(dialog, view);
            break;
         default:
            BaseLudoConfirmationDialog.handleCancelClick(dialog, view);
            break;
      }
   }
}
