package com.drarotor.pasaj.component.activity.main;

import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.market.offer.PersonalizedOfferBSDialog;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import server.Online;
import server.Push;

/**
 * An offer the server replaces and then withdraws, pushed to the app's own socket while its sheet is open on the main
 * screen (OfferPurchaseTest opens it): the replaced offer refreshes the open sheet, the withdrawn one closes it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalizedOfferPushTest {
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    private static String offer(String description) {
        return "{\"i\":\"o7\",\"t\":2,\"h\":\"Coins for you\",\"d\":\"" + description + "\",\"c\":1,\"pp\":\"-1\",\"e\":"
                + (System.currentTimeMillis() / 1000 + 3600) + ",\"co\":[{\"op\":100,\"sp\":60,\"sku\":1,\"c\":500}]}";
    }

    /** The texts of the sheet's information row. */
    private static List<String> info(PersonalizedOfferBSDialog sheet) {
        RecyclerView list = sheet.requireDialog().findViewById(R.id.recycler);
        return OnMain.texts(OnMain.row(list, 0));
    }

    /** Draws the sheet's window (a dialog has a window of its own, which the main screen's does not hold) into a PNG file. */
    private static void screenshot(PersonalizedOfferBSDialog sheet, File file) throws IOException {
        View root = sheet.requireDialog().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void aReplacedOfferRefreshesItsOpenSheet_andAWithdrawnOneClosesIt() throws Exception {
        run = AppRun.start(true);
        SocialStandIn.on(run.backend).register("09120000072", "mina");
        MainActivity main = OnMain.logIn(run, "09120000072");
        AppRun.await(() -> Online.is(run.backend, "mina"), 20000); // the app's socket is up
        Push.to(run.backend, "mina", "Market.showOffer", offer("Half price today"));
        AppRun.await(() -> OnMain.shown(main, PersonalizedOfferBSDialog.class) != null, 20000);
        PersonalizedOfferBSDialog sheet = OnMain.shown(main, PersonalizedOfferBSDialog.class);
        AppRun.await(() -> info(sheet).contains("Half price today"), 20000);

        Push.to(run.backend, "mina", "Market.replaceOffer", offer("Two for one"));
        AppRun.await(() -> info(sheet).contains("Two for one"), 20000);
        assertSame(sheet, OnMain.shown(main, PersonalizedOfferBSDialog.class));
        screenshot(sheet, new File("target/offer-replaced.png"));

        Push.to(run.backend, "mina", "Market.withdrawOffer", "{\"i\":\"o7\"}");
        AppRun.await(() -> OnMain.shown(main, PersonalizedOfferBSDialog.class) == null, 20000);
    }
}
