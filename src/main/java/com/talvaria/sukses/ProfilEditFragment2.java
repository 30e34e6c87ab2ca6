/*
 * Edits nine profile fields and saves them in a chain of server calls. The fields are first filled
 * from the shared ApiService.profil, and every field except umur is then filled from a DialogUtil
 * choice dialog. On save, the field text is copied into the Profil taken from the fragment
 * arguments and posted as an update. On success, the optional photo bytes from the arguments are
 * uploaded under that profile's id. The profile is then fetched again into ApiService.profil and
 * the host activity is finished. The save button stays disabled through the whole chain and is
 * re-enabled on any error.
 */
package com.talvaria.sukses;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvaria.sukses.model.Profil;
import com.talvaria.sukses.util.ApiService;
import com.talvaria.sukses.util.DataWrapper;
import com.talvaria.sukses.util.DialogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class ProfilEditFragment2 extends Fragment {
    private Unbinder unbinder;
    private DetailActivity activity;
    /**
     * The Profil from the "profil" argument, which is the object that gets edited and sent; the
     * local variable in onViewCreated shadows it and holds only the shared copy used for display.
     */
    Profil profil = null;
    ApiService apiService = new ApiService();

    DialogUtil dialogUtil = new DialogUtil();

    @BindView(R.id.jenis_kelamin)
    TextInputEditText jenisKelamin;
    @BindView(R.id.umur)
    TextInputEditText umur;
    @BindView(R.id.pendidikan)
    TextInputEditText pendidikan;
    @BindView(R.id.agama)
    TextInputEditText agama;
    @BindView(R.id.suku)
    TextInputEditText suku;
    @BindView(R.id.pekerjaan)
    TextInputEditText pekerjaan;
    @BindView(R.id.pendapatan)
    TextInputEditText pendapatan;
    @BindView(R.id.pernikahan)
    TextInputEditText pernikahan;
    @BindView(R.id.akun)
    TextInputEditText medsos;
    @BindView(R.id.simpan)
    Button btSave;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and binds it; the bound fields stay null until this runs and are
        // nulled again by unbind in onDestroyView.
        View view = inflater.inflate(R.layout.fragment_profil_edit_2, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // DetailActivity.
        activity = (DetailActivity) getActivity();
        activity.updateTitle("Ubah Profil");
        return view;
    }


    /**
     * Wraps the labels in an ArrayAdapter that uses the platform's simple spinner layouts for both
     * the closed view and the dropdown rows.
     */
    private ArrayAdapter<String> adapterBuilder(String[] items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Display values come from the shared static profile, not from the arguments; a null
        // ApiService.profil throws here before any listener is set.
        Profil profil = ApiService.profil;
        jenisKelamin.setText(profil.getJenis_kelamin());
        umur.setText(profil.getUmur());
        pendidikan.setText(profil.getPendidikan_terakhir());
        agama.setText(profil.getAgama());
        suku.setText(profil.getSuku());
        pekerjaan.setText(profil.getPekerjaan());
        pendapatan.setText(profil.getPendapatan());
        pernikahan.setText(profil.getStatus_pernikahan());
        medsos.setText(profil.getSosial_media());

        // Each of these listeners opens a single-choice dialog over a fixed list and writes the
        // chosen label into its field, so a saved value is exactly one of the listed strings
        // unless the field text came from the server.
        jenisKelamin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] items = {"Laki-Laki", "Perempuan"};
                dialogUtil.dialogRadio(getActivity(), "Jenis Kelamin", items, new DialogUtil.OnOk() {
                    @Override
                    public void getValueDialog(Object value) {
                        jenisKelamin.setText((String) value);
                    }
                });
            }
        });
        pendidikan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] items = {"SD/MI", "SMP/MTS", "SMA/ALYAH", "S1", "S2", "S3"};
                dialogUtil.dialogRadio(getActivity(), "Pendidikan Terakhir", items, new DialogUtil.OnOk() {
                    @Override
                    public void getValueDialog(Object value) {
                        pendidikan.setText((String) value);
                    }
                });
            }
        });
        agama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] items = {"Islam", "Kristen", "Katolik", "Konghuchu", "Hindu", "Budha"};
                dialogUtil.dialogRadio(getActivity(), "Agama", items, new DialogUtil.OnOk() {
                    @Override
                    public void getValueDialog(Object value) {
                        agama.setText((String) value);
                    }
                });
            }
        });
        suku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] items = {"Melayu", "Jawa", "Batak", "Minagkabau", "Banjar", "Bugis", "Tionghoa", "Sunda"};
                dialogUtil.dialogRadio(getActivity(), "Suku / Etnis", items, new DialogUtil.OnOk() {
                    @Override
                    public void getValueDialog(Object value) {
                        suku.setText((String) value);
                    }
                });
            }
        });
        pekerjaan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] items = {"Pelajar/Mahasiswa", "Petani", "Peternak", "Nelayan", "Guru/Tenaga Pengajar", "Perdagangan", "Buruh", "Lainnya..."};
                dialogUtil.dialogRadio(getActivity(), "Pekerjaan", items, new DialogUtil.OnOk() {
                    @Override
                    public void getValueDialog(Object value) {
                        pekerjaan.setText((String) value);
                    }
                });
            }
        });
        pendapatan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] items = {"Lebih Dari 10 Juta", "7.5 Juta - 10 Juta", "5 Juta - 7.5 Juta", "2.5 Juta - 5 Juta", "1 Juta - 2.5 Juta", "Kurang Dari 1 Juta"};
                dialogUtil.dialogRadio(getActivity(), "Pendapatan Bulanan", items, new DialogUtil.OnOk() {
                    @Override
                    public void getValueDialog(Object value) {
                        pendapatan.setText((String) value);
                    }
                });
            }
        });
        pernikahan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] items = {"Menikah", "Duda/Janda", "Belum Menikah"};
                dialogUtil.dialogRadio(getActivity(), "Status Pernikahan", items, new DialogUtil.OnOk() {
                    @Override
                    public void getValueDialog(Object value) {
                        pernikahan.setText((String) value);
                    }
                });
            }
        });

        // Unlike the others this uses a multi-choice dialog, yet the result is still cast to
        // String, so DialogUtil must hand back the selections already joined into one string or
        // the cast throws.
        medsos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] items = {"Facebook", "Twitter", "Instagram", "Youtube Channel", "Path", "Linkedin"};
                dialogUtil.dialogCheckBox(getActivity(), "Akun Sosial Media Yang Dimilik", items, new DialogUtil.OnOk() {
                    @Override
                    public void getValueDialog(Object value) {
                        medsos.setText((String) value);
                    }
                });
            }
        });

        // Throws NullPointerException if the fragment was created without arguments; "foto" may be
        // absent, which skips the upload step.
        Bundle args = getArguments();
        this.profil = args.getParcelable("profil");
        byte[] foto = args.getByteArray("foto");
        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling first keeps a second tap from starting a parallel save while the
                // requests run.
                btSave.setEnabled(false);
                final ProgressDialog dialog = dialogUtil.progressDialog(getActivity());
                dialog.show();

                // bindValueProfil2 changes the argument's Profil in place, so p and this.profil
                // are the same object and fields not shown here keep their loaded values.
                final Profil p = bindValueProfil2(ProfilEditFragment2.this.profil);

                Map<String, Object> params = new HashMap<>();

                params.put("type", "update");
                params.put("data", p);

                // The photo upload and the reload run only inside this success callback, so a
                // failed update never uploads or reloads.
                apiService.postRequest(getActivity(), "https://server.example/test/index.php/api/profil/index_post", params, new ApiService.VolleyCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        Map<String, String> upload_params = new HashMap<>();
                        // The upload is keyed by the id of the profile just updated, taken from
                        // the same object that was posted.
                        upload_params.put("id", String.valueOf(p.getId()));

                        // Upload the photo only when one was passed in
                        if (foto != null) {
                            apiService.uploadBitmap(getActivity(), foto, upload_params, "https://server.example/test/index.php/api/upload/index_post", new ApiService.VolleyCallback() {
                                @Override
                                public void onSuccess(Object result) {
                                    // The upload dialog is dismissed before reloadProfil shows its
                                    // own, so two progress dialogs are never open at once.
                                    dialog.dismiss();

                                    reloadProfil();
                                }

                                @Override
                                public void onError(Object error) {
                                    // btSave is null once onDestroyView has unbound the views,
                                    // which can happen while a request is still in flight.
                                    if (btSave != null) btSave.setEnabled(true);
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            dialog.dismiss();

                            reloadProfil();
                        }
                    }

                    @Override
                    public void onError(Object error) {
                        if (btSave != null) btSave.setEnabled(true);
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Fetches the profile again with the credentials stored in ApiService, encoding them with
     * Uri.encode so characters like & or + in them do not break the query string. The first
     * element of the returned array replaces ApiService.profil, which ProfilFragment reads in
     * onResume, and the activity is then finished. If the array is empty, the dialog closes but
     * the button stays disabled and the screen stays open.
     */
    private void reloadProfil() {
        // The save is done; a screen that was left has nothing more to show.
        if (btSave == null) return;
        final ProgressDialog dialog = dialogUtil.progressDialog(getActivity());
        dialog.show();

        String url = "https://server.example/test/index.php/api/profil/index_get?email=" + Uri.encode(ApiService.email) + "&password=" + Uri.encode(ApiService.password);

        apiService.getRequest(getActivity(), url, new ApiService.VolleyCallback() {
            @Override
            public void onSuccess(Object result) {
                dialog.dismiss();

                JSONArray arrProfil = (JSONArray) result;
                if (arrProfil.length() > 0) {
                    try {
                        ApiService.profil = (Profil) DataWrapper.jsonObjectToObject(arrProfil.getJSONObject(0), Profil.class);
                        // Checked after the assignment so the shared profile is still refreshed
                        // when the view is gone, but the button and finish() are skipped, since
                        // there is no view to update.
                        if (btSave == null) return;
                        btSave.setEnabled(true);
                        // Finishing returns to the previous screen; ProfilFragment re-reads
                        // ApiService.profil in its onResume and shows the new values.
                        getActivity().finish();
                    } catch (JSONException e) {
                        // Raised by getJSONObject or by the conversion to Profil;
                        // ApiService.profil keeps its old value and the user can press save again.
                        e.printStackTrace();
                        if (btSave != null) btSave.setEnabled(true);
                    }
                }
            }

            @Override
            public void onError(Object error) {
                if (btSave != null) btSave.setEnabled(true);
                dialog.dismiss();
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view, which is what the btSave null checks in the request callbacks
        // rely on.
        unbinder.unbind();
    }

    /**
     * Copies each field's current text into p through its setter and returns the same instance;
     * umur is stored as typed, with no parsing or range check.
     */
    private Profil bindValueProfil2(Profil p) {
        p.setJenis_kelamin(jenisKelamin.getText().toString());
        p.setUmur(umur.getText().toString());
        p.setPendidikan_terakhir(pendidikan.getText().toString());
        p.setAgama(agama.getText().toString());
        p.setSuku(suku.getText().toString());
        p.setPekerjaan(pekerjaan.getText().toString());
        p.setPendapatan(pendapatan.getText().toString());
        p.setStatus_pernikahan(pernikahan.getText().toString());
        p.setSosial_media(medsos.getText().toString());

        return p;
    }
}
