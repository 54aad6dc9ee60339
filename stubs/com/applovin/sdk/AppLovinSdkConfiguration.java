// Stand-in for the AppLovin MAX SDK, which serves no real ads here (see README.md).
package com.applovin.sdk;

/**
 * Stand-in for the AppLovin SDK, serving no real ads: the configuration handed to
 * SdkInitializationListener; the app reads nothing from it.
 */
public final class AppLovinSdkConfiguration {
    /**
     * Holds no data, unlike the real class.
     */
    AppLovinSdkConfiguration() {
    }
}
