/*
 * Static helpers for the earn screens. A cooldown stores an absolute wall-clock deadline per key
 * in the "cooldowns" preferences: startCooldown writes it, getRemainingTime subtracts the current
 * time, and isLocked tests for a positive remainder. parseDuration turns duration strings into the
 * millisecond lengths startCooldown takes. shuffleForRound keeps a round's question order stable
 * across reopenings by storing its random seed.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.core.content.ContextCompat;

import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Colour lookup, the VPN check behind the bonus rewards, each quiz round's question order, and the
 * cooldowns that lock each earn screen. A cooldown is a deadline kept in SharedPreferences under
 * the screen's key, so it outlives the screen.
 */
public final class AppUtils {

    public static final String COOLDOWNS = "cooldowns";

    private AppUtils() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /** True when the active network runs through a VPN. */
    public static boolean isVpnActive(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    /**
     * Parses a duration such as "30s", "1m", "2h" or "1d" into milliseconds.
     */
    public static long parseDuration(String duration) {
        String value = duration.trim();
        // Everything before the last character is the number and the last character is the unit,
        // so "90m" gives 90 × 60,000 = 5,400,000. An empty string makes substring throw, and a
        // bare "m" makes parseLong throw NumberFormatException. Units are case-sensitive, so "1H"
        // reaches the default branch.
        long amount = Long.parseLong(value.substring(0, value.length() - 1));
        switch (value.charAt(value.length() - 1)) {
            case 's':
                return amount * 1000L;
            case 'm':
                return amount * 60_000L;
            case 'h':
                return amount * 3_600_000L;
            case 'd':
                return amount * 86_400_000L;
            default:
                throw new NumberFormatException("Unknown duration unit: " + duration);
        }
    }

    /**
     * Shuffles a screen's questions in the order its preferences keep for the whole round, so a
     * screen reopened with count answered goes on with the next question; count 0 starts a new order.
     */
    public static void shuffleForRound(List<?> questions, SharedPreferences prefs, int count) {
        // The seed is written back even when reused. The same seed over a list built in the same
        // order gives the same permutation, so after 3 answers a reopened screen reshuffles
        // identically and position 3 comes next.
        long seed = count == 0 ? new Random().nextLong() : prefs.getLong("questionSeed", 0);
        prefs.edit().putLong("questionSeed", seed).apply();
        Collections.shuffle(questions, new Random(seed));
    }

    /** Starts a cooldown of the given length under key; a later call replaces the earlier one. */
    public static void startCooldown(Context context, long duration, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(COOLDOWNS, Context.MODE_PRIVATE).edit();
        editor.putLong(key, System.currentTimeMillis() + duration);
        editor.apply();
    }

    /** Milliseconds left of the cooldown under key; zero or less when none is running. */
    public static long getRemainingTime(Context context, String key) {
        // A key never started reads as deadline 0, which gives a large negative remainder, so that
        // key is never locked.
        long deadline = context.getSharedPreferences(COOLDOWNS, Context.MODE_PRIVATE).getLong(key, 0L);
        return deadline - System.currentTimeMillis();
    }

    public static boolean isLocked(Context context, String key) {
        // Strictly positive, so at the deadline itself the screen is already unlocked.
        return getRemainingTime(context, key) > 0;
    }
}
