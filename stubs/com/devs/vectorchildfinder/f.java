// Stand-in for com.devs:vectorchildfinder, which the registry does not serve: one named path of a vector
// drawable, under the short name the app's Java callers use. e is the fill colour, c the stroke colour
// (0 = not drawn); VectorDrawableCompat.VFullPath is the same path under its long name.
package com.devs.vectorchildfinder;

public class f {
    public int e;
    public int c;
}
