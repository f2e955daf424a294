package com.braterix;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
