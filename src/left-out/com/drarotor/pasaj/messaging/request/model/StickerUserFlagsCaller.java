/*
 * Holds an int id and an untyped payload and, by kind, forwards them either to a Sticker removal
 * handler or to a User flags handler.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.user.UserFlags;

public final class StickerUserFlagsCaller implements Model.Caller {

    public final int id;
    public final Object payload;
    public final int kind;

    public StickerUserFlagsCaller(int id, Object payload, int kind) {
        this.kind = kind;
        this.id = id;
        this.payload = payload;
    }

    @Override
    public final void run(WebSocketBaseContract.Presenter presenter) {
        switch (kind) {
            case 0:
                // Kind 0 needs an Object[] payload; any other kind reads the same field as
                // UserFlags.
                Sticker.sendStickerPackRemoval(id, (Object[])payload, (Sticker.Presenter)presenter);
                break;
            default:
                User.sendUserFlagsChanged(id, (UserFlags)payload, (User.Presenter)presenter);
                break;
        }
    }
}
