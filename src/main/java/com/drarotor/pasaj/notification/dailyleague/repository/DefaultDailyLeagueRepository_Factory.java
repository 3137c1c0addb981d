/*
 * Dagger-generated factory for DefaultDailyLeagueRepository, which takes no dependencies. create
 * returns one shared factory instance, while each get still constructs a new repository.
 */
package com.drarotor.pasaj.notification.dailyleague.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DefaultDailyLeagueRepository_Factory implements Factory<DefaultDailyLeagueRepository> {
  @Override
  public DefaultDailyLeagueRepository get() {
    return newInstance();
  }

  public static DefaultDailyLeagueRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultDailyLeagueRepository newInstance() {
    return new DefaultDailyLeagueRepository();
  }

  /**
   * Initialization-on-demand holder: the JVM creates INSTANCE the first time create touches this
   * class, with no explicit locking.
   */
  public static final class InstanceHolder {
    static final DefaultDailyLeagueRepository_Factory INSTANCE = new DefaultDailyLeagueRepository_Factory();

    private InstanceHolder() {}
  }
}
