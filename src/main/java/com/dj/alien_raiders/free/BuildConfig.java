package com.dj.alien_raiders.free;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
