/*
 * A started service that posts a runnable on the main thread once a minute. Each run fetches the
 * profile for the email and password stored in preferences. It stores the first returned row in
 * the shared ApiService.profil and rewrites the name, status and photo in MainActivity's
 * navigation header. The runnable posts itself again after every run, and onDestroy removes it,
 * which ends the cycle.
 */
package com.talvaria.sukses.util;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvaria.sukses.MainActivity;
import com.talvaria.sukses.R;
import com.talvaria.sukses.model.Profil;

import org.json.JSONArray;
import org.json.JSONException;

//reloads the signed-in profile periodically and refreshes the drawer header
public class ScheduledService extends Service {
    /**
     * Sixty thousand milliseconds. The first reload comes one full period after the start, not
     * right away.
     */
    private static final long PERIOD = 60 * 1000;

    private ApiService apiService = new ApiService();
    /**
     * Uses the main looper so the header views can be changed from the runnable and the request
     * callback.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stops repeated start commands from posting more runnables, each of which would add its own
     * request every minute.
     */
    private boolean scheduled = false;

    private Runnable reload = new Runnable() {
        @Override
        public void run() {
            reloadProfil();
            // Posts again whatever the request's outcome is, because the answer arrives
            // asynchronously and does not take part in the scheduling.
            handler.postDelayed(this, PERIOD);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!scheduled) {
            scheduled = true;
            handler.postDelayed(reload, PERIOD);
        }
        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY;
    }

    private void reloadProfil() {
        // Both credentials are URL-encoded so characters such as & or + in a password don't break
        // the query; "a&b+c" is sent as "a%26b%2Bc".
        String url = "https://server.example/test/index.php/api/profil/index_get?email="
                + Uri.encode(apiService.extractPreferncesEmail("email", this))
                + "&password=" + Uri.encode(apiService.extractPreferncesEmail("password", this));
        apiService.getRequest(this, url, new ApiService.VolleyCallback() {
            @Override
            public void onSuccess(Object result) {
                JSONArray jsonArray = (JSONArray) result;
                // An empty array leaves the previous profile and the header unchanged.
                if (jsonArray.length() > 0) {
                    try {
                        ApiService.profil = (Profil) DataWrapper.jsonObjectToObject(jsonArray.getJSONObject(0), Profil.class);
                        updateNavigation(ApiService.profil);
                    } catch (JSONException e) {
                        // A row that fails to map is only logged, and the next period tries again.
                        e.printStackTrace();
                    }
                }
            }

            // Errors are ignored; the next period simply makes the request again.
            @Override
            public void onError(Object error) {
            }
        });
    }

    private void updateNavigation(Profil p) {
        // With no header to update, the method returns, but ApiService.profil has already been
        // replaced.
        if (MainActivity.navigationView == null) {
            return;
        }
        View mHeaderView = MainActivity.navigationView.getHeaderView(0);
        ((TextView) mHeaderView.findViewById(R.id.tv_nav_name)).setText(p.getNama_lengkap());
        ((TextView) mHeaderView.findViewById(R.id.tv_nav_email)).setText("Status (" + p.getStatus() + ")");
        // With no photo URL the image load is skipped, so the current picture stays.
        if (p.getFoto_wajah_ktp() != null && !p.getFoto_wajah_ktp().isEmpty())
            Glide.with(getApplicationContext()).load(p.getFoto_wajah_ktp()).into(MainActivity.imNavPhoto);
    }

    @Override
    public void onDestroy() {
        // Removing the pending runnable stops the handler from calling into a destroyed service.
        handler.removeCallbacks(reload);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
