/*
 * Shows a form that records one person's details, a region picked from three linked spinners, a
 * map location and answers to questions fetched from the server, then posts it all as one
 * PemetaanSuara record. Once the view exists, the province-level region list and the question list
 * load at the same time, each behind its own progress dialog. Questions become input fields added
 * at run time with ids counting up from componentID, and bindTanyaJawab finds them again by those
 * ids when kirim sends the form. Network callbacks can arrive after the view is gone, so they
 * check bound fields or getView() for null, which unbind causes.
 */
package com.talvaria.sukses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.gson.reflect.TypeToken;
import com.talvaria.sukses.model.PemetaanSuara;
import com.talvaria.sukses.model.PemetaanSuaraPertanyaan;
import com.talvaria.sukses.model.PemetaanSuaraTanyaJawab;
import com.talvaria.sukses.model.Wilayahs;
import com.talvaria.sukses.util.ApiService;
import com.talvaria.sukses.util.DataWrapper;
import com.talvaria.sukses.util.DialogUtil;
import com.talvaria.sukses.util.component.TextInputEditTextCustom;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Acts as the click listener for the location and send buttons; the gender field and each question
 * field get their own listeners.
 */
public class PemetaanAddFragment extends Fragment implements View.OnClickListener {

    /**
     * ButterKnife.bind in onCreateView fills these fields and unbind in onDestroyView sets them
     * back to null, so they hold views only while the fragment's view exists.
     */
    @BindView(R.id.nama)
    TextInputEditText etNama;
    @BindView(R.id.no_hp)
    TextInputEditText etNoHP;
    /**
     * An edit text used as a picker: tapping it opens a single-choice dialog and the choice
     * becomes its text.
     */
    @BindView(R.id.jenis_kelamin)
    TextInputEditText spJenisKelamin;
    @BindView(R.id.umur)
    TextInputEditText etUmur;
    @BindView(R.id.btn_lokasi)
    Button btLokasi;
    @BindView(R.id.lokasi)
    TextInputEditText etLokasi;
    @BindView(R.id.kabupaten)
    SearchableSpinner sspKabupaten;
    @BindView(R.id.kecamatan)
    SearchableSpinner sspKecamatan;
    @BindView(R.id.desa)
    SearchableSpinner sspDesa;
    @BindView(R.id.alamat)
    TextInputEditText etAlamat;
    @BindView(R.id.btn_kirim)
    Button btKirim;
    @BindView(R.id.lay_add_pemetaan)
    LinearLayout layAddPemetaan;

    /**
     * Request code for the place picker; onActivityResult acts only on results carrying this same
     * value.
     */
    final int PLACE_PICKER_REQUEST = 2;
    private Unbinder unbinder;
    private DialogUtil dialogUtil = new DialogUtil();
    DetailActivity activity;
    ApiService apiService = new ApiService();
    /**
     * Id of the first question field; the nth question (from 0) gets componentID + n, and
     * bindTanyaJawab counts up from the same base.
     */
    int componentID = 900;
    String kategory;
    /**
     * Holds "latitude, longitude" after a place is picked; it is sent as an empty string if none
     * was picked.
     */
    String Latlng = "";
    /**
     * Filled by buildPertanyaan and read by bindTanyaJawab, whose loop length must match the
     * number of question fields added.
     */
    private List<PemetaanSuaraPertanyaan> pemetaanSuaraPertanyaans = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pemetaan_add, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The host must be a DetailActivity or this cast throws ClassCastException.
        activity = (DetailActivity) getActivity();
        activity.updateTitle("Tambah Pemetaan Suara");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        spJenisKelamin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final String[] array = {"Laki-Laki", "Perempuan"};
                dialogUtil.dialogRadio(getActivity(), "Jenis Kelamin", array, new DialogUtil.OnOk() {
                    @Override
                    public void getValueDialog(Object value) {
                        spJenisKelamin.setText((String) value);
                    }
                });
            }
        });
        // The launching intent must carry extras, or getExtras() returns null and this line
        // throws.
        kategory = getActivity().getIntent().getExtras().getString("kategory");
        // The top level takes no filter, so the empty value is never put into its URL.
        spinnerBuilder("kabupaten", "");
        btKirim.setOnClickListener(this);
        btLokasi.setOnClickListener(this);
        // Runs alongside the region request started above; the two responses can arrive in either
        // order.
        buildPertanyaan();
    }

    private void buildPertanyaan() {
        final ProgressDialog dialog = dialogUtil.progressDialog(getActivity());
        dialog.show();
        String url = "https://api.example/test/index.php/api/pemetaansuarapertanyaan/index_get";
        apiService.getStringRequest(getActivity(), url, new ApiService.VolleyCallback() {
            @Override
            public void onSuccess(Object response) {
                    // Closed before the null check so the progress dialog also goes away when the
                    // rest is skipped.
                    dialog.dismiss();
                // A screen that was left has no layout to add the questions to.
                if (layAddPemetaan == null) return;
                try {
                    TypeToken<List<PemetaanSuaraPertanyaan>> token = new TypeToken<List<PemetaanSuaraPertanyaan>>() {
                    };
                    // Replaces the list only when parsing succeeds; on a JSONException it keeps
                    // its earlier value.
                    pemetaanSuaraPertanyaans = DataWrapper.stringToListObject((String) response, token.getType());
                    // Two counters move in step: id is the view id and i the child position, so
                    // three questions get ids 900, 901, 902 at positions 14, 15, 16.
                    int id = componentID;
                    int i = 14;
                    for (final PemetaanSuaraPertanyaan pertanyaan : pemetaanSuaraPertanyaans) {
                        //TEXTINPUTLAYOUT
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        TextInputLayout textInputLayout = new TextInputLayout(getActivity());
                        textInputLayout.setLayoutParams(layoutParams);
                        textInputLayout.setHint(pertanyaan.getPertanyaan());
                        final TextInputEditTextCustom textInputEditText = new TextInputEditTextCustom(getActivity());
                        textInputEditText.setId(id);
                        // Not focusable, so no keyboard opens; a tap goes to the click listener,
                        // which offers the answer choices.
                        textInputEditText.setFocusable(false);
                        textInputEditText.setPertanyaan(pertanyaan.getPertanyaan());
                        textInputEditText.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(final View view) {
                                        // The answer texts are rebuilt from the question's
                                        // jawabans on each tap.
                                        String[] jawaban = new String[pertanyaan.getJawabans().size()];
                                        for (int j = 0; j < pertanyaan.getJawabans().size(); j++) {
                                            jawaban[j] = pertanyaan.getJawabans().get(j).getJawaban();
                                        }
                                        // Radio questions take one answer and checkbox questions
                                        // may take several; any other type opens no dialog and
                                        // stays unanswered.
                                        if (pertanyaan.getType().equals(PemetaanSuaraPertanyaan.typeEnum.radiobutton.getName())) {
                                            dialogUtil.dialogRadio(getActivity(), pertanyaan.getPertanyaan(), jawaban, new DialogUtil.OnOk() {
                                                @Override
                                                public void getValueDialog(Object value) {
                                                    textInputEditText.setText((String) value);
                                                    // The shown text and the stored jawaban are set to
                                                    // the same value; bindTanyaJawab reads only the
                                                    // jawaban.
                                                    textInputEditText.setJawaban((String) value);
                                                }
                                            });
                                        } else if (pertanyaan.getType().equals(PemetaanSuaraPertanyaan.typeEnum.checkbox.getName())) {
                                            dialogUtil.dialogCheckBox(getActivity(), pertanyaan.getPertanyaan(), jawaban, new DialogUtil.OnOk() {
                                                @Override
                                                public void getValueDialog(Object value) {
                                                    textInputEditText.setText((String) value);
                                                    textInputEditText.setJawaban((String) value);
                                                }
                                            });
                                        }
                                    }
                                });
                        textInputLayout.addView(textInputEditText);
                        // Inserting at index i needs the layout to already hold at least 14
                        // children, otherwise addView throws IndexOutOfBoundsException.
                        layAddPemetaan.addView(textInputLayout, i);
                        i += 1;
                        id += 1;
                    }
                } catch (JSONException e) {
                    // On a parse failure no question fields are added and, on first load, the list
                    // stays empty, so no answers are sent.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Object object) {
                // On a request error the form stays usable without any question fields.
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound field to null, which the pending callbacks detect and then return
        // early.
        unbinder.unbind();
    }

    /**
     * Loads one level of the region cascade and fills its spinner: "kabupaten" loads the top
     * level, "kecamatan" loads areas filtered by the chosen kabupaten, and "desa" loads villages
     * filtered by the chosen kecamatan.
     */
    private void spinnerBuilder(String type, String filterValue) {
        final ProgressDialog dialog = dialogUtil.progressDialog(getActivity());
        dialog.show();
        try {
            // Encodes the filter for the query string, so "Kota Baru" becomes "Kota+Baru".
            filterValue = URLEncoder.encode(filterValue, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (type.equals("kabupaten")) {
            String url = "https://api.example/test/index.php/api/" + type + "/index_get";
            apiService.getStringRequest(getActivity(), url, new ApiService.VolleyCallback() {
                @Override
                public void onSuccess(Object response) {
                    dialog.dismiss();
                    TypeToken<List<Wilayahs>> token = new TypeToken<List<Wilayahs>>() {
                    };
                    try {
                        List<Wilayahs> list = DataWrapper.stringToListObject((String) response, token.getType());
                        List<String> stringList = new ArrayList<>();
                        for (Wilayahs wilayahs : list) {
                            // Spinner position n shows the kabupaten of list item n.
                            stringList.add(wilayahs.getKabupaten());
                        }
                        // A screen that was left meanwhile has no spinner to fill.
                        if (getView() == null) return;
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, stringList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        sspKabupaten.setAdapter(adapter);
                        // Each kabupaten selection reloads the kecamatan spinner, which in turn
                        // reloads the desa spinner, so lower levels always follow the chosen upper
                        // level.
                        sspKabupaten.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                spinnerBuilder("kecamatan", sspKabupaten.getSelectedItem().toString());
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Object object) {
                    dialog.dismiss();
                }
            });
        } else if (type.equals("kecamatan")) {
            // Filters areas by the selected kabupaten name, sent as the query parameter kabupaten.
            String url = "https://api.example/test/index.php/api/" + type + "/index_get?" + "kabupaten" + "=" + filterValue;
            apiService.getStringRequest(getActivity(), url, new ApiService.VolleyCallback() {
                @Override
                public void onSuccess(Object response) {
                    dialog.dismiss();
                    TypeToken<List<Wilayahs>> token = new TypeToken<List<Wilayahs>>() {
                    };
                    try {
                        List<Wilayahs> list = DataWrapper.stringToListObject((String) response, token.getType());
                        List<String> stringList = new ArrayList<>();
                        for (Wilayahs wilayahs : list) {
                            stringList.add(wilayahs.getKecamatan());
                        }
                        if (getView() == null) return;
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, stringList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        adapter.notifyDataSetChanged();
                        sspKecamatan.setAdapter(adapter);
                        sspKecamatan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Passes the selected kecamatan name down as the filter for the
                                // village list.
                                spinnerBuilder("desa", sspKecamatan.getSelectedItem().toString());
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Object object) {
                    dialog.dismiss();
                }
            });
        } else if (type.equals("desa")) {
            // The progress dialog closes here, before the request starts, so no dialog shows while
            // villages load.
            dialog.dismiss();
            String url = "https://api.example/test/index.php/api/" + type + "/index_get?" + "kecamatan" + "=" + filterValue;
            apiService.getStringRequest(getActivity(), url, new ApiService.VolleyCallback() {
                @Override
                public void onSuccess(Object response) {
                    TypeToken<List<Wilayahs>> token = new TypeToken<List<Wilayahs>>() {
                    };
                    try {
                        List<Wilayahs> list = DataWrapper.stringToListObject((String) response, token.getType());
                        List<String> stringList = new ArrayList<>();
                        for (Wilayahs wilayahs : list) {
                            // The desa spinner shows the kelurahan value of each returned item.
                            stringList.add(wilayahs.getKelurahan());
                        }
                        if (getView() == null) return;
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, stringList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        adapter.notifyDataSetChanged();
                        // No selection listener at this level; the chosen village is only read
                        // when kirim builds the record.
                        sspDesa.setAdapter(adapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Object object) {
                    dialog.dismiss();
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        // Compares by identity with the bound buttons, so no other view reaches these branches.
        if (v == btLokasi) {
            placePicker();
        } else if (v == btKirim) {
            kirim();
        }
    }

    private void placePicker() {
        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
        try {
            // The result comes back through onActivityResult with this request code.
            startActivityForResult(builder.build(getActivity()), PLACE_PICKER_REQUEST);
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PLACE_PICKER_REQUEST) {
            List<Address> listAddresses;
            Geocoder geocoder = new Geocoder(getActivity());
            Context context = getActivity();
            // A cancelled pick leaves the earlier location text and Latlng unchanged.
            if (resultCode == Activity.RESULT_OK) {
                Place place = PlacePicker.getPlace(data, getActivity());
                String placeText = String.format("Place: %s", place.getName());
                // A place at latitude -6.2 and longitude 106.8 gives "-6.2, 106.8"; this is set
                // before geocoding, so it is kept even if geocoding fails.
                Latlng = place.getLatLng().latitude + ", " + place.getLatLng().longitude;
                try {
                    // Asks for at most one address for the picked point.
                    listAddresses = geocoder.getFromLocation(place.getLatLng().latitude, place.getLatLng().longitude, 1);
                    // The place name is shown first and then replaced by the first address line
                    // when the geocoder returns a result.
                    etLokasi.setText(placeText);
                    if (listAddresses.size() > 0) {
                        etLokasi.setText(listAddresses.get(0).getAddressLine(0));
                    }
                } catch (IOException e) {
                    // On a geocoder IOException the location text is not updated, though Latlng
                    // already holds the new point.
                    e.printStackTrace();
                }
            }
        }
    }

    private void kirim() {
        // Disabled until the request ends, so repeated taps cannot send the same form twice.
        btKirim.setEnabled(false);
        final ProgressDialog dialog = dialogUtil.progressDialog(getActivity());
        dialog.show();
        PemetaanSuara pemetaanSuara = new PemetaanSuara();
        pemetaanSuara.setKategori(kategory);
        pemetaanSuara.setNama(String.valueOf(etNama.getText()));
        pemetaanSuara.setNo_hp(String.valueOf(etNoHP.getText()));
        pemetaanSuara.setJenis_kelamin(String.valueOf(spJenisKelamin.getText()));
        pemetaanSuara.setUmur(String.valueOf(etUmur.getText()));
        // String.valueOf on a spinner with no selected item gives the text "null", which is what
        // gets sent.
        pemetaanSuara.setKabupaten(String.valueOf(sspKabupaten.getSelectedItem()));
        pemetaanSuara.setKecamatan(String.valueOf(sspKecamatan.getSelectedItem()));
        pemetaanSuara.setDesa(String.valueOf(sspDesa.getSelectedItem()));
        pemetaanSuara.setLokasi_gps(Latlng);
        pemetaanSuara.setTanyajawabs(bindTanyaJawab());
        // ApiService.profil must already be set; its id links the record to the current profile.
        pemetaanSuara.setId_profil(ApiService.profil.getId());
        String url = "https://api.example/test/index.php/api/pemetaansuara/index_post";
        apiService.postRequest(getActivity(), url, pemetaanSuara, new ApiService.VolleyCallback() {
            @Override
            public void onSuccess(Object response) {
                // A screen that was left has nothing more to show.
                if (btKirim == null) return;
                btKirim.setEnabled(true);
                dialog.dismiss();
                // Closes the host activity after a successful send, leaving the form.
                getActivity().finish();
            }

            @Override
            public void onError(Object object) {
                if (btKirim == null) return;
                // On failure the button is enabled again and the form stays filled in so the user
                // can resend.
                btKirim.setEnabled(true);
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds one question-and-answer pair per loaded question, in load order, by looking up the
     * fields at ids componentID, componentID + 1, and so on; with no questions loaded it returns
     * an empty list.
     */
    private List<PemetaanSuaraTanyaJawab> bindTanyaJawab() {
        List<PemetaanSuaraTanyaJawab> pemetaanSuaraTanyaJawabs = new ArrayList<>();
        int id = componentID;
        for (int i = 0; i < pemetaanSuaraPertanyaans.size(); i++) {
            // Depends on buildPertanyaan having added a field for every list entry with the
            // matching id; the ids and the list order line up one to one.
            TextInputEditTextCustom textInputEditText = layAddPemetaan.findViewById(id);
            PemetaanSuaraTanyaJawab pemetaanSuaraTanyaJawab = new PemetaanSuaraTanyaJawab();
            pemetaanSuaraTanyaJawab.setPertanyaan(textInputEditText.getPertanyaan());
            pemetaanSuaraTanyaJawab.setJawaban(textInputEditText.getJawaban());
            pemetaanSuaraTanyaJawabs.add(pemetaanSuaraTanyaJawab);
            id += 1;
        }
        return pemetaanSuaraTanyaJawabs;
    }
}
