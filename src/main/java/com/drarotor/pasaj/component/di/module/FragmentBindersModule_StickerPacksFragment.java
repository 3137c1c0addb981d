/*
 * Registers how StickerPacksFragment gets its members injected: the parent component gets a
 * subcomponent factory keyed by the fragment's class. Each injection builds a fresh subcomponent
 * from that factory.
 */
package com.drarotor.pasaj.component.di.module;

import com.drarotor.pasaj.component.di.scope.FragmentScope;
import com.drarotor.pasaj.market.sticker.all.StickerPacksFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents =
  FragmentBindersModule_StickerPacksFragment.StickerPacksFragmentSubcomponent.class)
public abstract class FragmentBindersModule_StickerPacksFragment {
  private FragmentBindersModule_StickerPacksFragment() {}

  /**
   * The factory is added to the multibound injector-factory map under StickerPacksFragment.class.
   * Two modules claiming the same class key fail the build.
   */
  @Binds
  @IntoMap
  @ClassKey(StickerPacksFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      StickerPacksFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = FragmentPresenterBindersModule.class)
  @FragmentScope
  public interface StickerPacksFragmentSubcomponent extends AndroidInjector<StickerPacksFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<StickerPacksFragment> {}
  }
}
