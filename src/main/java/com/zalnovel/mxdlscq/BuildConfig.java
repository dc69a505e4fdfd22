package com.zalnovel.mxdlscq;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
