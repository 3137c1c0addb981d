/*
 * Supplier that returns a value from one of many static factory methods, with kind, fixed at
 * construction, choosing which. Each invoke call runs the chosen method again and caches nothing
 * here, so whether callers share one object or get a new one each time depends entirely on that
 * method. Kinds 0 to 27 have their own case and every other value, negatives included, goes to
 * default; the return type is Object, so callers cast the result themselves.
 */
package app.dispatch;

import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.internal.NavBackStackEntryImpl;
import androidx.savedstate.internal.SavedStateRegistryImpl;

import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.content.view.story.set.StoryFragment;
import com.drarotor.pasaj.games.miner.view.RoundedLinearProgressBar;
import com.drarotor.pasaj.games.wrongway.lobby.WrongWayLobbyFragment;
import com.drarotor.pasaj.games.wrongway.play.WrongWayPlayFragment;
import com.drarotor.pasaj.model.games.bingo.BingoFinishedGameResult;
import com.drarotor.pasaj.network.retrofit.Api;
import com.drarotor.pasaj.profile.change.account.AccountSwitcherBSDialog;
import com.drarotor.pasaj.user.achievements.thumb.AchievementThumbsAdapter;
import com.drarotor.pasaj.util.AppIconManager;
import com.drarotor.pasaj.util.prefs.TopUsernamesHelper;
import com.drarotor.pasaj.view.group.autoclick.AutoClickerDetector;

import net.gotev.uploadservice.HttpUploadTask;
import net.gotev.uploadservice.UploadService;
import net.gotev.uploadservice.protocols.binary.BinaryUploadRequest;
import net.gotev.uploadservice.schemehandlers.ContentResolverSchemeHandler;
import net.gotev.uploadservice.schemehandlers.FileSchemeHandler;

import functions.Supplier;

public final class ServiceFactory implements Supplier {
    /**
     * Selects the factory in invoke; it never changes after construction, so one instance always
     * calls the same method.
     */
    public final int kind;

    public ServiceFactory(int i) {
        this.kind = i;
    }

    @Override // functions.Supplier
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AchievementThumbsAdapter.AchievementViewHolder.initValue();
            case 1:
                return BinaryUploadRequest.a();
            case 2:
                return ViewModelLazy.a();
            case 3:
                return NavBackStackEntryImpl.c();
            case 4:
                return NavBackStackEntryImpl.b();
            case 5:
                return SavedStateRegistryImpl.b();
            case 6:
                return ContentResolverSchemeHandler.a();
            case 7:
                return FileSchemeHandler.a();
            case 8:
                return BaseRecyclerAdapter.calculatorValue();
            case 9:
                return StoryFragment.newStoryRequestValue();
            case 10:
                return WrongWayLobbyFragment.lobbyRefreshValue();
            case 11:
                return WrongWayPlayFragment.vibratorValue();
            case 12:
                // Kinds 12 to 14 each take a different service value from Api, so code needing one
                // of them must use the matching kind.
                return Api.noAuthApiServiceValue();
            case 13:
                return Api.apiServiceValue();
            case 14:
                return Api.cachingServiceValue();
            case 15:
                return AccountSwitcherBSDialog.completeValue();
            case 16:
                return AppIconManager.selectedIconValue();
            case 17:
                return TopUsernamesHelper.addedUsernameValue();
            case 18:
                return AutoClickerDetector.checkValue();
            case 19:
                return BingoFinishedGameResult.battleReportValue();
            case 20:
                return RoundedLinearProgressBar.percentageValue();
            case 21:
                // Written with its full name because the imported FileSchemeHandler used in case 7
                // already owns the simple name; the two are different classes.
                return com.drarotor.pasaj.network.upload.FileSchemeHandler.handleRequestValue();
            case 22:
                // Kinds 22 to 28 and the default each call one method on the
                // net.gotev.uploadservice classes HttpUploadTask or UploadService.
                return HttpUploadTask.j();
            case 23:
                return UploadService.h();
            case 24:
                return UploadService.b();
            case 25:
                return UploadService.c();
            case 26:
                return UploadService.j();
            case 27:
                return UploadService.l();
            case 28:
                return UploadService.f();
            // Any kind outside 0 to 27 lands here, so an unlisted code still returns
            // UploadService.k() rather than throwing.
            default:
                return UploadService.k();
        }
    }
}
