package app.lantelor.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;
import com.alrolio.lantelor.MainActivity;
import com.alrolio.lantelor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NoticeResponseListener implements Response.Listener<JSONArray> {

    public final MainActivity activity;

    public NoticeResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONArray array) {
        try {
            JSONObject notice = array.getJSONObject(0);
            String message = notice.getString("slideTxt");
            String note = notice.getString("homePageNotice");

            activity.noticeText.setText(""+"                                                           " + message);

            String storedNote = activity.getSharedPreferences("homePageNotice", Context.MODE_PRIVATE)
                    .getString("homePageNotice", null);

            if(!note.equals(storedNote)) {
                SharedPreferences.Editor editor = activity.getSharedPreferences("homePageNotice", Context.MODE_PRIVATE).edit();
                editor.putString("homePageNotice", note);
                editor.apply();

                activity.noticeRequested = true;


                MenuItem item = activity.toolbar.getMenu().findItem(R.id.notification);
                if (item != null) {
                    if (activity.noticeRequested) {
                        item.setIcon(R.drawable.notification_icon_chen);
                    } else {
                        item.setIcon(R.drawable.notification_icon_ff);
                    }
                } else {
                    Log.d("chenIconFf", "Notification item is null");
                }

                activity.message = note;
            }
        } catch (JSONException e) {
            Toast.makeText(activity, "\u0995\u09cb\u09a8\u09cb \u09b8\u09ae\u09b8\u09cd\u09af\u09be \u09b9\u09df\u09c7\u099b\u09c7!! \u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u09a8\u09c7\u099f\u0993\u09df\u09be\u09b0\u09cd\u0995 \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u099a\u09c7\u0995 \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }
}
