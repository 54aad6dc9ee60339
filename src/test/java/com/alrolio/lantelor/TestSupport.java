package com.alrolio.lantelor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** What the tests share: the replacement backend, waiting for its answers, and a VPN. */
public final class TestSupport {

    private TestSupport() {
    }

    /** The replacement backend, on the port the app's base URLs name. Stop it after the test. */
    public static BackendServer startBackend() {
        return BackendServer.start(BackendServer.DEFAULT_PORT);
    }

    /** Runs the main looper until the condition holds, as Volley's answers arrive on it. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The start of the app's usual error toast ("something went wrong"). */
    public static final String ERROR = "কোনো সমস্যা হয়েছে!!";

    /** Waits for the next screen the activity starts, as Volley's answers arrive. */
    public static Intent nextStarted(Activity activity) {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    public static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** The text a TextView (or a button) shows. */
    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Makes the active network a VPN one (or a plain one) and tells the screens about it. */
    public static void setVpn(boolean on) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(on ? NetworkCapabilities.TRANSPORT_VPN : NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs a user in as the login screen would leave it. */
    public static void loggedIn(String mobile, String password) {
        MainActivity.phoneNumber = mobile;
        MainActivity.password = password;
        MainActivity.accountActive = true;
        RuntimeEnvironment.getApplication().getSharedPreferences("isAlreadyAccountLoggedIn", 0).edit()
                .putString("isAlreadyAccountLoggedIn", "Yes").putString("phoneNumber", mobile)
                .putString("password", password).commit();
    }
}
