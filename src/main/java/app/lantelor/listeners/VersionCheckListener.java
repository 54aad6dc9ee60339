package app.lantelor.listeners;

import com.android.volley.Response;
import com.alrolio.lantelor.MainActivity;

public final class VersionCheckListener implements Response.Listener<String> {

    public final MainActivity activity;

    public VersionCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        MainActivity mainActivity = activity;
        // Compare the server's version with the installed one, part by part
        String[] latestParts = response.split("\\.");
        String[] currentParts = "0.0.0.9".split("\\.");
        int maxLength = Math.max(latestParts.length, currentParts.length);
        for (int i = 0; i < maxLength; i++) {
            int latestPart = i < latestParts.length ? Integer.parseInt(latestParts[i]) : 0;
            int currentPart = i < currentParts.length ? Integer.parseInt(currentParts[i]) : 0;
            if (latestPart < currentPart) break;
            if (latestPart > currentPart) {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mainActivity);
                builder.setTitle("New Version found");
                builder.setCancelable(false);
                builder.setMessage("For use this app you need to install the latest version");
                builder.setPositiveButton("Update Now", new DialogClickListener(0, mainActivity));
                androidx.appcompat.app.AlertDialog alertDialog = builder.create();
                alertDialog.show();
                return;
            }
        }
    }
}
