/*
 * Dagger members injector for CallsFragment. Each injectMembers call takes a CallsPresenter from
 * the provider and writes it into the fragment's package-visible mPresenter field, and instances
 * are built through create.
 */
package com.drarotor.pasaj.messaging.calls;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class CallsFragment_MembersInjector implements MembersInjector<CallsFragment> {
  private final Provider<CallsPresenter> mPresenterProvider;

  private CallsFragment_MembersInjector(Provider<CallsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CallsFragment> create(Provider<CallsPresenter> mPresenterProvider) {
    return new CallsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CallsFragment instance) {
    // get() is called on every injection, so the provider alone decides whether fragments share a
    // presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.messaging.calls.CallsFragment.mPresenter")
  public static void injectMPresenter(CallsFragment instance, CallsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
