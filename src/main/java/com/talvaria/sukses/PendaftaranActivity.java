/*
 * Registration screen. It requests the GET_ACCOUNTS permission and fills a spinner with the
 * device's account emails. On submit it checks that name, phone and password are non-empty, then
 * posts a Profil with type "insert" through ApiService. If the reply's dataexist is false, it
 * saves the returned profile and the chosen email and password, starts a GET that sends the email,
 * and replaces itself with MainActivity. If dataexist is true, it shows the warning view and
 * re-enables the form. The login button just swaps to LoginActivity.
 */
package com.talvaria.sukses;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvaria.sukses.model.Profil;
import com.talvaria.sukses.util.ApiService;
import com.talvaria.sukses.util.DataWrapper;
import com.talvaria.sukses.util.DialogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PendaftaranActivity extends AppCompatActivity {

    @BindView(R.id.warning)
    TextView warning;
    @BindView(R.id.nama)
    TextInputEditText mNama;
    @BindView(R.id.hp)
    TextInputEditText mHp;
    @BindView(R.id.password)
    TextInputEditText mPassword;
    @BindView(R.id.daftar)
    Button btnDaftar;
    @BindView(R.id.listEmail)
    Spinner spListEmail;
    @BindView(R.id.bt_login)
    Button btToLogin;

    // request code untuk meminta ijin mendapatkan akun di hp android user
    private final int PERMISSIONS_REQUEST_GET_ACCOUNTS = 1;
    // memanggil class APiservice
    ApiService apiService = new ApiService();

    // jika activity/halaman ini dibuat maka set layout ke pendaftaran dan inisialisasi ButterKnife serta cek apakah aplikasi mendapat ijin untuk mengambil akun di hp android user
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order in onCreate is inflate, bind, check permission, then set the spinner adapter. When
        // the permission is already granted, checkPermission sets an adapter itself, and the one
        // set afterwards replaces it with a freshly read account list.
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before ButterKnife.bind, which looks up every @BindView id
        // in it and fails if one is absent.
        setContentView(R.layout.activity_pendaftaran);
        //ButterKnife initiate
        ButterKnife.bind(this);
        // cek ijin akses
        this.checkPermission();
        // inisialisasi adapter spListEmail
        spListEmail.setAdapter(listEmail());

        // jika btn pendaftaran diklik maka cek apakah nama, hp dan password sudah diisi
        btnDaftar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cek mNama kosong atau tidak, jika tidak maka lanjutkan ke pengecekan hp dan password
                if (TextUtils.isEmpty(mNama.getText())) {
                    // Each check returns on the first empty field, so only one error hint shows
                    // per tap. For example, with the name filled and the phone empty, only the
                    // phone field shows an error and no request is sent.
                    mNama.setError("masukkan nama");
                    return;
                }
                if (TextUtils.isEmpty(mHp.getText())) {
                    mHp.setError("masukkan no. hp");
                    return;
                }
                if (TextUtils.isEmpty(mPassword.getText())) {
                    mPassword.setError("masukkan password");
                    return;
                }
                // jika semuanya tidak kosong, maka sembunyikan class warning, non aktifkan btnDaftar, tampilkan progressDialogs
                warning.setVisibility(View.INVISIBLE);
                // Disabling the button stops a second insert from starting while this one runs.
                // Both callback paths below re-enable it and dismiss the dialog.
                btnDaftar.setEnabled(false);
                final ProgressDialog dialog = new DialogUtil().progressDialog(PendaftaranActivity.this);
                dialog.show();

                // record data dari mNama, mHp, spListEmail, mPassword ke class Profil
                Profil profil = new Profil();
                // String.valueOf turns a null spinner selection, as when no account is listed,
                // into the text "null" instead of throwing.
                profil.setEmail(String.valueOf(spListEmail.getSelectedItem()));
                profil.setPassword(String.valueOf(mPassword.getText()));
                profil.setNama_lengkap(String.valueOf(mNama.getText()));
                profil.setNo_hp(String.valueOf(mHp.getText()));

                // set parameter dari masing-masing class Profil
                Map<String, Object> map = new HashMap<>();
                // "type" selects the insert action and "data" carries the Profil object itself.
                // The map goes to ApiService.postRequest with the URL and the callback.
                map.put("type", "insert");
                map.put("data", profil);

                // Post parameter ke API dan ketika sukses maka jalankan method onSuccess
                apiService.postRequest(
                        PendaftaranActivity.this,
                        "https://api.server.example/test/index.php/api/profil/index_post",
                        map, new ApiService.VolleyCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // jika data belum ada di database, simpan profil, email dan password lalu kirim email; jika sudah ada tampilkan warning

                        try {
                            // Every field of the reply sits under a "nameValuePairs" key, so each
                            // read goes through that key first. A missing key or a non-boolean
                            // dataexist throws JSONException and lands in the catch below.
                            JSONObject jsonObject = DataWrapper.objectToJsonObject(result);
                            boolean dataexist = jsonObject.getJSONObject("nameValuePairs").getBoolean("dataexist");
                            if (!dataexist) {
                                JSONObject data = jsonObject.getJSONObject("nameValuePairs");
                                data = data.getJSONObject("data");
                                // The inner profile, itself wrapped in nameValuePairs, is mapped
                                // back to a Profil. It is stored in the static ApiService.profil,
                                // which PesanFragment reads to build its id_profil query.
                                apiService.profil = (Profil) DataWrapper.jsonObjectToObject((JSONObject) data.get("nameValuePairs"), Profil.class);
                                showToast("Pendaftaran Profil Sukses");
                                //store preference
                                apiService.storePreferecesEmail("email", String.valueOf(spListEmail.getSelectedItem()), getApplicationContext());
                                // Email and password are written to preferences and then read back
                                // into apiService.email and apiService.password, so those fields
                                // hold exactly what was stored.
                                apiService.storePreferecesEmail("password", String.valueOf(mPassword.getText()), getApplicationContext());
                                apiService.email = apiService.extractPreferncesEmail("email", getApplicationContext());
                                apiService.password = apiService.extractPreferncesEmail("password", getApplicationContext());
                                btnDaftar.setEnabled(true);
                                dialog.dismiss();
                                //send email
                                String url = "https://api.server.example/test/index.php/email/send_email?email=" + Uri.encode(String.valueOf(spListEmail.getSelectedItem()))
                                + "&password=" + Uri.encode(String.valueOf(mPassword.getText()));
                                // Uri.encode keeps characters such as & or + in the email or
                                // password from splitting the query string. The email request is
                                // only started; the activity moves on without waiting for its
                                // reply.
                                apiService.getRequestEmail(PendaftaranActivity.this, url);
                                startActivity(new Intent(PendaftaranActivity.this, MainActivity.class));
                                // Finishing after startActivity removes this screen from the back
                                // stack, so Back from MainActivity does not return here.
                                finish();
                            } else {
                                // The else branch is reached only when dataexist is true, and this
                                // re-reads the same value, so the warning is always shown on this
                                // path.
                                if (jsonObject.getJSONObject("nameValuePairs").getBoolean("dataexist")) {
                                    warning.setVisibility(View.VISIBLE);
                                    btnDaftar.setEnabled(true);
                                    dialog.dismiss();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Object result) {
                        // On a failed request only the form state is restored; the warning stays
                        // hidden.
                        btnDaftar.setEnabled(true);
                        dialog.dismiss();
                    }
                });


            }
        });

        btToLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing after the transition keeps the login and registration screens from
                // piling up on the back stack.
                startActivity(new Intent(PendaftaranActivity.this, LoginActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            }
        });


    }

    private void showToast(String message) {
        Toast.makeText(PendaftaranActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    // method list email untuk mengecek daftar email yang ada di hp user
    private ArrayAdapter<String> listEmail() {
        // A new adapter is built on each call, so calling it again after the permission is granted
        // shows the accounts readable at that moment.
        List<String> accounts = apiService.getListAccount(PendaftaranActivity.this);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, accounts);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    // method mengecek ijin akses
    private void checkPermission() {
        int permissionCheck = ContextCompat.checkSelfPermission(PendaftaranActivity.this,
                android.Manifest.permission.GET_ACCOUNTS);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // Whether or not a rationale should be shown, the permission is requested with
            // PERMISSIONS_REQUEST_GET_ACCOUNTS, and the answer arrives in
            // onRequestPermissionsResult.
            if (ActivityCompat.shouldShowRequestPermissionRationale(PendaftaranActivity.this,
                    android.Manifest.permission.GET_ACCOUNTS)) {
                ActivityCompat.requestPermissions(PendaftaranActivity.this, new String[]{android.Manifest.permission.GET_ACCOUNTS},
                        PERMISSIONS_REQUEST_GET_ACCOUNTS);
            } else {
                ActivityCompat.requestPermissions(PendaftaranActivity.this, new String[]{android.Manifest.permission.GET_ACCOUNTS},
                        PERMISSIONS_REQUEST_GET_ACCOUNTS);
            }
        } else {
            // With the permission already held, the account is read at once into apiService.email
            // and the spinner is filled.
            apiService.email = apiService.getAccount(PendaftaranActivity.this);
            spListEmail.setAdapter(listEmail());
        }
    }

    // cek ketika ijin akses diizinkan, jika diizinkan maka getAccount dan tampilkan ke listEmail
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_GET_ACCOUNTS:
                // An empty grantResults, which Android delivers when the request is cancelled,
                // counts as a refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    apiService.email = apiService.getAccount(PendaftaranActivity.this);
                    spListEmail.setAdapter(listEmail());
                } else {
                    // A refusal finishes the activity and ends the process with System.exit(0), so
                    // the screen cannot be used without the permission.
                    finish();
                    System.exit(0);
                }
                break;
        }
    }
}
