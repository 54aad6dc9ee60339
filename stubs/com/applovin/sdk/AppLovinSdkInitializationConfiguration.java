// Stand-in for the AppLovin MAX SDK, which serves no real ads here (see README.md).
package com.applovin.sdk;

import android.content.Context;

/**
 * Stand-in for the AppLovin SDK, serving no real ads: the initialisation configuration that
 * MainActivity builds. The stand-in needs neither the key nor the provider.
 */
public final class AppLovinSdkInitializationConfiguration {
    private AppLovinSdkInitializationConfiguration() {
    }

    /**
     * The key, the context and later the mediation provider are all dropped, unlike the real
     * builder.
     */
    public static Builder builder(String sdkKey, Context context) {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {
        }

        public Builder setMediationProvider(String mediationProvider) {
            return this;
        }

        public AppLovinSdkInitializationConfiguration build() {
            return new AppLovinSdkInitializationConfiguration();
        }
    }
}
