package com.fentelor;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
