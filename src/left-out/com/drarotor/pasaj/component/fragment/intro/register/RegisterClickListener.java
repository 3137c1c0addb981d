/*
 * Routes a view click to one of four static RegisterFragment handlers by the kind fixed at
 * construction. Kinds 0, 1 and 2 each have their own case, and every other value, negatives
 * included, falls through to the Google sign-in handler.
 */
package com.drarotor.pasaj.component.fragment.intro.register;

import android.view.View;

public final class RegisterClickListener implements View.OnClickListener {
 public final int kind;
 public final RegisterFragment fragment;

 public RegisterClickListener(RegisterFragment registerFragment, int i) {
  this.kind = i;
  this.fragment = registerFragment;
 }

 @Override // android.view.View.OnClickListener
 public final void onClick(View view) {
  switch (this.kind) {
   case 0:
    RegisterFragment.onRequestVerificationClick(this.fragment, view);
    return;
   case 1:
    RegisterFragment.onUsageTermsClick(this.fragment, view);
    return;
   case 2:
    RegisterFragment.onPasswordRevealClick(this.fragment, view);
    return;
   default:
    RegisterFragment.onGoogleSignInClick(this.fragment, view);
    return;
  }
 }
}
