/*
 * Collects a campaign report on one form and sends it to the server in two stages. onViewCreated
 * wires the three buttons to onClick and starts the region chain, where spinnerBuilder fills
 * kabupaten and each selection loads the level below. Results from the place picker and the camera
 * come back through onActivityResult, which either sets LatLng and the lokasi text or appends JPEG
 * bytes to photoBytes and refreshes the photo pager. kirimLaporan posts a Kegiatan built from the
 * fields and then uploads every photo against the returned id, counting successes in uploaded
 * before it finishes the activity.
 */
package com.talvaria.sukses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.gson.reflect.TypeToken;
import com.talvaria.sukses.model.Kegiatan;
import com.talvaria.sukses.model.Wilayahs;
import com.talvaria.sukses.util.ApiService;
import com.talvaria.sukses.util.DataWrapper;
import com.talvaria.sukses.util.DialogUtil;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form for one campaign report (Kegiatan) with GPS, region and any number of photos, sent in
 * kirimLaporan. It must be hosted by DetailActivity.
 */
public class KegiatanAddFragment extends Fragment implements View.OnClickListener {

    /**
     * ButterKnife.bind in onCreateView fills these fields and onDestroyView nulls them, so they
     * hold views only while the fragment's view exists.
     */
    @BindView(R.id.nama_kegiatan) TextInputEditText mNamaKegiatan;
    @BindView(R.id.jumlah_peserta) TextInputEditText mJumlahPeserta;
    /**
     * Names of the figures present, sent as tokoh_yang_hadir.
     */
    @BindView(R.id.tokoh) TextInputEditText mTokoh;
    /**
     * Free-text time of the event, sent as tanggal_dan_jam without parsing.
     */
    @BindView(R.id.waktu) TextInputEditText mWaktu;
    @BindView(R.id.keterangan) TextInputEditText mKeterangan;
    @BindView(R.id.btn_lokasi) Button btnLokasi;
    @BindView(R.id.lokasi) TextInputEditText mLokasi;
    @BindView(R.id.alamat) TextInputEditText mAlamat;
    /**
     * The three spinners hold plain region names, and the text of each selected item is sent.
     */
    @BindView(R.id.kabupaten) SearchableSpinner sp_kabupaten;
    @BindView(R.id.kecamatan) SearchableSpinner sp_kecamatan;
    @BindView(R.id.desa) SearchableSpinner sp_desa;
    @BindView(R.id.btn_photo) Button btnPhoto;
    /**
     * The pager shows photoBytes through KegiatanAddPagerAdapter, with one linked tab per photo.
     */
    @BindView(R.id.view_pager) ViewPager viewPager;
    @BindView(R.id.tab_layout) TabLayout tabLayout;
    @BindView(R.id.btn_kirim) Button btnKirim;

    /**
     * Kept from onCreateView so onDestroyView can release the bindings.
     */
    private Unbinder unbinder;
    /**
     * apiService sends every request of this screen; dialogUtil builds the progress dialogs shown
     * while they run.
     */
    ApiService apiService = new ApiService();
    DialogUtil dialogUtil = new DialogUtil();
    /**
     * JPEG bytes of each photo taken, in capture order; each is uploaded after the report is saved.
     */
    List<byte[]> photoBytes = new ArrayList<>();
    /**
     * Uploads answered with success so far; the screen closes when it reaches photoBytes.size().
     */
    int uploaded = 0;
    /**
     * "lat, lng" from the place picker, sent as lokasi_gps; empty while no place was picked.
     */
    String LatLng = "";

    /**
     * Request codes tell onActivityResult whether the answer is from the place picker (2) or the
     * camera (3).
     */
    final int PLACE_PICKER_REQUEST = 2;
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 3;
    /**
     * Base address; requests append paths such as kegiatan/index_post, uploadkegiatan/index_post
     * or kecamatan/index_get.
     */
    private static final String URL = "https://api.example/test/index.php/api/";

    /**
     * Empty public constructor, needed so the framework can recreate the fragment.
     */
    public KegiatanAddFragment() {
    }

    /**
     * Inflates the form, binds its views and sets the title; the cast throws ClassCastException if
     * the host is not DetailActivity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kegiatan_add, container, false);
        unbinder = ButterKnife.bind(this, view);

        ((DetailActivity) getActivity()).updateTitle("Tambah Laporan Kampanye");
        return view;
    }

    /**
     * Listeners can only be set here, after onCreateView has bound the button fields.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        btnLokasi.setOnClickListener(this);
        btnPhoto.setOnClickListener(this);
        btnKirim.setOnClickListener(this);
        // A kabupaten selection loads kecamatan, and a kecamatan selection loads desa.
        spinnerBuilder("kabupaten", "");
    }

    /**
     * Once unbound the view fields are null, so late callbacks must not use them unchecked.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * One listener serves all three buttons, told apart by identity.
     */
    @Override
    public void onClick(View v) {
        if (v == btnLokasi) {
            placePicker();
        } else if (v == btnPhoto) {
            // The camera's answer returns to onActivityResult under request code 3.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
        } else if (v == btnKirim) {
            kirimLaporan();
        }
    }

    /**
     * Opens the Play services place picker; a missing or outdated Play services only prints its
     * exception, and nothing opens.
     */
    private void placePicker() {
        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
        try {
            startActivityForResult(builder.build(getActivity()), PLACE_PICKER_REQUEST);
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled picker or camera leaves the form as it was.
        if (requestCode == PLACE_PICKER_REQUEST && resultCode == Activity.RESULT_OK) {
            Place place = PlacePicker.getPlace(data, getActivity());
            String placeText = String.format("Place: %s", place.getName());
            // The coordinates are kept even when geocoding fails; e.g. latitude -7.8 and longitude
            // 110.4 give "-7.8, 110.4".
            LatLng = place.getLatLng().latitude + ", " + place.getLatLng().longitude;
            try {
                // With no address or an IO failure the field shows "Place: <name>".
                List<Address> addresses = new Geocoder(getActivity()).getFromLocation(place.getLatLng().latitude, place.getLatLng().longitude, 1);
                // Only the first line of the single requested address is shown.
                if (addresses != null && !addresses.isEmpty()) {
                    mLokasi.setText(addresses.get(0).getAddressLine(0));
                } else {
                    mLokasi.setText(placeText);
                }
            } catch (IOException e) {
                e.printStackTrace();
                mLokasi.setText(placeText);
            }
        } else if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Without EXTRA_OUTPUT the camera returns a small bitmap in the "data" extra.
            Bitmap imageBitmap = (Bitmap) data.getExtras().get("data");
            // The thumbnail is stored as JPEG bytes at quality 100, which serve both the pager and
            // the upload.
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            photoBytes.add(stream.toByteArray());

            // Setting a new adapter after each capture makes the pager and its tabs include the
            // new photo.
            viewPager.setAdapter(new KegiatanAddPagerAdapter(getActivity(), photoBytes));
            tabLayout.setupWithViewPager(viewPager, true);
        }
    }

    /**
     * Posts the report, then uploads each photo against the id the server returns. The button
     * stays disabled meanwhile to block a double submit.
     */
    private void kirimLaporan() {
        // The activity name is the only required field; all others go out as typed, even when
        // empty.
        if (TextUtils.isEmpty(mNamaKegiatan.getText())) {
            mNamaKegiatan.setError("masukkan nama");
            return;
        }
        btnKirim.setEnabled(false);
        // The dialog stays until the post fails, the id cannot be read, an upload fails, or every
        // upload succeeds.
        final ProgressDialog dialog = dialogUtil.progressDialog(getActivity());
        dialog.show();

        // Each field is copied through String.valueOf, so the model gets strings only.
        Kegiatan kegiatan = new Kegiatan();
        kegiatan.setNama_kegiatan(String.valueOf(mNamaKegiatan.getText()));
        kegiatan.setJumlah_peserta(String.valueOf(mJumlahPeserta.getText()));
        kegiatan.setTokoh_yang_hadir(String.valueOf(mTokoh.getText()));
        kegiatan.setTanggal_dan_jam(String.valueOf(mWaktu.getText()));
        kegiatan.setKeterangan(String.valueOf(mKeterangan.getText()));
        kegiatan.setLokasi_gps(LatLng);
        kegiatan.setAlamat(String.valueOf(mAlamat.getText()));
        kegiatan.setKabupaten(String.valueOf(sp_kabupaten.getSelectedItem()));
        kegiatan.setKecamatan(String.valueOf(sp_kecamatan.getSelectedItem()));
        kegiatan.setDesa(String.valueOf(sp_desa.getSelectedItem()));
        // id_profil is read from the static ApiService.profil, which must be set before sending.
        kegiatan.setId_profil(String.valueOf(ApiService.profil.getId()));

        apiService.postRequest(getActivity(), URL + "kegiatan/index_post", kegiatan, new ApiService.VolleyCallback() {
            @Override
            public void onSuccess(Object result) {
                // With no photos the saved report alone completes the submit.
                if (photoBytes.isEmpty()) {
                    dialog.dismiss();
                    getActivity().finish();
                    return;
                }
                try {
                    Map<String, String> params = new HashMap<>();
                    // The saved report's id ties each photo to it; a response lacking "id" goes to
                    // the catch below.
                    params.put("id", ((JSONObject) result).getString("id"));
                    // Reset so that a retry after a failed upload counts from zero.
                    uploaded = 0;
                    // Every upload starts at once with the same params map, and answers may arrive
                    // in any order.
                    for (byte[] foto : photoBytes) {
                        apiService.uploadBitmap(getActivity(), foto, params, URL + "uploadkegiatan/index_post", new ApiService.VolleyCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                // The screen closes once every photo is stored.
                                if (++uploaded == photoBytes.size()) {
                                    dialog.dismiss();
                                    getActivity().finish();
                                }
                            }

                            @Override
                            public void onError(Object error) {
                                // A failed upload re-enables sending and removes the dialog,
                                // leaving the screen open.
                                btnKirim.setEnabled(true);
                                dialog.dismiss();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    btnKirim.setEnabled(true);
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(Object error) {
                // A failed post keeps the form intact so it can be sent again.
                btnKirim.setEnabled(true);
                dialog.dismiss();
            }
        });
    }

    /**
     * level is "kabupaten", "kecamatan" or "desa"; parent is the name selected one level up and is
     * ignored for "kabupaten".
     */
    private void spinnerBuilder(final String level, String parent) {
        // Each call opens its own dialog and closes it on the answer, so the region levels load
        // one after another.
        final ProgressDialog dialog = dialogUtil.progressDialog(getActivity());
        dialog.show();
        try {
            // Encoding keeps a name with spaces or symbols intact in the query, e.g. "Kota Bogor"
            // becomes "Kota+Bogor".
            parent = URLEncoder.encode(parent, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // e.g. level "kecamatan" with parent "Y" asks kecamatan/index_get?kabupaten=Y, while
        // "kabupaten" takes no filter.
        String query = level.equals("kecamatan") ? "?kabupaten=" + parent : level.equals("desa") ? "?kecamatan=" + parent : "";
        apiService.getStringRequest(getActivity(), URL + level + "/index_get" + query, new ApiService.VolleyCallback() {
            @Override
            public void onSuccess(Object response) {
                dialog.dismiss();
                TypeToken<List<Wilayahs>> listType = new TypeToken<List<Wilayahs>>(){};
                try {
                    // The response is parsed as a JSON list of Wilayahs; on a parse failure the
                    // exception is printed and the spinner keeps its old list.
                    List<Wilayahs> wilayahsList = (List<Wilayahs>) DataWrapper.stringToListObject((String) response, listType.getType());
                    List<String> spinnerArray = new ArrayList<String>();
                    for (Wilayahs wilayahs : wilayahsList) {
                        // The desa level is filled from the kelurahan field.
                        spinnerArray.add(level.equals("kabupaten") ? wilayahs.getKabupaten()
                                : level.equals("kecamatan") ? wilayahs.getKecamatan() : wilayahs.getKelurahan());
                    }
                    // A screen that was left meanwhile has no spinner to fill.
                    if (getView() == null) return;
                    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, spinnerArray);
                    spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    final SearchableSpinner spinner = level.equals("kabupaten") ? sp_kabupaten
                            : level.equals("kecamatan") ? sp_kecamatan : sp_desa;
                    // The new adapter replaces the old list, so picking another kabupaten refills
                    // kecamatan and then desa.
                    spinner.setAdapter(spinnerArrayAdapter);
                    // desa has no level below it and gets no listener.
                    if (!level.equals("desa")) {
                        final String next = level.equals("kabupaten") ? "kecamatan" : "desa";
                        // The first item counts as selected once the adapter is set, so the level
                        // below loads without a tap.
                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // The selected text is passed down as the parent filter for the
                                // next level.
                                spinnerBuilder(next, spinner.getSelectedItem().toString());
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Object error) {
                dialog.dismiss();
            }
        });
    }
}
