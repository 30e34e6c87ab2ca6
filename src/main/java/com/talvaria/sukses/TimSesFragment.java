/*
 * Form that registers the signed-in profile as a TimSes record. On view creation it shows a
 * progress dialog and asks the server whether this profile already has a relawan record. If the
 * returned array is empty, an alert that cannot be dismissed offers the relawan form or going
 * back. Three listeners share the timSes object: the level comes from a radio dialog, the
 * recommender id comes from a profile autocomplete, and saving adds the profile id and role.
 * Saving then posts the object, replaces it with the server's copy and shows that copy in
 * TimSesViewFragment.
 */
package com.talvaria.sukses;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.otaliastudios.autocomplete.Autocomplete;
import com.otaliastudios.autocomplete.AutocompleteCallback;
import com.talvaria.sukses.model.Profil;
import com.talvaria.sukses.model.ProfilPresenter;
import com.talvaria.sukses.model.TimSes;
import com.talvaria.sukses.util.ApiService;
import com.talvaria.sukses.util.Constanta;
import com.talvaria.sukses.util.DataWrapper;
import com.talvaria.sukses.util.DialogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimSesFragment extends Fragment {

    @BindView(R.id.daftar_sebagai)
    EditText daftarSebagai;
    @BindView(R.id.rekom_identity)
    EditText mRekomIdentity;
    @BindView(R.id.simpan)
    Button btnSimpan;
    private Unbinder unbinder;
    /**
     * Built up by the level dialog, the autocomplete callback and the save handler, then replaced
     * by the server's copy after a successful post.
     */
    TimSes timSes = new TimSes();
    ApiService apiService = new ApiService();
    DialogUtil dialogUtil = new DialogUtil();
    private Autocomplete userAutocomplete;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle("Tim Sukses");

        View view = inflater.inflate(R.layout.fragment_timses, container, false);
        unbinder = ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        final ProgressDialog dialog = dialogUtil.progressDialog(getActivity());
        dialog.show();
        // ApiService.profil is static; SplashscreenActivity fills it after a successful profile
        // lookup, and this fragment relies on it being non-null.
        String url = "https://api.server.example/test/index.php/api/relawan/index_get?id_profil="+ApiService.profil.getId();
        apiService.getRequest(getActivity(), url, new ApiService.VolleyCallback() {
            @Override
            public void onSuccess(Object response) {
                dialog.dismiss();
                JSONArray jsonArray = (JSONArray) response;
                // A non-empty array means a relawan record exists, and the form stays usable with
                // no further action; only an empty array brings up the alert.
                if (jsonArray.length() == 0){
                    // Because of setCancelable(false), the user must pick one of the two buttons:
                    // open the relawan form or go back.
                    new AlertDialog.Builder(getActivity())
                            .setTitle("Peringatan !")
                            .setMessage("Anda belum mengisi form relawan. \nFitur ini hanya dapat diakses jika form relawan sudah terisi")
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setPositiveButton("Mengisi", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ((MainActivity) getActivity()).replaceFragment(new RelawanFragment2(), Constanta.RELAWAN);
                                }
                            })
                            .setNegativeButton("Batal", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    getActivity().onBackPressed();
                                }
                            })
                            .setCancelable(false)
                            .show();
                }
            }

            @Override
            public void onError(Object errorMsg) {
                dialog.dismiss();
            }
        });
        dialog.show();


        daftarSebagai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These strings must match TimSes.levelEnum constant names exactly, because the
                // chosen one is passed to valueOf below.
                String[] items = {"kabupaten","kecamatan", "kelurahan", "tps"};

                dialogUtil.dialogRadio(getActivity(), getString(R.string.label_daftar_timses), items, new DialogUtil.OnOk() {
                    @Override
                    public void getValueDialog(Object value) {
                        daftarSebagai.setText((String) value);
                        // valueOf maps the chosen text to the constant with that exact name and
                        // throws IllegalArgumentException if there is none.
                        timSes.setLevel(TimSes.levelEnum.valueOf((String) value));
                    }
                });
            }
        });

        // Attaches the recommender autocomplete to mRekomIdentity, which onCreateView has already
        // bound.
        setupUserAutocomplete();

        btnSimpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stays disabled until the post answers; both callbacks enable it again.
                btnSimpan.setEnabled(false);
                final ProgressDialog dialog = dialogUtil.progressDialog(getActivity());
                dialog.show();
                // The profile id and the fixed anggota role are set only at save time and combined
                // with whatever level and recommender the user has already chosen.
                timSes.setId_profil(ApiService.profil.getId());
                timSes.setJabatan(TimSes.jabatanEnum.anggota);
                String url = "https://api.server.example/test/index.php/api/timses/index_post";
                apiService.postRequest(getActivity(), url, timSes, new ApiService.VolleyCallback(){
                    @Override
                    public void onSuccess(Object response) {
                        JSONObject object = (JSONObject) response;
                        try {
                            // The response replaces timSes. If conversion fails, the old object is
                            // kept and is still what gets passed on below.
                            timSes = (TimSes) DataWrapper.jsonObjectToObject(object, TimSes.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        btnSimpan.setEnabled(true);
                        dialog.dismiss();
                        Bundle bundle = new Bundle();
                        TimSesViewFragment timSesViewFragment = new TimSesViewFragment();
                        // Stored as a Parcelable under "timses", the key TimSesViewFragment reads
                        // back in onResume.
                        bundle.putParcelable("timses", timSes);
                        timSesViewFragment.setArguments(bundle);
                        ((MainActivity) getActivity()).replaceFragment(timSesViewFragment, Constanta.TIM_SUKSES);
                    }

                    @Override
                    public void onError(Object errorMsg) {
                        btnSimpan.setEnabled(true);
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    private void setupUserAutocomplete() {
        int backgroundColor = Color.WHITE;
        Drawable backgroundDrawable = new ColorDrawable(backgroundColor);

        // The presenter supplies the Profil suggestions shown in the popup.
        ProfilPresenter presenter = new ProfilPresenter(getActivity());

        AutocompleteCallback<Profil> callback = new AutocompleteCallback<Profil>() {
            @Override
            public boolean onPopupItemClicked(Editable editable, Profil item) {
                // Replaces the typed text with the picked profile's full name while its id goes
                // into timSes, so the field shows a name but the saved record holds the id.
                editable.clear();
                editable.append(item.getNama_lengkap());
                timSes.setId_profil_perekom(item.getId());
                return true;
            }

            @Override
            public void onPopupVisibilityChanged(boolean shown) {
            }
        };

        float elevation = 6f;
        // Elevation and background style the popup; the presenter supplies its entries and the
        // callback handles a selection.
        userAutocomplete = Autocomplete.on(mRekomIdentity)
                .with(elevation)
                .with(backgroundDrawable)
                .with(presenter)
                .with(callback)
                .build();
    }

    private void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the three bound view fields once the view hierarchy is gone.
        unbinder.unbind();
    }
}
