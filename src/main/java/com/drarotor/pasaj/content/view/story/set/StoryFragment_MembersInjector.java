/*
 * Dagger members injector that fills StoryFragment's presenter field. injectMembers takes a
 * StoryPresenter from the provider and passes it to injectPresenter, which assigns it directly.
 * Because the assignment happens from this class, the field cannot be private.
 */
package com.drarotor.pasaj.content.view.story.set;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StoryFragment_MembersInjector implements MembersInjector<StoryFragment> {
  private final Provider<StoryPresenter> presenterProvider;

  private StoryFragment_MembersInjector(Provider<StoryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StoryFragment> create(
      Provider<StoryPresenter> presenterProvider) {
    return new StoryFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StoryFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  // The annotation names the exact field written. Each injectMembers call overwrites any earlier
  // value with the provider's current result.
  @InjectedFieldSignature("com.drarotor.pasaj.content.view.story.set.StoryFragment.presenter")
  public static void injectPresenter(StoryFragment instance, StoryPresenter presenter) {
    instance.presenter = presenter;
  }
}
