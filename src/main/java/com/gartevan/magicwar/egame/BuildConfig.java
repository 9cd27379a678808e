package com.gartevan.magicwar.egame;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
