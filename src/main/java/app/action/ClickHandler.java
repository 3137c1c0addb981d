/*
 * Routes a click to one of three dialog actions chosen by the id fixed at construction, casting
 * the stored target to the type that action takes and passing the clicked view along.
 */
package app.action;

import android.view.View;

import com.drarotor.pasaj.component.fragment.dialog.actions.BaseActionsDialog;
import com.drarotor.pasaj.component.fragment.dialog.common.jackpot.JackpotDialog;
import com.drarotor.pasaj.component.fragment.dialog.selector.BaseSelectorDialog;
import com.drarotor.pasaj.databinding.DialogJackpotBinding;

public final class ClickHandler implements View.OnClickListener {

   public final int id;
   public final Object target;

   /**
    * Takes target before id. The target must match the id's case, or onClick throws
    * ClassCastException.
    */
   public ClickHandler(Object target, int id) {
      this.id = id;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      // Any id not listed does nothing.
      switch(this.id){
         case 8:
            BaseActionsDialog.handleBackButtonClick((BaseActionsDialog) this.target, view);
            break;
         case 9:
            // Id 9 expects a DialogJackpotBinding, not the dialog itself.
            JackpotDialog.onPrizeConfirmClicked((DialogJackpotBinding) this.target, view);
            break;
         case 10:
            BaseSelectorDialog.dispatchCloseClick((BaseSelectorDialog) this.target, view);
            break;
      }
   }
}
