// Stand-in for the AppLovin MAX SDK, which serves no real ads here (see README.md).
package com.applovin.sdk;

/**
 * Stand-in for the AppLovin SDK, serving no real ads: the mediation provider name.
 */
public final class AppLovinMediationProvider {
    public static final String MAX = "max";

    private AppLovinMediationProvider() {
    }
}
