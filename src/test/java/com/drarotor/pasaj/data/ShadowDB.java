package com.drarotor.pasaj.data;

import static org.robolectric.util.reflector.Reflector.reflector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * In a run begun behind the signature check, DB.getInstance opens the signed-in user's database with the
 * test's key (TestDatabase) the moment the app first asks for it, from whichever thread asks, as it opens
 * with the check's key on a device; otherwise it is DB's own (robolectric.properties names this shadow).
 */
@Implements(DB.class)
public class ShadowDB {
    @Implementation
    protected static PatoghDB getInstance(boolean nullOnError) {
        if (TestDatabase.opensOnDemand) TestDatabase.openWhenSignedIn();
        return reflector(Reflected.class).getInstance(nullOnError);
    }

    @ForType(DB.class)
    interface Reflected {
        @Static
        @Direct
        PatoghDB getInstance(boolean nullOnError);
    }
}
