package com.drarotor.pasaj.component.di.component;

import androidx.lifecycle.ViewModel;
import com.google.common.collect.CollectPreconditions;
import com.google.common.collect.RegularImmutableMap;
import com.drarotor.pasaj.call.CallActivity;
import com.drarotor.pasaj.component.activity.intro.IntroActivity;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.di.module.ActivityBindersModule_CallActivity;
import com.drarotor.pasaj.component.di.module.ActivityBindersModule_LoginRegisterActivity;
import com.drarotor.pasaj.component.di.module.ActivityBindersModule_MainActivity;
import com.drarotor.pasaj.component.di.module.AppModule;
import com.drarotor.pasaj.component.di.module.AppModule_CastleHubFactory;
import com.drarotor.pasaj.component.di.module.AppModule_WrongWayHubFactory;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AccountVerificationFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AccountVerificationIDFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AllSearchFragment;
import com.drarotor.pasaj.component.di.module.FragmentBindersModule_AppsFragment;
import com.drarotor.pasaj.component.viewmodel.DaggerViewModelFactory;
import com.drarotor.pasaj.component.viewmodel.DaggerViewModelFactory_Factory;
import com.drarotor.pasaj.games.bingo.game.BingoGameViewModel;
import com.drarotor.pasaj.games.bingo.game.cls.BingoClassSelectionViewModel;
import com.drarotor.pasaj.games.bingo.game.find.BingoFindOpponentsViewModel;
import com.drarotor.pasaj.games.bingo.game.friendly.BingoFriendlyGameUsersViewModel;
import com.drarotor.pasaj.games.bingo.game.friendly.BingoFriendlyGameUsersViewModel_Factory;
import com.drarotor.pasaj.games.bingo.game.friendly.repository.DefaultBingoFriendlyGameUsersRepository;
import com.drarotor.pasaj.games.bingo.game.friendly.repository.DefaultBingoFriendlyGameUsersRepository_Factory;
import com.drarotor.pasaj.games.bingo.leaderboards.BingoLeaderboardsViewModel;
import com.drarotor.pasaj.games.bingo.leaderboards.BingoLeaderboardsViewModel_Factory;
import com.drarotor.pasaj.games.bingo.leaderboards.details.BingoLeaderboardViewModel;
import com.drarotor.pasaj.games.bingo.leaderboards.details.BingoLeaderboardViewModel_Factory;
import com.drarotor.pasaj.games.bingo.leaderboards.details.repository.DefaultBingoLeaderboardRepository;
import com.drarotor.pasaj.games.bingo.leaderboards.details.repository.DefaultBingoLeaderboardRepository_Factory;
import com.drarotor.pasaj.games.bingo.leaderboards.repository.DefaultBingoLeaderboardsRepository;
import com.drarotor.pasaj.games.bingo.leaderboards.repository.DefaultBingoLeaderboardsRepository_Factory;
import com.drarotor.pasaj.games.bingo.profile.BingoProfileViewModel;
import com.drarotor.pasaj.games.castle.battles.CastleBattlesViewModel;
import com.drarotor.pasaj.games.castle.battles.CastleBattlesViewModel_Factory;
import com.drarotor.pasaj.games.castle.game.CastleViewModel;
import com.drarotor.pasaj.games.castle.game.CastleViewModel_Factory;
import com.drarotor.pasaj.games.castle.invasions.CastleInvasionsViewModel;
import com.drarotor.pasaj.games.castle.invasions.CastleInvasionsViewModel_Factory;
import com.drarotor.pasaj.games.castle.repository.DefaultCastleGameRepository;
import com.drarotor.pasaj.games.castle.repository.DefaultCastleGameRepository_Factory;
import com.drarotor.pasaj.games.snakes.game.SnakesGameViewModel;
import com.drarotor.pasaj.games.snakes.game.cls.SnakesClassSelectionViewModel;
import com.drarotor.pasaj.games.snakes.game.find.SnakesFindOpponentsViewModel;
import com.drarotor.pasaj.games.snakes.game.friendly.SnakesFriendlyGameUsersViewModel;
import com.drarotor.pasaj.games.snakes.game.friendly.SnakesFriendlyGameUsersViewModel_Factory;
import com.drarotor.pasaj.games.snakes.game.friendly.repository.DefaultSnakesFriendlyGameUsersRepository;
import com.drarotor.pasaj.games.snakes.game.friendly.repository.DefaultSnakesFriendlyGameUsersRepository_Factory;
import com.drarotor.pasaj.games.snakes.leaderboards.SnakesLeaderboardsViewModel;
import com.drarotor.pasaj.games.snakes.leaderboards.SnakesLeaderboardsViewModel_Factory;
import com.drarotor.pasaj.games.snakes.leaderboards.details.SnakesLeaderboardViewModel;
import com.drarotor.pasaj.games.snakes.leaderboards.details.SnakesLeaderboardViewModel_Factory;
import com.drarotor.pasaj.games.snakes.leaderboards.details.repository.DefaultSnakesLeaderboardRepository;
import com.drarotor.pasaj.games.snakes.leaderboards.details.repository.DefaultSnakesLeaderboardRepository_Factory;
import com.drarotor.pasaj.games.snakes.leaderboards.repository.DefaultSnakesLeaderboardsRepository;
import com.drarotor.pasaj.games.snakes.leaderboards.repository.DefaultSnakesLeaderboardsRepository_Factory;
import com.drarotor.pasaj.games.snakes.profile.SnakesProfileViewModel;
import com.drarotor.pasaj.games.wrongway.friendly.WrongWayFriendlyViewModel;
import com.drarotor.pasaj.games.wrongway.friendly.WrongWayFriendlyViewModel_Factory;
import com.drarotor.pasaj.games.wrongway.friendly.repository.DefaultWrongWayFriendlyRepository;
import com.drarotor.pasaj.games.wrongway.friendly.repository.DefaultWrongWayFriendlyRepository_Factory;
import com.drarotor.pasaj.games.wrongway.leaderboards.WrongWayLeaderboardsViewModel;
import com.drarotor.pasaj.games.wrongway.leaderboards.WrongWayLeaderboardsViewModel_Factory;
import com.drarotor.pasaj.games.wrongway.leaderboards.details.WrongWayLeaderboardViewModel;
import com.drarotor.pasaj.games.wrongway.leaderboards.details.WrongWayLeaderboardViewModel_Factory;
import com.drarotor.pasaj.games.wrongway.leaderboards.details.repository.DefaultWrongWayLeaderboardRepository;
import com.drarotor.pasaj.games.wrongway.leaderboards.details.repository.DefaultWrongWayLeaderboardRepository_Factory;
import com.drarotor.pasaj.games.wrongway.leaderboards.repository.DefaultWrongWayLeaderboardsRepository;
import com.drarotor.pasaj.games.wrongway.leaderboards.repository.DefaultWrongWayLeaderboardsRepository_Factory;
import com.drarotor.pasaj.games.wrongway.lobby.WrongWayLobbyViewModel;
import com.drarotor.pasaj.games.wrongway.lobby.WrongWayLobbyViewModel_Factory;
import com.drarotor.pasaj.games.wrongway.lobby.repository.DefaultWrongWayLobbyRepository;
import com.drarotor.pasaj.games.wrongway.lobby.repository.DefaultWrongWayLobbyRepository_Factory;
import com.drarotor.pasaj.games.wrongway.play.WrongWayPlayViewModel;
import com.drarotor.pasaj.games.wrongway.play.WrongWayPlayViewModel_Factory;
import com.drarotor.pasaj.games.wrongway.play.repository.DefaultWrongWayPlayRepository;
import com.drarotor.pasaj.games.wrongway.play.repository.DefaultWrongWayPlayRepository_Factory;
import com.drarotor.pasaj.messaging.request.model.service.SnakesHubService;
import com.drarotor.pasaj.messaging.request.model.service.bingo.BingoHubService;
import com.drarotor.pasaj.messaging.request.model.service.castle.CastleHubService;
import com.drarotor.pasaj.messaging.request.model.service.wrongway.WrongWayHubService;
import com.drarotor.pasaj.notification.dailyleague.DailyLeagueViewModel;
import com.drarotor.pasaj.profile.transactions.TransactionsViewModel;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Provider;

import annotations.AlertingUpdateListener;

import java.util.Map;

@DaggerGenerated
public final class DaggerAppComponent {

    public static final class AppComponentImpl implements AppComponent {
        Provider<BingoClassSelectionViewModel> bingoClassSelectionViewModelProvider;

        Provider<BingoFindOpponentsViewModel> bingoFindOpponentsViewModelProvider;

        Provider<BingoFriendlyGameUsersViewModel> bingoFriendlyGameUsersViewModelProvider;

        Provider<BingoGameViewModel> bingoGameViewModelProvider;

        Provider<BingoHubService> bingoHubProvider;

        Provider<BingoLeaderboardViewModel> bingoLeaderboardViewModelProvider;

        Provider<BingoLeaderboardsViewModel> bingoLeaderboardsViewModelProvider;

        Provider<BingoProfileViewModel> bingoProfileViewModelProvider;

        Provider<ActivityBindersModule_CallActivity.CallActivitySubcomponent.Factory> callActivitySubcomponentFactoryProvider;

        Provider<CastleBattlesViewModel> castleBattlesViewModelProvider;

        Provider<CastleHubService> castleHubProvider;

        Provider<CastleInvasionsViewModel> castleInvasionsViewModelProvider;

        Provider<CastleViewModel> castleViewModelProvider;

        Provider<DaggerViewModelFactory> daggerViewModelFactoryProvider;

        Provider<DailyLeagueViewModel> dailyLeagueViewModelProvider;

        Provider<DefaultBingoFriendlyGameUsersRepository> defaultBingoFriendlyGameUsersRepositoryProvider;

        Provider<DefaultBingoLeaderboardRepository> defaultBingoLeaderboardRepositoryProvider;

        Provider<DefaultBingoLeaderboardsRepository> defaultBingoLeaderboardsRepositoryProvider;

        Provider<DefaultCastleGameRepository> defaultCastleGameRepositoryProvider;

        Provider<DefaultSnakesFriendlyGameUsersRepository> defaultSnakesFriendlyGameUsersRepositoryProvider;

        Provider<DefaultSnakesLeaderboardRepository> defaultSnakesLeaderboardRepositoryProvider;

        Provider<DefaultSnakesLeaderboardsRepository> defaultSnakesLeaderboardsRepositoryProvider;

        Provider<DefaultWrongWayFriendlyRepository> defaultWrongWayFriendlyRepositoryProvider;

        Provider<DefaultWrongWayLeaderboardRepository> defaultWrongWayLeaderboardRepositoryProvider;

        Provider<DefaultWrongWayLeaderboardsRepository> defaultWrongWayLeaderboardsRepositoryProvider;

        Provider<DefaultWrongWayLobbyRepository> defaultWrongWayLobbyRepositoryProvider;

        Provider<DefaultWrongWayPlayRepository> defaultWrongWayPlayRepositoryProvider;

        Provider<ActivityBindersModule_LoginRegisterActivity.IntroActivitySubcomponent.Factory> introActivitySubcomponentFactoryProvider;

        Provider<ActivityBindersModule_MainActivity.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

        Provider mapOfClassOfAndProviderOfViewModelProvider;

        Provider<SnakesClassSelectionViewModel> snakesClassSelectionViewModelProvider;

        Provider<SnakesFindOpponentsViewModel> snakesFindOpponentsViewModelProvider;

        Provider<SnakesFriendlyGameUsersViewModel> snakesFriendlyGameUsersViewModelProvider;

        Provider<SnakesGameViewModel> snakesGameViewModelProvider;

        Provider<SnakesHubService> snakesHubProvider;

        Provider<SnakesLeaderboardViewModel> snakesLeaderboardViewModelProvider;

        Provider<SnakesLeaderboardsViewModel> snakesLeaderboardsViewModelProvider;

        Provider<SnakesProfileViewModel> snakesProfileViewModelProvider;

        Provider<TransactionsViewModel> transactionsViewModelProvider;

        Provider<WrongWayFriendlyViewModel> wrongWayFriendlyViewModelProvider;

        Provider<WrongWayHubService> wrongWayHubProvider;

        Provider<WrongWayLeaderboardViewModel> wrongWayLeaderboardViewModelProvider;

        Provider<WrongWayLeaderboardsViewModel> wrongWayLeaderboardsViewModelProvider;

        Provider<WrongWayLobbyViewModel> wrongWayLobbyViewModelProvider;

        Provider<WrongWayPlayViewModel> wrongWayPlayViewModelProvider;

        /**
         * Second setup step; it must run after the step that assigns snakesHubProvider and
         * bingoHubProvider, because those fields are read here and passed on as they stand, so a
         * null at this point ends up inside every Snakes and Bingo repository factory below. It
         * must also run before initialize3, which reads
         * defaultWrongWayLeaderboardsRepositoryProvider assigned at the end of this method.
         */
        private void initialize2(final AppModule appModule, MainApplication application) {
            // DoubleCheck makes the Castle hub a single shared instance for this component. The
            // repository and the three Castle view models below all resolve to that same hub.
            Object castleHub = DoubleCheck.provider(AppModule_CastleHubFactory.create(appModule));
            this.castleHubProvider = ((Provider)castleHub);
            // The repository factory is not wrapped in DoubleCheck, so each get() builds a new
            // repository. The view models share the hub, not the repository object.
            Object castleGameRepository = DefaultCastleGameRepository_Factory.create(((Provider)castleHub));
            this.defaultCastleGameRepositoryProvider = ((Provider)castleGameRepository);
            this.castleViewModelProvider = CastleViewModel_Factory.create(((Provider)castleGameRepository));
            this.castleBattlesViewModelProvider = CastleBattlesViewModel_Factory.create(((Provider)castleGameRepository));
            this.castleInvasionsViewModelProvider = CastleInvasionsViewModel_Factory.create(((Provider)castleGameRepository));
            // This reads the field rather than a local, so it depends on snakesHubProvider having
            // been set by an earlier step.
            Object snakesLeaderboardsRepository = DefaultSnakesLeaderboardsRepository_Factory.create(this.snakesHubProvider);
            this.defaultSnakesLeaderboardsRepositoryProvider = ((Provider)snakesLeaderboardsRepository);
            this.snakesLeaderboardsViewModelProvider = SnakesLeaderboardsViewModel_Factory.create(((Provider)snakesLeaderboardsRepository));
            // This depends on bingoHubProvider having been set by an earlier step, in the same way
            // as the Snakes hub.
            Object bingoLeaderboardsRepository = DefaultBingoLeaderboardsRepository_Factory.create(this.bingoHubProvider);
            this.defaultBingoLeaderboardsRepositoryProvider = ((Provider)bingoLeaderboardsRepository);
            this.bingoLeaderboardsViewModelProvider = BingoLeaderboardsViewModel_Factory.create(((Provider)bingoLeaderboardsRepository));
            Object snakesLeaderboardRepository = DefaultSnakesLeaderboardRepository_Factory.create(this.snakesHubProvider);
            this.defaultSnakesLeaderboardRepositoryProvider = ((Provider)snakesLeaderboardRepository);
            this.snakesLeaderboardViewModelProvider = SnakesLeaderboardViewModel_Factory.create(((Provider)snakesLeaderboardRepository));
            Object bingoLeaderboardRepository = DefaultBingoLeaderboardRepository_Factory.create(this.bingoHubProvider);
            this.defaultBingoLeaderboardRepositoryProvider = ((Provider)bingoLeaderboardRepository);
            this.bingoLeaderboardViewModelProvider = BingoLeaderboardViewModel_Factory.create(((Provider)bingoLeaderboardRepository));
            Object snakesFriendlyRepository = DefaultSnakesFriendlyGameUsersRepository_Factory.create(this.snakesHubProvider);
            this.defaultSnakesFriendlyGameUsersRepositoryProvider = ((Provider)snakesFriendlyRepository);
            this.snakesFriendlyGameUsersViewModelProvider = SnakesFriendlyGameUsersViewModel_Factory.create(((Provider)snakesFriendlyRepository));
            Object bingoFriendlyRepository = DefaultBingoFriendlyGameUsersRepository_Factory.create(this.bingoHubProvider);
            this.defaultBingoFriendlyGameUsersRepositoryProvider = ((Provider)bingoFriendlyRepository);
            this.bingoFriendlyGameUsersViewModelProvider = BingoFriendlyGameUsersViewModel_Factory.create(((Provider)bingoFriendlyRepository));
            // The WrongWay hub is also held once through DoubleCheck. All five WrongWay
            // repositories receive this one provider, either through the local or through
            // wrongWayHubProvider, which is assigned on the next line.
            Object wrongWayHub = DoubleCheck.provider(AppModule_WrongWayHubFactory.create(appModule));
            this.wrongWayHubProvider = ((Provider)wrongWayHub);
            Object wrongWayFriendlyRepository = DefaultWrongWayFriendlyRepository_Factory.create(((Provider)wrongWayHub));
            this.defaultWrongWayFriendlyRepositoryProvider = ((Provider)wrongWayFriendlyRepository);
            this.wrongWayFriendlyViewModelProvider = WrongWayFriendlyViewModel_Factory.create(((Provider)wrongWayFriendlyRepository));
            // This reads wrongWayHubProvider, so the assignment two lines up has to stay above it.
            Object wrongWayLobbyRepository = DefaultWrongWayLobbyRepository_Factory.create(this.wrongWayHubProvider);
            this.defaultWrongWayLobbyRepositoryProvider = ((Provider)wrongWayLobbyRepository);
            this.wrongWayLobbyViewModelProvider = WrongWayLobbyViewModel_Factory.create(((Provider)wrongWayLobbyRepository));
            Object wrongWayPlayRepository = DefaultWrongWayPlayRepository_Factory.create(this.wrongWayHubProvider);
            this.defaultWrongWayPlayRepositoryProvider = ((Provider)wrongWayPlayRepository);
            this.wrongWayPlayViewModelProvider = WrongWayPlayViewModel_Factory.create(((Provider)wrongWayPlayRepository));
            // Only the repository is created here. Its view model is built at the start of
            // initialize3, so the two methods have to run in this order.
            Object wrongWayLeaderboardsRepository = DefaultWrongWayLeaderboardsRepository_Factory.create(this.wrongWayHubProvider);
            this.defaultWrongWayLeaderboardsRepositoryProvider = ((Provider)wrongWayLeaderboardsRepository);
        }

        /**
         * Final setup step. It must run last because the view-model map built at its end takes the
         * current value of every view-model provider field.
         */
        private void initialize3(final AppModule appModule, MainApplication application) {
            // This uses the repository provider that initialize2 stored.
            this.wrongWayLeaderboardsViewModelProvider = WrongWayLeaderboardsViewModel_Factory.create(((Provider)this.defaultWrongWayLeaderboardsRepositoryProvider));
            Object wrongWayLeaderboardRepository = DefaultWrongWayLeaderboardRepository_Factory.create(this.wrongWayHubProvider);
            this.defaultWrongWayLeaderboardRepositoryProvider = ((Provider)wrongWayLeaderboardRepository);
            this.wrongWayLeaderboardViewModelProvider = WrongWayLeaderboardViewModel_Factory.create(((Provider)wrongWayLeaderboardRepository));
            // The map provider is stored in its field and passed to the factory in one expression.
            // The map is built only after all 24 view-model providers are assigned; a field that
            // is still null at that point goes into the map as null. DoubleCheck keeps a single
            // DaggerViewModelFactory for the component.
            this.daggerViewModelFactoryProvider = DoubleCheck.provider(DaggerViewModelFactory_Factory.create(this.mapOfClassOfAndProviderOfViewModelProvider = this
                .mapOfClassOfAndProviderOfViewModelBuilder(appModule, application)));
        }

        @AlertingUpdateListener
        private MainApplication injectMainApplication(MainApplication application) {
            // The injector is built fresh on each call and given to the application before it is
            // returned. The returned object is the same instance that was passed in.
            DaggerApplication_MembersInjector.injectAndroidInjector(application, this.dispatchingAndroidInjectorOfObject());
            return application;
        }

        /**
         * Each call creates a new DispatchingAndroidInjector. The second map, keyed by String, is
         * always empty here, so lookups go only by class.
         */
        public DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
            return DispatchingAndroidInjector_Factory.newInstance(this.mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), RegularImmutableMap.EMPTY);
        }

        /**
         * This maps each activity class to its subcomponent factory provider. Only these three
         * activities can be injected through this component.
         */
        public Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
            Provider introActivityProvider = this.introActivitySubcomponentFactoryProvider;
            Provider mainActivityProvider = this.mainActivitySubcomponentFactoryProvider;
            Provider callActivityProvider = this.callActivitySubcomponentFactoryProvider;
            // These checks throw if a provider field is still null, so this method must not be
            // called before the three subcomponent factory providers are assigned.
            CollectPreconditions.checkEntryNotNull(IntroActivity.class, introActivityProvider);
            CollectPreconditions.checkEntryNotNull(MainActivity.class, mainActivityProvider);
            CollectPreconditions.checkEntryNotNull(CallActivity.class, callActivityProvider);
            // The array alternates key and value, and the first argument is the number of pairs.
            // Three pairs give six elements, so adding an activity means raising the count and
            // appending two elements.
            return RegularImmutableMap.create(3, new Object[]{IntroActivity.class, introActivityProvider, MainActivity.class, mainActivityProvider, CallActivity.class, callActivityProvider}, null);
        }

        /**
         * This builds the class-to-provider map that DaggerViewModelFactory uses. The module and
         * application arguments are not read.
         */
        public MapProviderFactory<Class<? extends ViewModel>, ViewModel> mapOfClassOfAndProviderOfViewModelBuilder(AppModule module, MainApplication app) {
            // The expected size is 24, which matches the puts below. Keep the two in step when
            // adding or removing a view model.
            MapProviderFactory.Builder builder = MapProviderFactory.builder(24);
            // Each value is the provider held in the field at this moment. Assigning the field
            // later does not update the map.
            builder.put(TransactionsViewModel.class, this.transactionsViewModelProvider);
            builder.put(SnakesProfileViewModel.class, this.snakesProfileViewModelProvider);
            builder.put(BingoProfileViewModel.class, this.bingoProfileViewModelProvider);
            builder.put(DailyLeagueViewModel.class, this.dailyLeagueViewModelProvider);
            builder.put(SnakesClassSelectionViewModel.class, this.snakesClassSelectionViewModelProvider);
            builder.put(BingoClassSelectionViewModel.class, this.bingoClassSelectionViewModelProvider);
            builder.put(SnakesFindOpponentsViewModel.class, this.snakesFindOpponentsViewModelProvider);
            builder.put(BingoFindOpponentsViewModel.class, this.bingoFindOpponentsViewModelProvider);
            builder.put(SnakesGameViewModel.class, this.snakesGameViewModelProvider);
            builder.put(BingoGameViewModel.class, this.bingoGameViewModelProvider);
            builder.put(CastleViewModel.class, this.castleViewModelProvider);
            builder.put(CastleBattlesViewModel.class, this.castleBattlesViewModelProvider);
            builder.put(CastleInvasionsViewModel.class, this.castleInvasionsViewModelProvider);
            builder.put(SnakesLeaderboardsViewModel.class, this.snakesLeaderboardsViewModelProvider);
            builder.put(BingoLeaderboardsViewModel.class, this.bingoLeaderboardsViewModelProvider);
            builder.put(SnakesLeaderboardViewModel.class, this.snakesLeaderboardViewModelProvider);
            builder.put(BingoLeaderboardViewModel.class, this.bingoLeaderboardViewModelProvider);
            builder.put(SnakesFriendlyGameUsersViewModel.class, this.snakesFriendlyGameUsersViewModelProvider);
            builder.put(BingoFriendlyGameUsersViewModel.class, this.bingoFriendlyGameUsersViewModelProvider);
            builder.put(WrongWayFriendlyViewModel.class, this.wrongWayFriendlyViewModelProvider);
            builder.put(WrongWayLobbyViewModel.class, this.wrongWayLobbyViewModelProvider);
            builder.put(WrongWayPlayViewModel.class, this.wrongWayPlayViewModelProvider);
            builder.put(WrongWayLeaderboardsViewModel.class, this.wrongWayLeaderboardsViewModelProvider);
            builder.put(WrongWayLeaderboardViewModel.class, this.wrongWayLeaderboardViewModelProvider);
            return builder.build();
        }

        /**
         * This is the component entry point. It sets up the application's Android injector and
         * returns nothing.
         */
        @Override
        public void inject(MainApplication mainApplication) {
            this.injectMainApplication(mainApplication);
        }
    }

    /**
     * This subcomponent holds the fragment subcomponent factory providers that are available while
     * CallActivity is being injected.
     */
    public static final class CallActivitySubcomponentImpl implements ActivityBindersModule_CallActivity.CallActivitySubcomponent {

        Provider<FragmentBindersModule_AccountVerificationFragment.AccountVerificationFragmentSubcomponent.Factory> accountVerificationFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_AccountVerificationIDFragment.AccountVerificationIDFragmentSubcomponent.Factory> accountVerificationIDFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_AllSearchFragment.AllSearchFragmentSubcomponent.Factory> allSearchFragmentSubcomponentFactoryProvider;

        Provider<FragmentBindersModule_AppsFragment.AppsFragmentSubcomponent.Factory> appsFragmentSubcomponentFactoryProvider;

    }

}
