/*
 * Dagger-generated factory that builds a BingoGameViewModel from a repository provider. get
 * fetches the repository and delegates to newInstance.
 */
package com.drarotor.pasaj.games.bingo.game;

import com.drarotor.pasaj.games.bingo.game.repository.BingoGameRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BingoGameViewModel_Factory implements Factory<BingoGameViewModel> {
    private final Provider<BingoGameRepository> repositoryProvider;

    private BingoGameViewModel_Factory(Provider<BingoGameRepository> provider) {
        this.repositoryProvider = provider;
    }

    public static BingoGameViewModel_Factory create(Provider<BingoGameRepository> provider) {
        return new BingoGameViewModel_Factory(provider);
    }

    /**
     * Public static entry that skips the provider, for callers already holding a repository.
     */
    public static BingoGameViewModel newInstance(BingoGameRepository bingoGameRepository) {
        return new BingoGameViewModel(bingoGameRepository);
    }

    @Override
    public BingoGameViewModel get() {
        return newInstance(this.repositoryProvider.get());
    }
}
