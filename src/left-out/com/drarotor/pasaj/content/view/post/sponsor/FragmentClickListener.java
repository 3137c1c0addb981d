/*
 * Sends a click to one of four screens' handlers, chosen by index, along with the stored flag and
 * the clicked view. The target is kept as Object and is cast only when a click arrives, so a
 * target that doesn't match its index fails at click time, not when the listener is built.
 */
package com.drarotor.pasaj.content.view.post.sponsor;

import android.view.View;

import com.drarotor.pasaj.component.fragment.BaseBindingFragment;
import com.drarotor.pasaj.games.ludo.customization.token.LudoTokenCustomizationSkinAdapter;
import com.drarotor.pasaj.profile.ProfileFragment;
import com.drarotor.pasaj.profile.inventory.InventoryFragment;

// Shared click handler; index selects which target type and handler are used.
public final class FragmentClickListener implements View.OnClickListener {
    public final int index;
    public final boolean flag;
    public final Object target;

    /**
     * The parameter order differs from the other constructor, but both store the same three
     * values.
     */
    public FragmentClickListener(boolean flag, BaseBindingFragment target, int index) {
        this.index = index;
        this.flag = flag;
        this.target = target;
    }

    public FragmentClickListener(Object target, boolean flag, int index) {
        this.index = index;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void onClick(View v) {
        // Index 0 goes to PostSponsorshipFragment, 1 to a skin view holder and 2 to
        // ProfileFragment. Index 3 and any other value fall to InventoryFragment.
        switch (index) {
            case 0: {
                ((PostSponsorshipFragment) (target)).onToggleClick(flag, v);
                break;
            }

            case 1: {
                LudoTokenCustomizationSkinAdapter.SkinViewHolder.onSkinClick((LudoTokenCustomizationSkinAdapter.SkinViewHolder) (target), flag, v);
                break;
            }

            case 2: {
                ProfileFragment.onProfileButtonClick(flag, (ProfileFragment) target, v);
                break;
            }

            default: {
                InventoryFragment.onInventoryButtonClick(flag, (InventoryFragment) target, v);
                break;
            }
        }

    }
}
