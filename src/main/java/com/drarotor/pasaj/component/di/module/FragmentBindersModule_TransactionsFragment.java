/*
 * Registers TransactionsFragment for class-keyed injection. Unlike the other binders here, its
 * subcomponent installs no module, so it adds no bindings of its own.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.profile.transactions.TransactionsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents =
  FragmentBindersModule_TransactionsFragment.TransactionsFragmentSubcomponent.class)
public abstract class FragmentBindersModule_TransactionsFragment {
  private FragmentBindersModule_TransactionsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TransactionsFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TransactionsFragmentSubcomponent.Factory builder);

  @Subcomponent
  @FragmentScope
  public interface TransactionsFragmentSubcomponent extends AndroidInjector<TransactionsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TransactionsFragment> {}
  }
}
