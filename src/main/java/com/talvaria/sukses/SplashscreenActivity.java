/*
 * Entry screen that waits three seconds and then routes the user by stored login state. With no
 * saved email it opens the intro. Otherwise it queries the profile endpoint with the saved email
 * and password. A non-empty result becomes a Profil stored in the static ApiService.profil, which
 * TimSesFragment later reads, and MainActivity opens. An empty result opens PendaftaranActivity,
 * and a request error shows a toast and opens LoginActivity.
 */
package com.talvaria.sukses;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.talvaria.sukses.model.Profil;
import com.talvaria.sukses.util.ApiService;
import com.talvaria.sukses.util.DataWrapper;
import com.talvaria.sukses.util.DialogUtil;

import org.json.JSONArray;
import org.json.JSONException;

public class SplashscreenActivity extends AppCompatActivity {


    ApiService apiService = new ApiService();
    DialogUtil dialogUtil = new DialogUtil();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);

        // postDelayed takes milliseconds, so the check runs 3000 ms after onCreate on the Handler
        // of the thread that created it, here the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both stored values are kept on this activity's ApiService instance, and api()
                // builds its URL from them.
                apiService.email = apiService.extractPreferncesEmail("email", getApplicationContext());
                apiService.password = apiService.extractPreferncesEmail("password", getApplicationContext());
                // A null or empty email counts as no stored login; the password is not checked
                // here.
                if(apiService.email == null || apiService.email.isEmpty()){
                    gotoIntro();
                }else {
                    api();
                }
            }
        }, 3000);

    }

    private void gotoIntro() {
        Intent intent = new Intent(this, AppIntroActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    private void api(){
        String url = "https://api.server.example/test/index.php/api/profil/index_get?email="+Uri.encode(apiService.email)+"&password="+Uri.encode(apiService.password);
        System.out.println("URL "+url.split("&password=")[0]);

        apiService.getRequest(this, url, new ApiService.VolleyCallback() {
            @Override
            public void onSuccess(Object response) {
                System.out.println("email "+ apiService.email+" +++++ Profil "+response);
                JSONArray jsonArray = (JSONArray) response;
                // Only the first array element becomes the profile; any further elements are
                // ignored.
                if (jsonArray.length() > 0) {
                    try {
                        apiService.profil = (Profil) DataWrapper.jsonObjectToObject(jsonArray.getJSONObject(0), Profil.class);
                        startActivity(new Intent(SplashscreenActivity.this, MainActivity.class));
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    startActivity(new Intent(SplashscreenActivity.this, PendaftaranActivity.class));
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    finish();
                }
            }

            @Override
            public void onError(Object errorMsg) {
                showToast("Koneksi ke server gagal");
                startActivity(new Intent(SplashscreenActivity.this, LoginActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            }
        });
    }



    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

}
