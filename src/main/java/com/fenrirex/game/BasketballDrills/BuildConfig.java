package com.fenrirex.game.BasketballDrills;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
