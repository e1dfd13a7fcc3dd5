package com.cytatro.inews.base;

import com.cytatro.inews.user.UserCenter;

/**
 * Host setup: Fresco's SoLoader needs a native library folder, which Robolectric leaves null; and each test is a new
 * process, so the login held in memory by the last one is dropped before the app reads its own.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        // Both run before super.onCreate, so what App sets up sees the library folder and no
        // login.
        getApplicationInfo().nativeLibraryDir = getCacheDir().getPath();
        UserCenter.getInstance().setUserInfo(null);
        super.onCreate();
    }
}
