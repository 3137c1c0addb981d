/*
 * Click listener shared by two lists: the Ludo token skin list and the interface settings icon
 * list. Each constructor fixes type, and onClick casts holder and item back to that list's types
 * before passing them on with the selected flag and the clicked view.
 */
package com.drarotor.pasaj.games.ludo.customization.token;

import android.os.Parcelable;
import android.view.View;

import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder;
import com.drarotor.pasaj.model.games.ludo.LudoTokenSkin;
import com.drarotor.pasaj.model.profile.rankperks.icon.AppIcon;
import com.drarotor.pasaj.profile.options.setting.ui.UserInterfaceSettingsIconsAdapter;

public final class TokenSkinClickListener implements View.OnClickListener {
    public final int type;
    public final BaseBindingViewHolder holder;
    public final Parcelable item;
    public final boolean selected;

    /**
     * Type 0 constructor: holder and item stay a SkinViewHolder and a LudoTokenSkin, which is what
     * the casts in onClick rely on.
     */
    public TokenSkinClickListener(LudoTokenCustomizationSkinAdapter.SkinViewHolder holder, LudoTokenSkin item, boolean selected) {
        this.type = 0;
        this.holder = holder;
        this.item = item;
        this.selected = selected;
    }

    /**
     * Type 1 constructor for the icon list; here selected is passed first.
     */
    public TokenSkinClickListener(boolean selected, UserInterfaceSettingsIconsAdapter.IconViewHolder holder, AppIcon item) {
        this.type = 1;
        this.selected = selected;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: LudoTokenCustomizationSkinAdapter.SkinViewHolder.onSkinClicked((LudoTokenCustomizationSkinAdapter.SkinViewHolder) holder, (LudoTokenSkin) item, selected, v);break;
            default: UserInterfaceSettingsIconsAdapter.IconViewHolder.onIconClick(selected, (UserInterfaceSettingsIconsAdapter.IconViewHolder) holder, (AppIcon) item, v);break;
        }
    }
}
