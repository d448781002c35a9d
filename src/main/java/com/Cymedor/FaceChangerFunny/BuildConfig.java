package com.Cymedor.FaceChangerFunny;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
