/*
 * Fills the presenter field of a TimelineView after it is built. create wraps a Provider of the
 * presenter; each injectMembers call asks that provider for a value and hands it to
 * injectPresenter, which writes it straight into the field. The five type parameters repeat those
 * of TimelineView, so the injected value already has the view's Presenter type and needs no cast.
 */
package com.drarotor.pasaj.component.fragment.timeline;

import androidx.viewbinding.ViewBinding;

import com.drarotor.pasaj.model.timeline.Timeline;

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
public final class TimelineView_MembersInjector<Binding extends ViewBinding, Listener extends TimelineView.TimelineListener, TimelineModel extends Timeline, Adapter extends TimelineAdapter<TimelineModel, ?>, Presenter extends TimelinePresenter<TimelineModel>> implements MembersInjector<TimelineView<Binding, Listener, TimelineModel, Adapter, Presenter>> {
  private final Provider<Presenter> presenterProvider;

  // Private, so instances come only through create.
  private TimelineView_MembersInjector(Provider<Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <Binding extends ViewBinding, Listener extends TimelineView.TimelineListener, TimelineModel extends Timeline, Adapter extends TimelineAdapter<TimelineModel, ?>, Presenter extends TimelinePresenter<TimelineModel>> MembersInjector<TimelineView<Binding, Listener, TimelineModel, Adapter, Presenter>> create(
      Provider<Presenter> presenterProvider) {
    return new TimelineView_MembersInjector<Binding, Listener, TimelineModel, Adapter, Presenter>(presenterProvider);
  }

  @Override
  public void injectMembers(TimelineView<Binding, Listener, TimelineModel, Adapter, Presenter> instance) {
    // One get per call, so injecting the same view twice replaces its presenter with whatever the
    // provider returns the second time.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.drarotor.pasaj.component.fragment.timeline.TimelineView.presenter")
  public static <Binding extends ViewBinding, Listener extends TimelineView.TimelineListener, TimelineModel extends Timeline, Adapter extends TimelineAdapter<TimelineModel, ?>, Presenter extends TimelinePresenter<TimelineModel>> void injectPresenter(
      TimelineView<Binding, Listener, TimelineModel, Adapter, Presenter> instance, Presenter presenter) {
    // A direct field write from another class, so presenter cannot be private in TimelineView; any
    // value it held before injection is overwritten.
    instance.presenter = presenter;
  }
}
