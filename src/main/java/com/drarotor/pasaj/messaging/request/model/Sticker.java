/*
 * Defines the sticker request model: it builds the getList request and turns the server's replies
 * into Caller lambdas that update the local database first and then, when run, feed a
 * Sticker.Presenter. loadList stores the full pack and sticker lists and marks the "StickerPacks"
 * batch finished. removePack acts only after that mark exists, while addPack stores whatever packs
 * arrive. The public static send methods reach the same presenter calls directly through the
 * private helpers.
 */
package com.drarotor.pasaj.messaging.request.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.android.exoplayer2.n1_2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotor.pasaj.data.DB;
import com.drarotor.pasaj.data.messaging.daos.StickerPacksDao;
import com.drarotor.pasaj.data.messaging.entities.StickerPack;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.model.im.sticker.Stickers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@Keep
public class Sticker extends Model<Sticker.Presenter, Sticker.NotificationOnlyPresenter> {
    /**
     * showErrorMessage is not declared here; it is inherited from Model.Presenter.
     */
    public interface Presenter extends Model.Presenter {
        void addStickerPacks(long key, @NonNull Stickers packs, @NonNull List<Integer> recentPackIds);

        void loadStickerList(@NonNull List<StickerPack> packs, @NonNull List<com.drarotor.pasaj.data.messaging.entities.Sticker> stickers);

        void removeStickerPack(int packId, @NonNull Stickers stickers, int position);
    }

    /**
     * Adds no methods; it fills the second type parameter of Model.
     */
    public interface NotificationOnlyPresenter extends Presenter {
    }

    public static class Api {
        static final String GET_LIST = "getList";
    }

    public static void sendErrorMessage(Object errorMessage, Sticker.Presenter presenter) {
        showErrorMessageTo(errorMessage, presenter);
    }

    public static void sendStickerList(List packs, List stickers, Sticker.Presenter presenter) {
        loadStickerListTo(packs, stickers, presenter);
    }

    /**
     * removal must hold a Stickers at index 0 and an Integer position at index 1, because that is
     * how removeStickerPackFrom unpacks it.
     */
    public static void sendStickerPackRemoval(int packId, Object[] removal, Sticker.Presenter presenter) {
        removeStickerPackFrom(packId, removal, presenter);
    }

    public static void sendStickerPacksAdded(long key, Stickers packs, ArrayList ids, Sticker.Presenter presenter) {
        addStickerPacksTo(key, packs, ids, presenter);
    }

    /**
     * Passes the action name, the number 4000 and Sticker.class to n1_2.buildActionRequest.
     */
    public static WebSocketRequest getList() {
        return n1_2.buildActionRequest(Api.GET_LIST, 4000, Sticker.class);
    }

    private static void addStickerPacksTo(long key, Stickers packs, List ids, Sticker.Presenter presenter) {
        presenter.addStickerPacks(key, packs, ids);
    }

    private static void showErrorMessageTo(Object errorMessage, Sticker.Presenter presenter) {
        presenter.showErrorMessage(errorMessage);
    }

    private static void loadStickerListTo(List packs, List stickers, Sticker.Presenter presenter) {
        presenter.loadStickerList(packs, stickers);
    }

    private static void removeStickerPackFrom(int packId, Object[] removal, Sticker.Presenter presenter) {
        // removal[1] is unboxed to int here, so a shorter array or another element type throws.
        presenter.removeStickerPack(packId, (Stickers) removal[0], (int) removal[1]);
    }

    /**
     * The error JSON becomes a message through getErrorMessage when the Caller is built, so
     * running the Caller only shows it.
     */
    public Caller<Presenter> getListFailed(long key, JSONObject payload, JSONObject error) {
        Object errorMessage = getErrorMessage(error);
        return presenter -> showErrorMessageTo(errorMessage, presenter);
    }

    /**
     * If the StickerPacks batch is already finished, returns null without touching the database.
     * Otherwise parses "sp" into StickerPack entities and "s" into Sticker entities, blanks
     * missing emojis, saves both lists and marks the batch finished. It then returns a Caller that
     * loads the parsed lists into the presenter.
     */
    public Caller<Presenter> loadList(long key, JSONObject payload, long freshCount, boolean isPure) {
        // Runs before the batch check, so the early null return still clears the handler for key.
        Model.removeErrorHandler(key);
        if (DB.getInstance().loadedBatchesDao().hasReachedLast("StickerPacks"))
            return null;
        Gson gson = n1_2.createGson();
        List stickerPacks = gson.fromJson(payload.optJSONArray("sp").toString(), TypeToken.getParameterized(List.class, StickerPack.class).getType());
        List<com.drarotor.pasaj.data.messaging.entities.Sticker> stickers = gson.fromJson(payload.optJSONArray("s").toString(), TypeToken.getParameterized(List.class, com.drarotor.pasaj.data.messaging.entities.Sticker.class).getType());
        normalizeStickerEmojis(stickers);

        DB.getInstance().stickerPacksDao().insertAll(stickerPacks);
        DB.getInstance().stickersDao().insertAll(stickers);

        // Runs only after both inserts, so if parsing or an insert throws, the batch is not
        // finalized.
        DB.getInstance().loadedBatchesDao().finalize("StickerPacks");

        // The freshly parsed packs and stickers go to the presenter.
        return presenter -> loadStickerListTo(stickerPacks, stickers, presenter);
    }

    /**
     * Returns null unless the batch is finished. Otherwise deletes pack "i", its stickers and its
     * recent stickers, then calls disposeStickers. If neither delete removed a row, for example 0
     * + 0 for an id not stored, it returns null. If something was removed, removeFromList supplies
     * the Stickers and position for the presenter.
     */
    public Caller<Presenter> removePack(long key, JSONObject payload, long freshCount, boolean isPure) {
        Model.removeErrorHandler(key);
        if (!DB.getInstance().loadedBatchesDao().hasReachedLast("StickerPacks"))
            return null;
        // optInt returns 0 when "i" is missing or not numeric, so such a payload targets pack id
        // 0.
        int packId = payload.optInt("i");
        int removedPackCount = DB.getInstance().stickerPacksDao().remove(packId);
        int removedStickerCount = DB.getInstance().stickersDao().remove(packId);
        DB.getInstance().stickersDao().removeRecentStickersByPackId(packId);
        StickerPacksDao.disposeStickers();
        if (removedPackCount + removedStickerCount == 0) return null;

        // The array returned here must match the layout removeStickerPackFrom expects: Stickers
        // first, then the position.
        Object[] removal = DB.getInstance().stickerPacksDao().removeFromList(packId);
        return presenter -> removeStickerPackFrom(packId, removal, presenter);
    }

    /**
     * Gets its Gson from n1_2.removeErrorHandlerAndCreateGson with key, then parses "sp" and "s"
     * as loadList does, but with no batch check. Pack ids are collected in payload order.
     */
    public Caller<Presenter> addPack(long key, JSONObject payload, long freshCount, boolean isPure) {
        Gson gson = n1_2.removeErrorHandlerAndCreateGson(key);
        List stickerPacks = gson.fromJson(payload.optJSONArray("sp").toString(), TypeToken.getParameterized(List.class, StickerPack.class).getType());
        List<com.drarotor.pasaj.data.messaging.entities.Sticker> stickers = gson.fromJson(payload.optJSONArray("s").toString(), TypeToken.getParameterized(List.class, com.drarotor.pasaj.data.messaging.entities.Sticker.class).getType());
        normalizeStickerEmojis(stickers);

        ArrayList<Integer> ids = new ArrayList<>(stickerPacks.size());
        for (Object stickerPack : stickerPacks) {
            ids.add(((StickerPack) stickerPack).getId());
        }
        // Queried before insertAll, so the answer reflects the table before these packs are
        // written. The copy keeps ids apart from whatever the DAO does with its argument.
        List<Integer> useWithoutSaveIds = DB.getInstance().stickerPacksDao().getNotPresentIds(new ArrayList<>(ids));
        DB.getInstance().stickerPacksDao().insertAll(stickerPacks);
        DB.getInstance().stickersDao().insertAll(stickers);
        Stickers packs;
        // If some ids were new, only those are added to the list. If all were present,
        // disposeStickers runs and every id is added. Example: ids [3, 7] with only 7 stored gives
        // addToList([3]); with both stored, disposeStickers runs and then addToList([3, 7]).
        if (!useWithoutSaveIds.isEmpty()) {
            packs = DB.getInstance().stickerPacksDao().addToList(useWithoutSaveIds);
        } else {
            StickerPacksDao.disposeStickers();
            packs = DB.getInstance().stickerPacksDao().addToList(new ArrayList<>(ids));
        }

        // A separate copy of every payload id, new or not, captured by the returned lambda.
        ArrayList<Integer> recentPackIds = new ArrayList<>(ids);
        return presenter -> presenter.addStickerPacks(key, packs, recentPackIds);
    }

    /**
     * Replaces a null emoji with "" on each non-null sticker and skips a null list or null
     * elements. loadList and addPack call it before insertAll, so stickers stored through them
     * carry no null emoji.
     */
    private static void normalizeStickerEmojis(List<com.drarotor.pasaj.data.messaging.entities.Sticker> stickers) {
        if (stickers == null) return;

        for (com.drarotor.pasaj.data.messaging.entities.Sticker sticker : stickers) {
            if (sticker != null && sticker.getEmoji() == null) {
                sticker.setEmoji("");
            }
        }
    }
}
