/*
 * Bundles an id, a raw ArrayList of items and a JSONObject, then on run passes all three unchanged
 * to one of eight list-loading handlers in Club, Contact or Group, selected by kind.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

import java.util.ArrayList;

import org.json.JSONObject;

public final class GroupListJsonCaller implements Model.Caller {

    public final long id;
    /**
     * Raw list with no element type, so the handler decides what the elements are. Only the
     * reference is final; whoever holds the list can still change it.
     */
    public final ArrayList items;
    public final JSONObject json;
    public final int kind;

    public GroupListJsonCaller(long id, ArrayList items, JSONObject json, int kind) {
        this.kind = kind;
        this.id = id;
        this.items = items;
        this.json = json;
    }

    @Override
    public final void run(WebSocketBaseContract.Presenter presenter) {
        // Kinds 0-3 need a Club.Presenter and 4-5 a Contact.Presenter; 6 and every other value
        // need a Group.Presenter. A presenter of the wrong interface throws ClassCastException
        // before any handler runs.
        switch (kind) {
            case 0:
                Club.dispatchListLoaded(id, items, json, (Club.Presenter)presenter);
                break;
            case 1:
                Club.dispatchMoreListLoaded(id, items, json, (Club.Presenter)presenter);
                break;
            case 2:
                Club.dispatchOtherListLoaded(id, items, json, (Club.Presenter)presenter);
                break;
            case 3:
                Club.dispatchMoreOtherListLoaded(id, items, json, (Club.Presenter)presenter);
                break;
            case 4:
                Contact.dispatchAppendToList(id, items, json, (Contact.Presenter)presenter);
                break;
            case 5:
                Contact.dispatchLoadList(id, items, json, (Contact.Presenter)presenter);
                break;
            case 6:
                Group.dispatchListAppended(id, items, json, (Group.Presenter)presenter);
                break;
            default:
                Group.dispatchListLoaded(id, items, json, (Group.Presenter)presenter);
                break;
        }
    }
}
