package com.drarotor.pasaj.user.suggestion;

import static org.junit.Assert.assertEquals;

import android.widget.MultiAutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.model.UsernameTypes;
import com.drarotor.pasaj.user.SocialHost;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Mention and tag suggestions while writing a caption (SuggestionsViewHelper over a text box, as NewPostFragment sets it up). */
@RunWith(RobolectricTestRunner.class)
public class SuggestionsTest {
    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void typingAfterAtSuggestsUsers_andAfterHashSuggestsTags() throws Exception {
        standIn = SocialStandIn.start();
        standIn.register("09120000021", "bob");
        standIn.register("09120000011", "mina");
        standIn.post("09120000021", "dawn at the #seaside", 0);
        standIn.signIn("09120000011");
        AppCompatActivity host = Robolectric.buildActivity(SocialHost.class).setup().get();
        SuggestionsViewHelper helper = new SuggestionsViewHelper(new SuggestionsViewHelper.Listener() {
            @NonNull
            @Override
            public RequestManager getImageRequestManager() {
                return Glide.with(host);
            }

            @Override
            public boolean isAdded() {
                return true;
            }
        }, false);
        MultiAutoCompleteTextView caption = new MultiAutoCompleteTextView(host);
        host.setContentView(caption);
        helper.setupAutoComplete(caption);

        caption.setText("sunset with @bo");
        AppRun.await(() -> !helper.getSuggestions().isEmpty(), 20000);
        assertEquals("bob", helper.getSuggestions().get(0).getUsername());

        caption.setText("sunset #sea");
        AppRun.await(() -> !helper.getSuggestions().isEmpty() && UsernameTypes.TAG.is(helper.getSuggestions().get(0).getType()), 20000);
        assertEquals("#seaside", helper.getSuggestions().get(0).getTag());
    }
}
