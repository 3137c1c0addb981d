package com.drarotor.pasaj.user;

import androidx.appcompat.app.AppCompatActivity;

import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.market.offer.PersonalizedOfferBSDialog;

/**
 * A host activity for the social screens' dialogs: it answers the listeners their host, the main
 * screen, answers (a dialog without its host's listener closes itself).
 */
public class SocialHost extends AppCompatActivity implements BaseFragment.AuthorizeListener, PersonalizedOfferBSDialog.Listener {
    @Override
    public void showUnauthorized() {
    }

    @Override
    public void downloadMarket(int marketId) {
    }
}
