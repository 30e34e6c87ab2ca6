/*
 * Signs a user in from the email and password fields against a profile endpoint, and links to the
 * registration and reset screens. A login tap checks that both fields have text, then sends a GET
 * request with both values in the query string. A non-empty JSON array counts as success: its
 * first element becomes the static ApiService.profil, the credentials are written to preferences
 * and read back, and MainActivity starts. ButterKnife.bind must run before the listeners are
 * attached, because every listener uses the bound views.
 */
package com.talvaria.sukses;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvaria.sukses.model.Profil;
import com.talvaria.sukses.util.ApiService;
import com.talvaria.sukses.util.DataWrapper;
import com.talvaria.sukses.util.DialogUtil;

import org.json.JSONArray;
import org.json.JSONException;

public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.warning)
    TextView warning;
    @BindView(R.id.email)
    TextInputEditText email;
    @BindView(R.id.password)
    TextInputEditText password;
    @BindView(R.id.login)
    Button login;
    @BindView(R.id.daftar)
    Button daftar;
    @BindView(R.id.reset)
    Button reset;
    /**
     * One instance serves both the network request and the preference reads and writes below.
     */
    ApiService apiService = new ApiService();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Looks up the ids in the layout just set, so it has to follow setContentView; any
        // listener attached before it would hit a null field.
        ButterKnife.bind(this);

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //preparation input
                if (TextUtils.isEmpty(email.getText())) {
                    // Only the first empty field is flagged per tap, and no request is sent until
                    // both fields hold text.
                    email.setError("masukkan nama");
                } else if (TextUtils.isEmpty(password.getText())) {
                    password.setError("masukkan password");
                } else {
                    // Hides the warning left by an earlier failed attempt before the new request
                    // runs.
                    warning.setVisibility(View.INVISIBLE);
                    // Blocks a second request while one is pending; the empty-array,
                    // non-empty-array and error paths below each turn the button back on.
                    login.setEnabled(Boolean.FALSE);

                    //progress dialog activating
                    DialogUtil dialogUtil = new DialogUtil();
                    final ProgressDialog progressDialog = dialogUtil.progressDialog(LoginActivity.this);
                    progressDialog.show();

                    // Uri.encode keeps characters such as & or = in the input from splitting the
                    // query, so an input of "a&b" is sent as "a%26b".
                    String url = "https://server.example/test/index.php/api/profil/index_get?email="
                            + Uri.encode(String.valueOf(email.getText()))
                            + "&password=" + Uri.encode(String.valueOf(password.getText()));
                    apiService.getRequest(LoginActivity.this, url, new ApiService.VolleyCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            System.out.println("email " + ApiService.email + " +++++ Profil " + response);
                            // Expects a JSONArray; a response of any other type throws
                            // ClassCastException here.
                            JSONArray jsonArray = (JSONArray) response;
                            // An empty array means no account matched, so the warning shows and
                            // the user stays on this screen.
                            if (jsonArray.length() > 0) {
                                login.setEnabled(Boolean.TRUE);
                                progressDialog.dismiss();
                                try {
                                    //storing to static class using json deserialize
                                    ApiService.profil = (Profil) DataWrapper.jsonObjectToObject(jsonArray.getJSONObject(0), Profil.class);
                                    showToast("Login Sukses");

                                    //storing information for login on the device
                                    apiService.storePreferecesEmail("email", String.valueOf(email.getText()), getApplicationContext()); // email
                                    apiService.storePreferecesEmail("password", String.valueOf(password.getText()), getApplicationContext()); // password

                                    // Reads the values just stored back into ApiService, so those
                                    // fields match what preferences now hold.
                                    apiService.email = apiService.extractPreferncesEmail("email", getApplicationContext()); // email
                                    apiService.password = apiService.extractPreferncesEmail("password", getApplicationContext()); // password

                                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                    // Removes the login screen from the task, so Back from
                                    // MainActivity does not come back here.
                                    finish();

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                warning.setVisibility(View.VISIBLE);
                                login.setEnabled(Boolean.TRUE);
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onError(Object error) {
                            // A request error restores the button and closes the dialog without
                            // showing any message.
                            login.setEnabled(Boolean.TRUE);
                            progressDialog.dismiss();
                        }
                    });
                }
            }
        });

        daftar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same fade and finish as a successful login, so Back from the next
                // screen does not reopen this one.
                startActivity(new Intent(LoginActivity.this, PendaftaranActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ResetActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            }
        });
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
