/*
 * Turns the leaderboard reply into list rows on the LeaderBoard screen. Each array entry becomes a
 * name-and-balance map appended to the activity's entries, and a new SimpleAdapter over entries is
 * then bound to leaderList. A parse error stops the loop and shows the same long toast as a failed
 * request.
 */
package app.lantelor.listeners;

import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.android.volley.Response;
import com.alrolio.lantelor.LeaderBoard;
import com.alrolio.lantelor.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// leader_board.php answer {"leaderboard":[{"name":..,"balance":..}, ...]}: one list row per user
public final class JsonResponseListener implements Response.Listener<JSONObject> {

    public final LeaderBoard activity;

    public JsonResponseListener(LeaderBoard activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            JSONArray rows = response.getJSONArray("leaderboard");
            for (int i = 0; i < rows.length(); ++i) {
                JSONObject row = rows.getJSONObject(i);
                Map entry = new HashMap();
                entry.put("name", row.getString("name"));
                // getString coerces a numeric balance to its text, so 120 is stored as "120".
                entry.put("balance", row.getString("balance"));
                // Rows are appended, not replaced, so a second reply on the same activity adds its
                // rows after the earlier ones.
                activity.entries.add(entry);
            }
            // Binds only after every row has parsed. The key and id arrays pair by position: name
            // goes to leader_name and balance to leader_balance.
            activity.leaderList.setAdapter(new SimpleAdapter(activity, activity.entries, R.layout.leader_row,
                    new String[]{"name", "balance"}, new int[]{R.id.leader_name, R.id.leader_balance}));
        } catch (JSONException e) {
            // If a row fails partway through, the rows already added stay in entries, but no
            // adapter is set for them.
            e.printStackTrace();
            Toast.makeText(activity, "\u0995\u09cb\u09a8\u09cb \u09b8\u09ae\u09b8\u09cd\u09af\u09be \u09b9\u09df\u09c7\u099b\u09c7!! \u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u09a8\u09c7\u099f\u0993\u09df\u09be\u09b0\u09cd\u0995 \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u099a\u09c7\u0995 \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8", Toast.LENGTH_LONG).show();
        }
    }
}
