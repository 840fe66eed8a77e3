/*
 * Keeps the running Application in a static field assigned in onCreate, so code holding no
 * Context, such as ImageLoaderUtils, can reach resources; getApp returns null before onCreate
 * runs.
 */
package com.telbedor.goldenratio;

import android.app.Application;

/**
 * The application object, kept so that views outside an Activity can reach it.
 */
public class App extends Application {
    private static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    public static App getApp() {
        return app;
    }

    /**
     * Width of the screen in pixels.
     */
    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }
}
