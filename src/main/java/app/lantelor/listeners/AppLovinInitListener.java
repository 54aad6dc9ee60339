package app.lantelor.listeners;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.alrolio.lantelor.MainActivity;

public final class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        // AppLovin SDK is initialized
        MainActivity.sdkInitialized = true;

    }
}
