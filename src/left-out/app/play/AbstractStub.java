/*
 * Abstract BinderBase subclass that implements ClickHandler. Its constructor passes null and 0 to
 * the superclass.
 */
package app.play;

import app.binder.BinderBase;

public abstract class AbstractStub extends BinderBase implements ClickHandler {
    public static final int DEFAULT_FLAGS;

    protected AbstractStub() {
        super(null, 0);
    }

    static {
        DEFAULT_FLAGS = 0;
    }
}
