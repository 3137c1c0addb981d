package com.drarotor.pasaj.logger;

public final class R {
    private R() {}
}
