/*
 * Exposes one shared instance through a static field, and the private constructor prevents
 * creating any other.
 */
package com.drarotor.pasaj.component.fragment.timeline.player;

import hf.r_2;

import rb.s_2;

@s_2
public final class HlsHelperClass {
    @r_2
    public static final HlsHelperClass INSTANCE = new HlsHelperClass();

    private HlsHelperClass() {
    }
}
