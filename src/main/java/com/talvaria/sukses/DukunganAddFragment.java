/*
 * Lets a user enter one supporter record (name, identity and phone numbers, address, a map
 * location, a region chosen through three cascading spinners and an optional camera photo) and
 * sends it to a backend. Views are bound in onCreateView and released in onDestroyView. The
 * asynchronous callbacks check for cleared views, because unbinding sets the bound fields to null.
 * Region lists load in a chain: the first spinner is filled when the view is created, choosing an
 * item fills the next, and choosing there fills the third. onActivityResult stores the picked
 * coordinates and the photo bytes in fields that kirimLaporan later reads; sending first posts the
 * record, then uploads the photo under the id the server returns.
 */
package com.talvaria.sukses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.gson.reflect.TypeToken;
import com.talvaria.sukses.model.Dukungan;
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
 * Handles clicks for its own three buttons, so onClick tells them apart by identity.
 */
public class DukunganAddFragment extends Fragment implements View.OnClickListener{

    /**
     * Cast to DetailActivity in onCreateView, so hosting this fragment in any other activity fails
     * there with a ClassCastException.
     */
    private DetailActivity activity;
    private Unbinder unbinder;
    /**
     * onActivityResult uses these request codes to tell a place-picker result (2) from a camera
     * result (3), so the two must stay distinct.
     */
    final int PLACE_PICKER_REQUEST = 2;
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 3;
    ApiService apiService  = new ApiService();
    DialogUtil dialogUtil = new DialogUtil();
    /**
     * JPEG bytes of the last camera photo. It is null until a photo is taken, and kirimLaporan
     * skips the upload while it is null.
     */
    byte[] photoByte = null;
    /**
     * Picked coordinates as text: latitude -6.2 and longitude 106.8 become "-6.2, 106.8". It stays
     * empty when no place has been picked and is sent as it is.
     */
    String LatLng = "";
    @BindView(R.id.iv_pendukung) ImageView imagePendukung;
    @BindView(R.id.btn_lokasi) Button btnLokasi;
    @BindView(R.id.btn_photo) Button btnPhoto;
    @BindView(R.id.btn_kirim) Button btnKirim;
    @BindView(R.id.nama) TextInputEditText etNama;
    @BindView(R.id.no_ktp) TextInputEditText etNoKtp;
    @BindView(R.id.no_hp) TextInputEditText etNoHP;
    @BindView(R.id.alamat) TextInputEditText mAlamat;
    @BindView(R.id.lokasi) TextInputEditText mLokasi;
    @BindView(R.id.kabupaten) SearchableSpinner sp_kabupaten;
    @BindView(R.id.kecamatan) SearchableSpinner sp_kecamatan;
    @BindView(R.id.desa) SearchableSpinner sp_desa;

    public DukunganAddFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dukungan_add, container, false);

        // Binding fills every @BindView field; the Unbinder is kept so onDestroyView can release
        // them.
        unbinder = ButterKnife.bind(this, view);

        activity = (DetailActivity) getActivity();
        activity.updateTitle("Tambah Data Dukungan");

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Listeners are attached here, after binding in onCreateView, because the button fields
        // are null before that.
        btnLokasi.setOnClickListener(this);
        btnPhoto.setOnClickListener(this);
        btnKirim.setOnClickListener(this);
        // Starts the region chain with the top-level list; the empty value is not used for this
        // path.
        spinnerBuilder("kabupaten","");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound view field to null, which is the state the later callbacks test for.
        unbinder.unbind();
    }

    private void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // Compares by reference, since all three buttons share this listener.
        if (v == btnLokasi) {
            placePicker();
        } else if (v==btnPhoto) {
            showToast("Button Foto");
            // Without an output URI, the camera app returns only a small bitmap in the result's
            // "data" extra, which onActivityResult reads.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);

        } else if (v==btnKirim) {
            kirimLaporan();
        }
    }

    /**
     * Opens the place picker. If Play services are missing or need repair, the exception is only
     * printed, nothing opens, and the location stays unchanged.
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

    /**
     * Dispatches on the request code. A cancelled place pick changes nothing, and a camera result
     * is used only when it is OK.
     */
    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data) {
        if (requestCode == PLACE_PICKER_REQUEST) {
            Geocoder geocoder = new Geocoder(getActivity());
            if (resultCode == Activity.RESULT_OK) {
                Place place = PlacePicker.getPlace(data, getActivity());
                String placeText = String.format("Place: %s", place.getName());
                // The coordinates are stored before geocoding, so they are sent even when reverse
                // geocoding fails; only the displayed text falls back.
                LatLng = place.getLatLng().latitude + ", " + place.getLatLng().longitude;
                try {
                    // Asks for at most one address; its first line is shown when one is found,
                    // otherwise the place name is shown.
                    List<Address> addresses = geocoder.getFromLocation(place.getLatLng().latitude,place.getLatLng().longitude, 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        mLokasi.setText(addresses.get(0).getAddressLine(0));
                    } else {
                        mLokasi.setText(placeText);
                    }
                }catch (IOException e){
                    e.printStackTrace();
                    mLokasi.setText(placeText);
                }

            }
        } else  if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Quality 100 keeps the most detail; these bytes are both the upload body and, decoded
            // again, the preview.
            photo.compress(Bitmap.CompressFormat.JPEG,100,stream);
            photoByte = stream.toByteArray();
            // Decoding the stored bytes makes the preview show the same image that will be
            // uploaded.
            photo = BitmapFactory.decodeByteArray(photoByte,0,photoByte.length);
            imagePendukung.setImageBitmap(photo);
        }
    }


    /**
     * Collects the form into a Dukungan and posts it, then uploads the photo if one was taken. The
     * send button is disabled and a progress dialog is shown while the requests run. The success
     * and error callbacks below re-enable the button when the view still exists, and success also
     * closes the activity.
     */
    private void kirimLaporan() {
        btnKirim.setEnabled(Boolean.FALSE);
        final ProgressDialog progressDialog = dialogUtil.progressDialog(getActivity());
        progressDialog.show();
        final String url = "https://backend.example/test/index.php/api/";
        Dukungan dukungan = new Dukungan();
        // getText returns an Editable; String.valueOf turns it into its plain text.
        dukungan.setNama(String.valueOf(etNama.getText()));
        dukungan.setNo_ktp(String.valueOf(etNoKtp.getText()));
        dukungan.setNo_hp(String.valueOf(etNoHP.getText()));
        dukungan.setLokasi_gps(String.valueOf(LatLng));
        // If a spinner has no adapter or no selection yet, getSelectedItem returns null, and
        // String.valueOf then sends the text "null".
        dukungan.setKabupaten(String.valueOf(sp_kabupaten.getSelectedItem()));
        dukungan.setKecamatan(String.valueOf(sp_kecamatan.getSelectedItem()));
        dukungan.setDesa(String.valueOf(sp_desa.getSelectedItem()));
        dukungan.setAlamat(String.valueOf(mAlamat.getText()));
        // Reads the profile held statically on ApiService, so one must be stored there before
        // sending.
        dukungan.setId_profil(String.valueOf(ApiService.profil.getId()));

       // The second step depends on the first: the record must be created so that its server id
       // can tag the photo upload.
       apiService.postRequest(getActivity(), url + "dukungan/index_post", dukungan, new ApiService.VolleyCallback() {
           @Override
           public void onSuccess(Object response) {
               try {
                   JSONObject json = (JSONObject) response;
                   Map<String, String> params = new HashMap<>();
                   // The reply is read as a JSON object with an "id" field. A missing field throws
                   // JSONException, which is only printed.
                   params.put("id", json.getString("id"));
                   if (photoByte != null) {
                       apiService.uploadBitmap(getActivity(), photoByte, params, url + "uploaddukungan/index_post", new ApiService.VolleyCallback() {
                           @Override
                           public void onSuccess(Object response) {
                               // A screen that was left has nothing more to show.
                               if (btnKirim == null) return;
                               btnKirim.setEnabled(Boolean.TRUE);
                               progressDialog.dismiss();
                               getActivity().finish();
                           }

                           @Override
                           public void onError(Object error) {
                               // On upload failure the activity stays open, although the record
                               // itself has already been posted.
                               if (btnKirim == null) return;
                               btnKirim.setEnabled(Boolean.TRUE);
                               progressDialog.dismiss();
                           }
                       });
                   } else {
                       // Without a photo the flow ends here, after the record post alone.
                       if (btnKirim == null) return;
                       btnKirim.setEnabled(Boolean.TRUE);
                       progressDialog.dismiss();
                       getActivity().finish();
                   }
               } catch (JSONException e) {
                   e.printStackTrace();
               }
           }

           @Override
           public void onError(Object error) {
               if (btnKirim == null) return;
               btnKirim.setEnabled(Boolean.TRUE);
               progressDialog.dismiss();
           }
       });

    }

    /**
     * Loads one level of the region hierarchy: path picks the level, and value is the parent name
     * used as a filter. Each call shows its own progress dialog, dismissed on success or error,
     * and a successful reply replaces that level's spinner adapter.
     */
    private void spinnerBuilder(String path, String value) {
        final ProgressDialog progressDialog = dialogUtil.progressDialog(getActivity());
        progressDialog.show();

        try {
            // Encodes the parent name for the query string, so a space becomes "+". Every Java
            // platform must support UTF-8.
            value = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (path.equals("kabupaten")) {
            String url = "https://backend.example/test/index.php/api/";
            apiService.getStringRequest(getActivity(), url + path + "/index_get" , new ApiService.VolleyCallback() {
                @Override
                public void onSuccess(Object response) {
                    progressDialog.dismiss();
                    // The TypeToken carries the generic List<Wilayahs> type, which a plain class
                    // literal cannot, so the JSON text parses into a typed list.
                    TypeToken<List<Wilayahs>> listType = new TypeToken<List<Wilayahs>>(){};
                    try {
                        // A parse failure is only printed and leaves the spinner as it was.
                        List<Wilayahs> wilayahsList = (List<Wilayahs>) DataWrapper.stringToListObject((String) response,listType.getType());
                        List<String> spinnerArray = new ArrayList<String>();
                        for (Wilayahs wilayahs:wilayahsList) {
                            spinnerArray.add(wilayahs.getKabupaten());
                        }
                        // A screen that was left meanwhile has no spinner to fill.
                        if (getView() == null) return;
                        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>( getActivity(), android.R.layout.simple_spinner_item, spinnerArray);
                        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        sp_kabupaten.setAdapter(spinnerArrayAdapter);
                        // Selecting a kabupaten starts the load of the next level, so the
                        // kecamatan list follows the current choice.
                        sp_kabupaten.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                spinnerBuilder("kecamatan",sp_kabupaten.getSelectedItem().toString());
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Object error) {
                    progressDialog.dismiss();
                }
            });
        }else  if (path.equals("kecamatan")) {
            String url = "https://backend.example/test/index.php/api/";
            // The chosen kabupaten name, already encoded, filters this list.
            apiService.getStringRequest(getActivity(), url + path + "/index_get?kabupaten="+value , new ApiService.VolleyCallback() {
                @Override
                public void onSuccess(Object response) {
                    progressDialog.dismiss();
                    TypeToken<List<Wilayahs>> listType = new TypeToken<List<Wilayahs>>(){};
                    try {
                        List<Wilayahs> wilayahsList = (List<Wilayahs>) DataWrapper.stringToListObject((String) response,listType.getType());
                        List<String> spinnerArray = new ArrayList<String>();
                        for (Wilayahs wilayahs:wilayahsList) {
                            spinnerArray.add(wilayahs.getKecamatan());
                        }
                        if (getView() == null) return;
                        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>( getActivity(), android.R.layout.simple_spinner_item, spinnerArray);
                        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerArrayAdapter.notifyDataSetChanged();
                        sp_kecamatan.setAdapter(spinnerArrayAdapter);
                        sp_kecamatan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // Choosing a kecamatan loads the desa list for it.
                                spinnerBuilder("desa",sp_kecamatan.getSelectedItem().toString());
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Object error) {
                    progressDialog.dismiss();
                }
            });
        }else  if (path.equals("desa")) {
            String url = "https://backend.example/test/index.php/api/";
            // The chosen kecamatan name, already encoded, filters this list.
            apiService.getStringRequest(getActivity(), url + path + "/index_get?kecamatan="+value , new ApiService.VolleyCallback() {
                @Override
                public void onSuccess(Object response) {
                    progressDialog.dismiss();
                    TypeToken<List<Wilayahs>> listType = new TypeToken<List<Wilayahs>>(){};
                    try {
                        List<Wilayahs> wilayahsList = (List<Wilayahs>) DataWrapper.stringToListObject((String) response,listType.getType());
                        List<String> spinnerArray = new ArrayList<String>();
                        for (Wilayahs wilayahs:wilayahsList) {
                            // This level takes the kelurahan field of each entry.
                            spinnerArray.add(wilayahs.getKelurahan());
                        }
                        if (getView() == null) return;
                        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>( getActivity(), android.R.layout.simple_spinner_item, spinnerArray);
                        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerArrayAdapter.notifyDataSetChanged();
                        // No listener is set at this last level; its selection is read only when
                        // the form is sent.
                        sp_desa.setAdapter(spinnerArrayAdapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Object error) {
                    progressDialog.dismiss();
                }
            });
        }

    }
}
