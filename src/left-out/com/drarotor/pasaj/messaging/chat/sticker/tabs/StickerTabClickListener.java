/*
 * Dispatches a click either to the emoji holder's selection handler or to the sticker-pack title
 * holder's remove handler, passing the holder, the bound item and the clicked view.
 */
package com.drarotor.pasaj.messaging.chat.sticker.tabs;

import android.view.View;

import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder;
import com.drarotor.pasaj.model.im.sticker.StickerPack;

public final class StickerTabClickListener implements View.OnClickListener {
    public final int kind;  // 0 = emoji holder, otherwise sticker pack title holder
    public final BaseBindingViewHolder holder;
    public final Object item;

    public StickerTabClickListener(BaseBindingViewHolder holder, Object item, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            // Holder and item are cast per branch, so kind must agree with them: 0 needs an
            // EmojiViewHolder with a String, any other value a TitleViewHolder with a StickerPack.
            case 0: EmojiAdapter.EmojiViewHolder.selectEmoji((EmojiAdapter.EmojiViewHolder) holder, (String) item, v); break;
            default: StickersAdapter.TitleViewHolder.onRemoveClick((StickersAdapter.TitleViewHolder) holder, (StickerPack) item, v);
        }
    }
}
