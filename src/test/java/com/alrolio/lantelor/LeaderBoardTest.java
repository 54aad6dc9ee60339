/*
 * Robolectric tests of the leaderboard screen. With accounts in the test backend, the screen fills
 * its list with one row per user, sorted by balance from high to low. With the backend stopped it
 * shows an error toast. With no active network it shows a dialog whose button opens the operator
 * network settings. The list loads off the main thread, so the tests poll until the adapter or the
 * toast appears.
 */
package com.alrolio.lantelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LeaderBoardTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void listsOneRowPerUserHighestFirst() {
        server.addAccount("01800000001", "p", "Rahim", "a@example.com", "d1", 50);
        server.addAccount("01800000002", "p", "Karim", "b@example.com", "d2", 300);
        server.addAccount("01800000003", "p", "Salma", "c@example.com", "d3", 120);
        LeaderBoard screen = Robolectric.buildActivity(LeaderBoard.class).setup().get();
        // The adapter is set only once the backend answers, so the test polls instead of asserting
        // right after setup.
        TestSupport.waitUntil(() -> screen.leaderList.getAdapter() != null);

        ListAdapter adapter = screen.leaderList.getAdapter();
        String[][] expected = {{"Karim", "300"}, {"Salma", "120"}, {"Rahim", "50"}};
        assertEquals(expected.length, adapter.getCount());
        for (int i = 0; i < expected.length; i++) {
            // A null convertView makes the adapter build a fresh row for each position.
            View row = adapter.getView(i, null, screen.leaderList);
            assertEquals(expected[i][0], ((TextView) row.findViewById(R.id.leader_name)).getText().toString());
            assertEquals(expected[i][1], ((TextView) row.findViewById(R.id.leader_balance)).getText().toString());
        }
    }

    @Test
    public void unreachableBackendShowsTheErrorToast() {
        server.stop();
        // Clearing the field keeps tearDown from stopping the server a second time.
        server = null;
        Robolectric.buildActivity(LeaderBoard.class).setup();
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("\u0995\u09cb\u09a8\u09cb \u09b8\u09ae\u09b8\u09cd\u09af\u09be"));
    }

    @Test
    public void offlineDialogOpensOperatorSettingsAndBackCloses() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network is set before the screen is built, so the dialog appears during its
        // setup.
        shadowOf(manager).setActiveNetworkInfo(null);
        LeaderBoard screen = Robolectric.buildActivity(LeaderBoard.class).setup().get();
        assertTrue(screen.networkDialog.isShowing());

        screen.networkDialog.findViewById(R.id.status_ok_button).performClick();
        assertEquals(Settings.ACTION_NETWORK_OPERATOR_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());

        screen.backButton.performClick();
        assertTrue(screen.isFinishing());
    }
}
