// Stand-in for the AppLovin MAX SDK, which serves no real ads here (see README.md).
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AppLovin SDK, serving no real ads. Written from the app's calls only:
 * initialising always reports success on the main looper.
 */
public final class AppLovinSdk {
    private static AppLovinSdk instance;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private AppLovinSdk() {
    }

    public static AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    /**
     * The configuration is ignored and success is always posted, whereas the real SDK initialises
     * with the given SDK key.
     */
    public void initialize(AppLovinSdkInitializationConfiguration config, final SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSdkInitialized(new AppLovinSdkConfiguration());
            }
        });
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        getInstance(context).initialize(null, listener);
    }
}
