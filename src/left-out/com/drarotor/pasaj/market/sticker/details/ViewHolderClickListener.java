/*
 * Routes a click to one of two list holders, picked by the id fixed at construction: id 0 passes
 * the header holder and its sticker pack details to the header's static dispatcher, and any other
 * id casts the item to a String for the sticker holder's dispatcher.
 */
package com.drarotor.pasaj.market.sticker.details;

import android.view.View;

import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.model.market.stickerpack.StickerPackDetails;

public final class ViewHolderClickListener implements View.OnClickListener {
    public final int id;
    public final BaseViewHolder holder;
    public final Object item;

    public ViewHolderClickListener(BaseViewHolder baseViewHolder, Object obj, int i) {
        this.id = i;
        this.holder = baseViewHolder;
        this.item = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                StickerPackDetailsAdapter.HeaderViewHolder.dispatchClick((StickerPackDetailsAdapter.HeaderViewHolder) this.holder, (StickerPackDetails) this.item, view);
                return;
            default:
                ((StickerPackDetailsAdapter.StickerViewHolder) this.holder).dispatchClick((String) this.item, view);
                return;
        }
    }
}
