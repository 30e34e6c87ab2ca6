/*
 * Screen for requesting a password reset by email. Tapping reset first asks the API whether the
 * typed address exists. Only when the returned array has at least one entry does it send a second
 * request that triggers the reset, and it shows the information label instead of the warning.
 * Unknown addresses and failed requests both show the warning. The login button returns to
 * LoginActivity and closes this screen.
 */
package com.talvaria.sukses;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvaria.sukses.util.ApiService;

import org.json.JSONArray;

public class ResetActivity extends AppCompatActivity {

    @BindView(R.id.warning)
    TextView warning;
    @BindView(R.id.information)
    TextView information;
    @BindView(R.id.email)
    TextInputEditText email;
    @BindView(R.id.reset)
    Button reset;
    @BindView(R.id.login)
    Button login;
    ApiService apiService = new ApiService();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset);
        // Must come after setContentView so the annotated fields are found in the inflated layout;
        // the listeners below dereference them.
        ButterKnife.bind(this);


        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field shows an inline error and sends no request.
                if (!TextUtils.isEmpty(email.getText())) {
                    warning.setVisibility(View.INVISIBLE);
                    information.setVisibility(View.INVISIBLE);
                    // Stays disabled until a response or an error arrives, so repeated taps cannot
                    // stack lookups; every callback path below enables it again.
                    reset.setEnabled(false);

                    // Uri.encode escapes characters such as '@' and '+' so the whole address
                    // arrives as one query parameter value.
                    String url = "https://api.server.example/test/index.php/api/email/index_get?email=" + Uri.encode(String.valueOf(email.getText()));
                    apiService.getRequest(ResetActivity.this, url, new ApiService.VolleyCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            // The cast assumes the lookup answers with a JSON array; an empty
                            // array means no account matches this email.
                            JSONArray jsonArray = (JSONArray) response;
                            if (jsonArray.length() > 0) {
                                warning.setVisibility(View.INVISIBLE);
                                information.setVisibility(View.VISIBLE);
                                reset.setEnabled(true);

                                // The result of this second request is not awaited; the
                                // information label is already visible before it is sent.
                                String urlReset = "https://api.server.example/test/index.php/email/reset_password?email=" + Uri.encode(String.valueOf(email.getText()));
                                apiService.getRequestEmail(ResetActivity.this, urlReset);
                            } else {
                                warning.setVisibility(View.VISIBLE);
                                information.setVisibility(View.INVISIBLE);
                                reset.setEnabled(true);
                            }
                        }

                        @Override
                        public void onError(Object errorMsg) {
                            warning.setVisibility(View.VISIBLE);
                            information.setVisibility(View.INVISIBLE);
                            reset.setEnabled(true);
                        }
                    });
                } else {
                    email.setError("masukkan email");
                }
            }
        });

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ResetActivity.this, LoginActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                // finish removes this screen from the back stack, so pressing Back on the login
                // screen does not return here.
                finish();
            }
        });
    }
}
