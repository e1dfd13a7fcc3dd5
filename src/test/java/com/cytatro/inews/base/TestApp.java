package com.cytatro.inews.base;

/**
 * Host setup: Fresco's SoLoader needs a native library folder, which Robolectric leaves null.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = getCacheDir().getPath();
        super.onCreate();
    }
}
