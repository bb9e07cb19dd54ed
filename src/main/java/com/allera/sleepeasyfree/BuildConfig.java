package com.allera.sleepeasyfree;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
