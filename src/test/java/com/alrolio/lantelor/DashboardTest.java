/*
 * Tests the logged-in dashboard against a backend account holding 345. It covers the balance and
 * task points, the notice dialog, version-check updates, the target of every tile and drawer item,
 * the exit dialog, the offline dialog and the developer-mode or root sheet. One test counts Volley
 * NetworkDispatcher threads to show that opening several screens reuses a single request queue.
 * setUp gives each test its own backend and login, and first resets MainActivity's statics, which
 * every instance in the run shares.
 */
package com.alrolio.lantelor;

import static com.alrolio.lantelor.LoginTest.PHONE;
import static com.alrolio.lantelor.TestSupport.assertOpens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.NetworkDispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import app.lantelor.listeners.RootDialogClickListener;
import app.lantelor.listeners.VersionCheckListener;
import backend.BackendServer;

/** The dashboard (MainActivity) of a logged-in user against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        // A fresh backend per test, stopped in tearDown; the account's 345 is the figure the
        // balance test expects.
        backend = TestSupport.startBackend();
        backend.addAccount(PHONE, "pass1", "Rahim", "r@example.com", "dev-d", 345);
        TestSupport.loggedIn(PHONE, "pass1");
        // Static fields outlive each activity, so resetting them keeps one test's values from
        // showing up in the next.
        MainActivity.balance = 0;
        MainActivity.taskPoints = 7;
        MainActivity.loadingDialog = null;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String shownMessage(MainActivity main) {
        // messageDialog is the dialog the notification action last opened; pressing OK sets it
        // back to null.
        return ((TextView) main.messageDialog.findViewById(R.id.msg_body)).getText().toString();
    }

    private static MainActivity openWithNotice() {
        MainActivity main = open();
        // The notice text ends with the backend's slide text only once that response arrives, so
        // waiting on it lets the request finish before any assertion.
        TestSupport.waitUntil(() -> main.noticeText.getText().toString().endsWith(BackendServer.SLIDE_TEXT));
        return main;
    }

    /** Every request goes through the app's one queue, so opening screens starts no more dispatcher threads. */
    @Test
    public void requestsShareOneQueueAndStartNoNewThreads() {
        openWithNotice();
        // Counted after the first load, when the queue's dispatcher threads already exist; a queue
        // per screen would raise the number.
        long dispatchers = dispatcherThreads();
        openWithNotice();
        WithdrawPoint withdraw = Robolectric.buildActivity(WithdrawPoint.class).setup().get();
        withdraw.tabLayout.getTabAt(1).select();
        Robolectric.buildActivity(RefferAndEarn.class).setup();
        Robolectric.buildActivity(LeaderBoard.class).setup();
        assertEquals(dispatchers, dispatcherThreads());
    }

    private static long dispatcherThreads() {
        // Counts live Volley dispatcher threads across the whole JVM, so threads still alive from
        // any other queue count as well.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher && t.isAlive()).count();
    }

    @Test
    public void showsBalanceTaskPointsAndTheNewestNotice() {
        MainActivity main = openWithNotice();
        // The label appends the coin word to the backend balance.
        assertEquals("345 কয়েন", main.balanceText.getText().toString());
        assertEquals(345, MainActivity.balance);
        // taskPoints comes from a separate request, so it is awaited rather than asserted at once.
        TestSupport.waitUntil(() -> MainActivity.taskPoints == BackendServer.TASK_POINTS);
        main.toolbar.getMenu().performIdentifierAction(R.id.notification, 0);
        assertEquals(BackendServer.HOME_PAGE_NOTICE, shownMessage(main));
        main.messageDialog.findViewById(R.id.ok_btn).performClick();
        // Pressing OK clears the field as well as closing the dialog.
        assertNull(main.messageDialog);
    }

    @Test
    public void aNoticeAlreadySeenIsNotShownAgain() {
        // Storing the newest notice text as already seen makes the menu fall back to the no-notice
        // message.
        app().getSharedPreferences("homePageNotice", 0).edit().putString("homePageNotice", BackendServer.HOME_PAGE_NOTICE).commit();
        MainActivity main = openWithNotice();
        main.toolbar.getMenu().performIdentifierAction(R.id.notification, 0);
        assertEquals("কোনো নোটিশ পাওয়া যায়নি", shownMessage(main));
    }

    @Test
    public void anUnreadableBalanceShowsTheError() {
        // Logging in with a number that has no backend account makes the balance request fail: the
        // toast starts with the shared error prefix and the balance stays 0.
        TestSupport.loggedIn("01799999999", "pass1");
        MainActivity main = open();
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(TestSupport.ERROR));
        assertEquals("0 কয়েন", main.balanceText.getText().toString());
    }

    @Test
    public void aNewerVersionForcesTheUpdateDialog() {
        MainActivity main = open();
        new VersionCheckListener(main).onResponse("0.0.0.9");
        new VersionCheckListener(main).onResponse("0.0.0.8");
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        new VersionCheckListener(main).onResponse("0.0.0.10");
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        // Accepting opens the store page for the package and finishes the dashboard.
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.alrolio.lantelor", shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(main.isFinishing());
    }

    @Test
    public void optionTilesOpenTheirScreens() {
        MainActivity main = open();
        // Each row pairs a tile id with the screen it should open or, for the two link tiles, the
        // URL taken from resources.
        Object[][] tiles = {
                {R.id.firstOption, KajerNiyom.class}, {R.id.secondOption, main.getString(R.string.second_option_link)},
                {R.id.thirdOption, LeaderBoard.class}, {R.id.fourthOption, ColourMiliyeIncome.class},
                {R.id.fifthOption, DoMathAndEarn.class}, {R.id.sixthOption, WatchAndEarn.class},
                {R.id.seventhOption, QuizMathAndEarn.class}, {R.id.eighthOption, QuizBanglaAndEarn.class},
                {R.id.ninthOption, QuizEnglishAndEarn.class}, {R.id.tenthOption, ReadArticleAndEarn.class},
                {R.id.eleventhOption, GiftBoxOpenAndEarn.class}, {R.id.twelfthOption, WriteWordMeaningAndEarn.class},
                {R.id.thirteenthOption, RefferAndEarn.class}, {R.id.fourteenthOption, WithdrawPoint.class},
                {R.id.fifteenthOption, main.getString(R.string.fifteenth_option_link)}};
        for (Object[] tile : tiles) {
            main.findViewById((Integer) tile[0]).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            // Class targets are checked with assertOpens, and string targets must be ACTION_VIEW
            // intents carrying exactly that URL.
            if (tile[1] instanceof Class) {
                assertOpens((Class<?>) tile[1], started);
            } else {
                assertEquals(Intent.ACTION_VIEW, started.getAction());
                assertEquals(tile[1], started.getDataString());
            }
        }
    }

    @Test
    public void drawerItemsOpenLinksDeactivationAndShare() {
        MainActivity main = open();
        Menu drawer = main.navigationView.getMenu();
        drawer.performIdentifierAction(R.id.more_apps_button, 0);
        assertEquals("https://play.google.com/store/apps/developer?id=Example%20Developer", shadowOf(main).getNextStartedActivity().getDataString());
        drawer.performIdentifierAction(R.id.privacy_button, 0);
        assertEquals(main.getString(R.string.privacyurl), shadowOf(main).getNextStartedActivity().getDataString());
        drawer.performIdentifierAction(R.id.deleteAccountButton, 0);
        assertOpens(DeactivateAccount.class, shadowOf(main).getNextStartedActivity());
        drawer.performIdentifierAction(R.id.shareButtonFromDrawer, 0);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share item wraps its ACTION_SEND intent in a chooser, so the real intent is pulled
        // out of EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.alrolio.lantelor", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void exitDialogStaysOrLeaves() {
        MainActivity main = open();
        main.onBackPressed();
        assertTrue(main.exitDialog.isShowing());
        // Cancel only hides the dialog; the activity stays open.
        main.exitDialog.findViewById(R.id.cancel_btn).performClick();
        assertFalse(main.exitDialog.isShowing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        main.exitDialog.findViewById(R.id.continue_btn).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void noNetworkDialogComesAndGoesWithTheNetwork() {
        MainActivity main = open();
        ConnectivityManager manager = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = manager.getActiveNetworkInfo();
        // Swaps in a disconnected Wi-Fi network and broadcasts the change; idling the main looper
        // then delivers it to the receiver.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.noInternetDialog.isShowing());
        // Continue opens the network operator settings.
        main.noInternetDialog.findViewById(R.id.continue_btn).performClick();
        assertEquals("android.settings.NETWORK_OPERATOR_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());
        // Restoring the saved network hides the same dialog again.
        shadowOf(manager).setActiveNetworkInfo(connected);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.noInternetDialog.isShowing());
    }

    @Test
    public void developerModeOrRootShowsTheSheet() {
        // the app reads the setting through Settings.Secure, which a device forwards to Global
        Settings.Secure.putInt(app().getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        MainActivity main = open();
        assertTrue(main.rootWarningDialog.isShowing());
        // While the warning is up, the dashboard does not load.
        assertFalse(main.loaded);
        // With developer mode on, the button opens the developer settings and keeps the app open.
        main.rootWarningDialog.findViewById(R.id.button).performClick();
        assertFalse(main.rootWarningDialog.isShowing());
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        assertFalse(main.isFinishing());
        // on a rooted device the same button closes the app
        new RootDialogClickListener(main, false, true).onClick(null);
        assertTrue(main.isFinishing());
        // The settings intent was already consumed above, so null here means closing for root
        // started nothing new.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }
}
