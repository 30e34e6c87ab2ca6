/*
 * Lets the user edit the first page of a profile: text fields are prefilled from the shared
 * ApiService.profil, three searchable region spinners are filled in a chain from a web service, a
 * camera shot is kept as JPEG bytes, and a place picker sets a coordinate string. onCreateView
 * binds the views through ButterKnife and must run before onViewCreated, which starts the
 * kabupaten request and wires one click listener class to three buttons. Each spinner's selection
 * listener requests the level below it, so kecamatan and desa lists appear only after the level
 * above has a selection. Pressing next checks the phone number, packs a new Profil and the photo
 * bytes into arguments and hands them to ProfilEditFragment2 through DetailActivity.
 */
package com.talvaria.sukses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.gson.reflect.TypeToken;
import com.talvaria.sukses.model.Profil;
import com.talvaria.sukses.model.Wilayahs;
import com.talvaria.sukses.util.ApiService;
import com.talvaria.sukses.util.DataWrapper;
import com.talvaria.sukses.util.DialogUtil;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ProfilEditFragemnt1 extends Fragment {
    @BindView(R.id.kabupaten)
    SearchableSpinner sp_kabupaten;
    @BindView(R.id.kecamatan)
    SearchableSpinner sp_kecamatan;
    @BindView(R.id.desa)
    SearchableSpinner sp_desa;
    @BindView(R.id.bt_take_pic)
    Button bt_take_pic;
    @BindView(R.id.btn_lokasi)
    Button btnLokasi;
    @BindView(R.id.iv_profil)
    ImageView imageProfil;
    @BindView(R.id.next)
    LinearLayout btnNext;

    @BindView(R.id.et_no_hp)
    TextInputEditText noHp;
    @BindView(R.id.et_nama_lengkap)
    TextInputEditText namaLengkap;
    @BindView(R.id.et_nama_akrab)
    TextInputEditText namaAkrab;
    @BindView(R.id.et_ktp)
    TextInputEditText noKtp;
    @BindView(R.id.et_lokasi)
    TextInputEditText etLokasi;
    @BindView(R.id.et_rw)
    TextInputEditText rw;
    @BindView(R.id.et_rt)
    TextInputEditText rt;
    @BindView(R.id.et_alamat)
    TextInputEditText alamat;

    /**
     * Request codes 1 and 2 let onActivityResult tell the camera result apart from the
     * place-picker result.
     */
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 1;
    Uri imageUri;
    private Unbinder unbinder;
    /**
     * Held as DetailActivity; the cast in onCreateView throws ClassCastException if another
     * activity hosts this fragment.
     */
    private DetailActivity activity;
    ApiService apiService = new ApiService();
    DialogUtil dialogUtil = new DialogUtil();
    /**
     * Last Profil built by bindValueProfil, null until next is pressed; onViewCreated reads a
     * local of the same name, not this field.
     */
    Profil profil = null;
    final int PLACE_PICKER_REQUEST = 2;
    /**
     * JPEG bytes of the last camera shot, or null if none was taken; passed unchanged to the next
     * fragment.
     */
    byte[] foto = null;
    /**
     * Holds either the profile's stored location or "lat, lng" of a picked place, e.g. latitude
     * -6.2 and longitude 106.8 give "-6.2, 106.8".
     */
    String Latlng = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_profil_edit_1, container, false);
        // The Unbinder is kept so onDestroyView can clear every bound view field.
        unbinder = ButterKnife.bind(this, v);
        activity = (DetailActivity) getActivity();
        activity.updateTitle("Ubah Profil");
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The empty parameter is not sent for kabupaten; that request asks for the full list with
        // no query.
        spinnerBuilder("kabupaten", "");
        // ApiService.profil must already be set. The region spinners select its regions once their
        // lists arrive, and its stored location is kept until a place is picked; the location
        // field itself is not prefilled.
        Profil profil = ApiService.profil;
        Latlng = profil.getLokasi_gps();
        noHp.setText(profil.getNo_hp());
        namaLengkap.setText(profil.getNama_lengkap());
        namaAkrab.setText(profil.getNama_panggilan());
        noKtp.setText(profil.getNomor_ktp());
        rw.setText(profil.getRw());
        rt.setText(profil.getRt());
        alamat.setText(profil.getAlamat());
        // One listener class serves all three buttons; onClick tells them apart by view identity.
        bt_take_pic.setOnClickListener(new buttonClickAble());
        btnNext.setOnClickListener(new buttonClickAble());
        btnLokasi.setOnClickListener(new buttonClickAble());
    }

    private class buttonClickAble implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (view == bt_take_pic) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera app returns a small bitmap in the result extras, handled under
                // request code 1.
                startActivityForResult(cameraIntent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
            } else if (view == btnLokasi) {
                placePicker();

            } else if (view == btnNext) {
                // The phone number is the only field checked; if it is empty an error shows on it
                // and the user stays on this page.
                if (TextUtils.isEmpty(noHp.getText())) {
                    noHp.setError("required");
                    return;
                }
                DetailActivity detailActivity = (DetailActivity) getActivity();
                Bundle args = new Bundle();
                ProfilEditFragment2 profilEditFragment2 = new ProfilEditFragment2();
                // Spinner values are read at this moment, so whatever each spinner shows when next
                // is pressed is what the next page receives.
                args.putParcelable("profil", bindValueProfil());
                // foto may be null here when no picture was taken.
                args.putByteArray("foto", foto);

                profilEditFragment2.setArguments(args);
                detailActivity.callFragment(profilEditFragment2, false);
            }
        }
    }

    /**
     * Both Play services exceptions are only logged, so when Play services is missing or needs
     * repair nothing opens and Latlng stays as it was.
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

    // Loads one region level into its spinner; kabupaten selection loads kecamatan, kecamatan selection loads desa.
    private void spinnerBuilder(String spinerName, String parameter) {
        // Each call shows its own progress dialog; every success and error callback below
        // dismisses it first.
        ProgressDialog progressDialog = dialogUtil.progressDialog(getActivity());
        progressDialog.show();

        // If UTF-8 encoding fails the raw text is sent; otherwise spaces become plus signs, e.g.
        // "Kota Bandung" becomes "Kota+Bandung".
        String encodedParameter = parameter;
        try {
            encodedParameter = URLEncoder.encode(parameter, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (spinerName.equals("kabupaten")) {


            String url = "https://wilayah.example/test/index.php/api/" + spinerName + "/index_get";
            apiService.getStringRequest(getActivity(), url, new ApiService.VolleyCallback() {
                @Override
                public void onSuccess(Object result) {
                    progressDialog.dismiss();

                    // The anonymous TypeToken subclass keeps the generic type List<Wilayahs> at
                    // run time so DataWrapper can build typed elements.
                    Type listType = new TypeToken<List<Wilayahs>>() {
                    }.getType();
                    List<Wilayahs> wilayahses = null;
                    try {
                        wilayahses = (List<Wilayahs>) DataWrapper.stringToListObject((String) result, listType);

                        List<String> namaWilayah = new ArrayList<>();
                        // Names are listed in the order the service returns them; the spinner
                        // shows them in that order.
                        for (Wilayahs kabData : wilayahses
                                ) {
                            namaWilayah.add(kabData.getKabupaten());
                        }

                        // A screen that was left meanwhile has no spinner to fill.
                        if (getView() == null) return;
                        ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, namaWilayah);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        sp_kabupaten.setAdapter(adapter);
                        // indexOf gives -1 when the profile's kabupaten is not in the list, and
                        // Math.max turns that into 0, so the first entry is selected; a match at
                        // index 4 selects 4.
                        sp_kabupaten.setSelection(Math.max(0, namaWilayah.indexOf(ApiService.profil.getKabupaten())));
                        // The spinner reports its initial selection to this listener too, so the
                        // kecamatan list loads without a user touch.
                        sp_kabupaten.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Every new kabupaten selection sends a fresh kecamatan request,
                                // which replaces the kecamatan adapter and in turn reloads desa.
                                spinnerBuilder("kecamatan", sp_kabupaten.getSelectedItem().toString());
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
                public void onError(Object result) {
                    progressDialog.dismiss();
                }
            });

        } else if (spinerName.equals("kecamatan")) {
            // The kabupaten name is sent URL-encoded.
            String url = "https://wilayah.example/test/index.php/api/" + spinerName + "/index_get?kabupaten=" + encodedParameter;
            apiService.getStringRequest(getActivity(), url, new ApiService.VolleyCallback() {
                @Override
                public void onSuccess(Object result) {
                    progressDialog.dismiss();

                    Type listType = new TypeToken<List<Wilayahs>>() {
                    }.getType();
                    List<Wilayahs> wilayahses = null;
                    try {
                        wilayahses = (List<Wilayahs>) DataWrapper.stringToListObject((String) result, listType);

                        List<String> namaWilayah = new ArrayList<>();
                        for (Wilayahs kecData : wilayahses
                                ) {
                            namaWilayah.add(kecData.getKecamatan());
                        }

                        if (getView() == null) return;
                        ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, namaWilayah);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        adapter.notifyDataSetChanged();
                        sp_kecamatan.setAdapter(adapter);
                        // Same clamp as for kabupaten: the profile's kecamatan is preselected if
                        // present, otherwise the first entry.
                        sp_kecamatan.setSelection(Math.max(0, namaWilayah.indexOf(ApiService.profil.getKecamatan())));
                        sp_kecamatan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Each kecamatan selection reloads the desa list for that name.
                                spinnerBuilder("desa", sp_kecamatan.getSelectedItem().toString());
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
                public void onError(Object result) {
                    progressDialog.dismiss();
                }
            });
        } else if (spinerName.equals("desa")) {
            String url = "https://wilayah.example/test/index.php/api/" + spinerName + "/index_get?kecamatan=" + encodedParameter;
            apiService.getStringRequest(getActivity(), url, new ApiService.VolleyCallback() {
                @Override
                public void onSuccess(Object result) {
                    progressDialog.dismiss();

                    Type listType = new TypeToken<List<Wilayahs>>() {
                    }.getType();
                    List<Wilayahs> wilayahses = null;
                    try {
                        wilayahses = (List<Wilayahs>) DataWrapper.stringToListObject((String) result, listType);

                        List<String> namaWilayah = new ArrayList<>();
                        for (Wilayahs desaData : wilayahses
                                ) {
                            // The desa spinner is filled from each item's kelurahan value.
                            namaWilayah.add(desaData.getKelurahan());
                        }

                        if (getView() == null) return;
                        ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, namaWilayah);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        adapter.notifyDataSetChanged();
                        sp_desa.setAdapter(adapter);
                        // Desa is the last level, so no selection listener is attached and the
                        // chain ends here.
                        sp_desa.setSelection(Math.max(0, namaWilayah.indexOf(ApiService.profil.getDesa())));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Object result) {
                    progressDialog.dismiss();
                }
            });
        }
    }

    private void showToast(String s) {
        Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a fresh Profil on every call and overwrites the profil field. The id comes from
     * ApiService.profil and the email from ApiService.email. Latlng is the stored location unless a
     * place was picked.
     */
    private Profil bindValueProfil(){
        // A new object each time, so pressing next twice never shares state between the two
        // argument bundles.
        profil = new Profil();
        profil.setId(ApiService.profil.getId());
        // The email is not a form field; it comes from the shared ApiService state.
        profil.setEmail(ApiService.email);
        profil.setNo_hp(String.valueOf(noHp.getText()));
        profil.setNama_lengkap(String.valueOf(namaLengkap.getText()));
        profil.setNama_panggilan(String.valueOf(namaAkrab.getText()));
        profil.setNomor_ktp(String.valueOf(noKtp.getText()));
        profil.setLokasi_gps(Latlng);
        // String.valueOf turns a missing selection into the text "null" rather than throwing.
        profil.setKabupaten(String.valueOf(sp_kabupaten.getSelectedItem()));
        profil.setKecamatan(String.valueOf(sp_kecamatan.getSelectedItem()));
        profil.setDesa(String.valueOf(sp_desa.getSelectedItem()));
        profil.setRw(String.valueOf(rw.getText()));
        profil.setRt(String.valueOf(rt.getText()));
        profil.setAlamat(String.valueOf(alamat.getText()));
        return profil;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, which is why the network callbacks check
        // getView before touching spinners.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE: {
                if (resultCode == Activity.RESULT_OK) {
                    // The camera returns its bitmap under the "data" extra of the result intent.
                    Bitmap image = (Bitmap) data.getExtras().get("data");
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // Quality 100 gives the least lossy JPEG; these bytes are what the next
                    // fragment receives.
                    image.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    byte[] byteArray = stream.toByteArray();
                    foto = byteArray;
                    // The preview is decoded from the same bytes that are stored, so it shows
                    // exactly what will be sent.
                    Bitmap bipmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    imageProfil.setImageBitmap(bipmap);
                }
                break;
            }
            case PLACE_PICKER_REQUEST: {
                Geocoder geocoder = new Geocoder(getActivity());
                if (resultCode == Activity.RESULT_OK) {
                    Place place = PlacePicker.getPlace(data, getActivity());
                    String placeText = String.format("Place: %s", place.getName());
                    // Latlng is updated before geocoding, so the coordinates are kept even if the
                    // address lookup below fails.
                    Latlng = place.getLatLng().latitude + ", " + place.getLatLng().longitude;
                    try {
                        // At most one address is requested for the picked coordinates.
                        List<Address> addresses = geocoder.getFromLocation(place.getLatLng().latitude, place.getLatLng().longitude, 1);
                        // The place name is shown first and replaced by the first address line
                        // when the geocoder found one; an IOException leaves the field unchanged.
                        etLokasi.setText(placeText);
                        if(addresses.size() > 0) {
                            etLokasi.setText(addresses.get(0).getAddressLine(0));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
