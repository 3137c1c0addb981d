/*
 * Forwards a compound button's checked change to one of two static RegisterFragment handlers,
 * picked by the kind fixed at construction: 0 selects the primary handler and every other value
 * the secondary one.
 */
package com.drarotor.pasaj.component.fragment.intro.register;

import android.widget.CompoundButton;

public final class RegisterCheckedListener implements CompoundButton.OnCheckedChangeListener {
 public final int kind;
 public final RegisterFragment fragment;

 public RegisterCheckedListener(RegisterFragment registerFragment, int i) {
  this.kind = i;
  this.fragment = registerFragment;
 }

 @Override // android.widget.CompoundButton.OnCheckedChangeListener
 public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
  switch (this.kind) {
   case 0:
    RegisterFragment.onPrimaryCheckedChanged(this.fragment, compoundButton, z);
    return;
   default:
    RegisterFragment.onSecondaryCheckedChanged(this.fragment, compoundButton, z);
    return;
  }
 }
}
