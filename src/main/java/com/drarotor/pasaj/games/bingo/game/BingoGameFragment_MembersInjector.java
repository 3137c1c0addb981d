/*
 * Dagger-generated member injector that fills BingoGameFragment's modelFactory field from a
 * provider. create builds the injector, and injectMembers must run before the fragment reads that
 * field.
 */
package com.drarotor.pasaj.games.bingo.game;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BingoGameFragment_MembersInjector implements MembersInjector<BingoGameFragment> {
    /**
     * Queried once per injectMembers call, so each injection gets whatever instance the provider
     * returns at that moment.
     */
    private final Provider<ViewModelProvider.Factory> modelFactoryProvider;

    private BingoGameFragment_MembersInjector(Provider<ViewModelProvider.Factory> provider) {
        this.modelFactoryProvider = provider;
    }

    public static MembersInjector<BingoGameFragment> create(Provider<ViewModelProvider.Factory> provider) {
        return new BingoGameFragment_MembersInjector(provider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(BingoGameFragment bingoGameFragment) {
        injectModelFactory(bingoGameFragment, this.modelFactoryProvider.get());
    }

    /**
     * Static so it can also be called directly with a ready factory. It assigns the field and does
     * no null check.
     */
    @InjectedFieldSignature("com.drarotor.pasaj.games.bingo.game.BingoGameFragment.modelFactory")
    public static void injectModelFactory(BingoGameFragment bingoGameFragment, ViewModelProvider.Factory factory) {
        bingoGameFragment.modelFactory = factory;
    }
}
