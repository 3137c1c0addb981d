/*
 * Fills AppsFragment's package-visible mPresenter field from a presenter provider, asking the
 * provider for a presenter on every injectMembers call and assigning it directly through the
 * static injectMPresenter.
 */
package com.drarotor.pasaj.apps;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class AppsFragment_MembersInjector implements MembersInjector<AppsFragment> {
  private final Provider<AppsPresenter> mPresenterProvider;

  private AppsFragment_MembersInjector(Provider<AppsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * The constructor is private, so instances come only from create.
   */
  public static MembersInjector<AppsFragment> create(Provider<AppsPresenter> mPresenterProvider) {
    return new AppsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AppsFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.apps.AppsFragment.mPresenter")
  public static void injectMPresenter(AppsFragment instance, AppsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
