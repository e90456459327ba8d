package com.aldeto.kornain.beauty.scanner;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
