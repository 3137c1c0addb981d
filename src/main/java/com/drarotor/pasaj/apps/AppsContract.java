/*
 * Contract between the apps screen and its WebSocket presenter: the presenter fetches a showcase
 * page after a cursor, and the view returns Runnables that apply a full showcase or an appended
 * games page.
 */
package com.drarotor.pasaj.apps;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.apps.Apps;

public interface AppsContract {
    interface Presenter extends WebSocketBaseContract.Presenter{
        void getAppsShowcase(String getNewAppsAfter);
    }

    interface View extends WebSocketBaseContract.View {
        Runnable loadShowcase(Apps appsShowcase);
        Runnable loadMoreGames(Apps appsShowcase);
    }
}
