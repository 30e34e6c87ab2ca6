/*
 * Collects one real-count report: the region is picked from three searchable spinners loaded level
 * by level from the server, a polling-station (TPS) number is typed, and vote counts are entered
 * per candidate on the Internal tab and per party on the External tab. The tabs are built only
 * after two chained GET requests fill calons and partais. Those lists, together with the child
 * fragments' static layouts, are how builsSuaraInternal and builsSuaraExternal find the entered
 * numbers. On save, the report is posted first. Camera photos kept in photoBytes are then uploaded
 * with the id the server returns, and the host activity finishes.
 */
package com.talvaria.sukses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.talvaria.sukses.model.RealCount;
import com.talvaria.sukses.model.RealCountCalon;
import com.talvaria.sukses.model.RealCountPartai;
import com.talvaria.sukses.model.RealcountSuaraExternal;
import com.talvaria.sukses.model.RealcountSuaraInternal;
import com.talvaria.sukses.model.Wilayahs;
import com.talvaria.sukses.util.ApiService;
import com.talvaria.sukses.util.DataWrapper;
import com.talvaria.sukses.util.DialogUtil;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RealCountAddFragment extends Fragment implements View.OnClickListener {

    /**
     * Two pager/tab pairs share this screen: viewPager and tabLayout preview captured photos (set
     * in onActivityResult), while mViewPager and mTabLayout hold the Internal and External vote
     * tabs.
     */
    @BindView(R.id.view_pager) ViewPager viewPager;
    @BindView(R.id.tab_layout) TabLayout tabLayout;
    @BindView(R.id.viewpager) ViewPager mViewPager;
    @BindView(R.id.tabs) TabLayout mTabLayout;
    /**
     * Its height is reset from the party count once the party list arrives.
     */
    @BindView(R.id.lay_parent) LinearLayout layParent;
    @BindView(R.id.ssp_kabupaten) SearchableSpinner sp_kabupaten;
    @BindView(R.id.ssp_kecamatan) SearchableSpinner sp_kecamatan;
    @BindView(R.id.ssp_desa) SearchableSpinner sp_desa;
    @BindView(R.id.et_no_tps) TextInputEditText etNoTps;
    @BindView(R.id.btn_photo) Button btnPhoto;
    @BindView(R.id.btn_simpan) Button btnSimpan;

    ApiService apiService = new ApiService();
    DialogUtil dialogUtil = new DialogUtil();
    private Unbinder unbinder;
    private DetailActivity activity;
    /**
     * JPEG bytes of each captured photo in capture order. Each capture appends one entry, and
     * kirimLaporan uploads every entry after the report is saved.
     */
    List<byte[]> photoBytes = new ArrayList<>();
    /**
     * Replaced by the response of the party request. builsSuaraExternal walks this list by index,
     * so its order must match the row order in the External fragment.
     */
    List<RealCountPartai> partais = new ArrayList<>();
    /**
     * Replaced by the response of the candidate request and read by index in builsSuaraInternal,
     * matching the rows the Internal fragment built from the same list.
     */
    List<RealCountCalon> calons = new ArrayList<>();

    /**
     * Reset to true at the start of each save and set to false by either vote builder when it
     * meets an empty field.
     */
    boolean valid = true;

    /**
     * Identifies the camera result in onActivityResult.
     */
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 3;
    private static final String URL = "https://api.example/test/index.php/api/";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_real_count_add, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The host must be a DetailActivity; any other host fails this cast with
        // ClassCastException.
        activity = (DetailActivity)getActivity();
        activity.updateTitle("Tambah RealCount");

        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        btnPhoto.setOnClickListener(this);
        btnSimpan.setOnClickListener(this);

        // Starts the region cascade. Each level's selection listener loads the level below, so
        // kecamatan and desa stay empty until a kabupaten is chosen.
        spinnerBuilder("kabupaten",""); //first

        // The request inside runs asynchronously, so setupWithViewPager links a pager with no
        // adapter yet; the tabs appear once both responses have set the adapter.
        setupViewPager(mViewPager);
        mTabLayout.setupWithViewPager(mViewPager);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void setupViewPager(final ViewPager viewPager) {

        // The party request is sent only from inside the candidate success callback. If either
        // request fails, its onError does nothing, no adapter is set, and the vote tabs stay
        // empty.
        apiService.getStringRequest(getActivity(),URL+"realcountcalon/index_get" ,new ApiService.VolleyCallback() {
            @Override
            public void onSuccess(Object result) {
                // A screen that was left has no tabs to fill.
                if (getView() == null) return;
                try {
                    TypeToken<List<RealCountCalon>> token = new TypeToken<List<RealCountCalon>>() {};
                    calons = DataWrapper.stringToListObject((String) result, token.getType());

                    Bundle bundle = new Bundle();
                    // The cast assumes the parsed list is an ArrayList of Parcelable items;
                    // otherwise it throws ClassCastException rather than JSONException.
                    bundle.putParcelableArrayList("listCalon",(ArrayList<? extends Parcelable>)calons);

                    RealCountAddInternalFragment internalFragment = new RealCountAddInternalFragment();
                    internalFragment.setArguments(bundle);

                    // The child fragment manager is used because the pages live inside this
                    // fragment.
                    final ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
                    adapter.addFragment(internalFragment, "Internal");

                    apiService.getStringRequest(getActivity(),URL+"realcountpartai/index_get" ,new ApiService.VolleyCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            if (getView() == null) return;
                            try {
                                TypeToken<List<RealCountPartai>> token = new TypeToken<List<RealCountPartai>>() {};
                                partais = DataWrapper.stringToListObject((String) result, token.getType());

                                //resize layout
                                ViewGroup.LayoutParams layoutParams = layParent.getLayoutParams();
                                // Example: 6 parties give 200 * 6 = 1200 pixels of height for the
                                // parent layout, and an empty list gives 0.
                                layoutParams.height = 200 * partais.size();
                                layParent.setLayoutParams(layoutParams);

                                Bundle bundle = new Bundle();
                                bundle.putParcelableArrayList("listPartai",(ArrayList<? extends Parcelable>)partais);

                                RealCountAddExternalFragment externalFragment = new RealCountAddExternalFragment();
                                externalFragment.setArguments(bundle);
                                adapter.addFragment(externalFragment, "External");

                                // The adapter is attached only after both pages are added, so
                                // getCount already reports 2 when the pager first asks.
                                viewPager.setAdapter(adapter);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Object result) {

                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Object result) {

            }
        });
    }

    /**
     * Keeps two parallel lists in which index i pairs a page fragment with its tab title;
     * addFragment must be called for every page before the adapter is given to a pager.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // The pager calls this only for positions that have no existing fragment, so the
            // stored instances are the ones shown.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }



    @Override
    public void onClick(View v) {
        // The clicked view is compared by reference against the bound buttons.
        if(v==btnPhoto){
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The captured thumbnail comes back to onActivityResult under request code 3.
            startActivityForResult(takePictureIntent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
        } else if(v==btnSimpan){
            kirimLaporan();
        }
    }


    private void showToast(String msg){
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    private void kirimLaporan(){
        // Cleared here so that a failed validation on an earlier attempt does not block this one.
        valid = true;

        // Disabled so the report cannot be sent twice while a request is running. Every exit path
        // below re-enables it, except the paths where the activity finishes.
        btnSimpan.setEnabled(false);
        final  ProgressDialog dialog = dialogUtil.progressDialog(getActivity());
        dialog.show();

        RealCount realCount = new RealCount();
        // String.valueOf turns an empty spinner selection (null) into the text "null" instead of
        // throwing.
        realCount.setKabupaten(String.valueOf(sp_kabupaten.getSelectedItem()));
        realCount.setKecamatan(String.valueOf(sp_kecamatan.getSelectedItem()));
        realCount.setDesa(String.valueOf(sp_desa.getSelectedItem()));
        realCount.setNo_tps(String.valueOf(etNoTps.getText()));
        // Reads the static ApiService.profil; if it is null, this line throws NullPointerException
        // before any request is made.
        realCount.setId_profil(String.valueOf(ApiService.profil.getId()));
        // Both builders run before the TPS check, so empty vote fields get their error marks and
        // set valid even when the TPS number is also missing.
        realCount.setSuaraInternals(builsSuaraInternal());
        realCount.setSuaraExternals(builsSuaraExternal());


        // The TPS check comes first, so an empty TPS number returns here without consulting valid.
        if (TextUtils.isEmpty(etNoTps.getText())) {
            etNoTps.setError("masukkan no tps");
            btnSimpan.setEnabled(true);
            dialog.dismiss();
            return;
        }
        // This is true when either builder found an empty vote field; in that case nothing is
        // posted.
        if(!valid==true){
            btnSimpan.setEnabled(true);
            dialog.dismiss();
            return;
        }

        apiService.postRequest(getActivity(),URL+"realcount/index_post", realCount, new ApiService.VolleyCallback() {
            @Override
            public void onSuccess(Object result) {

                // A screen that was left still sends its photos, with no button or dialog to show.
                if (btnSimpan != null) btnSimpan.setEnabled(true);
                dialog.dismiss();

                // With no photos the screen closes at once; otherwise once every upload succeeded.
                if(photoBytes.size()>0){

                    if (btnSimpan != null) dialog.show();

                    try {
                        // On success the result is treated as a JSONObject that must contain "id".
                        // A missing key lands in the JSONException handler, which leaves the
                        // dialog showing and the button enabled.
                        JSONObject jsonResult = (JSONObject)result;
                        Map<String,String> params = new HashMap<>();

                        params.put("realcount_id", jsonResult.getString("id"));
                        // The one-element array lets every anonymous upload callback increment the
                        // same counter. Example: with 3 photos, the third success makes 3 == 3 and
                        // closes the screen.
                        final int[] uploaded = {0};

                        // All uploads start at once rather than one after another, and each sends
                        // the same realcount_id parameter.
                        for( final byte[] foto : photoBytes) {

                            apiService.uploadBitmap(getActivity(),foto, params, URL+"uploadrealcount/index_post", new ApiService.VolleyCallback() {
                                @Override
                                public void onSuccess(Object result) {
                                    // Only the success of the last upload to finish closes the
                                    // screen, once all of them have succeeded.
                                    if(++uploaded[0]==photoBytes.size() && btnSimpan != null){
                                        btnSimpan.setEnabled(true);
                                        dialog.dismiss();
                                        getActivity().finish();
                                    }
                                }

                                @Override
                                public void onError(Object result) {
                                    // After any upload fails, the success counter can no longer
                                    // reach the photo count, so the screen stays open with the
                                    // button enabled.
                                    if (btnSimpan == null) return;
                                    btnSimpan.setEnabled(true);
                                    dialog.dismiss();
                                }
                            });

                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (btnSimpan != null) {
                    // With no photos the report is complete as soon as the post succeeds.
                    getActivity().finish();
                }

            }

            @Override
            public void onError(Object result) {
                // A null button means the view was destroyed, so there is nothing to re-enable or
                // dismiss.
                if (btnSimpan == null) return;
                btnSimpan.setEnabled(true);
                dialog.dismiss();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Without an output location, the camera app returns only a small Bitmap in the "data"
            // extra, and that Bitmap is what is stored.
            Bitmap imageBitmap = (Bitmap) data.getExtras().get("data");
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Quality 100 keeps the most detail and gives the largest byte array to upload.
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            photoBytes.add(byteArray);

            // A new adapter over the whole list is built after each capture, so the preview shows
            // every photo taken so far.
            KegiatanAddPagerAdapter adapter = new KegiatanAddPagerAdapter(getActivity(), photoBytes);
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager, true);

        }
    }


    /**
     * Loads one spinner level: level selects the endpoint and which Wilayahs field fills the list,
     * and parent is the value chosen at the level above. Example: parent "Kota Baru" is encoded to
     * "Kota+Baru" and sent as ?kabupaten=Kota+Baru when level is "kecamatan".
     */
    private void spinnerBuilder(String level, String parent){
        // Each call shows its own dialog, and that dialog is dismissed in the success or error
        // callback of its request.
        final ProgressDialog dialog = dialogUtil.progressDialog(getActivity());
        dialog.show();
        try {
            parent = URLEncoder.encode(parent,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if(level.equals("kabupaten")){
            String url = URL+level+"/index_get";
            apiService.getStringRequest(getActivity(),url ,new ApiService.VolleyCallback() {
                @Override
                public void onSuccess(Object result) {
                    dialog.dismiss();

                    TypeToken<List<Wilayahs>> token = new TypeToken<List<Wilayahs>>() {};

                    try {
                        List<Wilayahs> listData = DataWrapper.stringToListObject((String) result, token.getType());
                        List<String> list = new ArrayList<String>();
                        for (Wilayahs item: listData) {
                            list.add(item.getKabupaten());
                        }

                        // A screen that was left meanwhile has no spinner to fill.
                        if (getView() == null) return;
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, list);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        sp_kabupaten.setAdapter(dataAdapter);

                        // Every kabupaten selection reloads kecamatan and replaces its adapter;
                        // through kecamatan's own listener, this in turn reloads desa.
                        sp_kabupaten.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                spinnerBuilder("kecamatan",sp_kabupaten.getSelectedItem().toString());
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
                    dialog.dismiss();
                }
            });
        } else if(level.equals("kecamatan")){
            // Unlike the top level, the lower levels filter by the parent value passed in the
            // query string.
            String url = URL+level+"/index_get"+"?kabupaten="+parent;
            apiService.getStringRequest(getActivity(),url ,new ApiService.VolleyCallback() {
                @Override
                public void onSuccess(Object result) {
                    dialog.dismiss();

                    TypeToken<List<Wilayahs>> token = new TypeToken<List<Wilayahs>>() {};

                    try {
                        List<Wilayahs> listData = DataWrapper.stringToListObject((String) result, token.getType());
                        List<String> list = new ArrayList<String>();
                        for (Wilayahs item: listData) {
                            list.add(item.getKecamatan());
                        }

                        if (getView() == null) return;
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, list);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        dataAdapter.notifyDataSetChanged();
                        sp_kecamatan.setAdapter(dataAdapter);

                        sp_kecamatan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                spinnerBuilder("desa",sp_kecamatan.getSelectedItem().toString());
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
                    dialog.dismiss();
                }
            });
        } else if(level.equals("desa")){
            String url = URL+level+"/index_get"+"?kecamatan="+parent;
            apiService.getStringRequest(getActivity(),url ,new ApiService.VolleyCallback() {
                @Override
                public void onSuccess(Object result) {
                    dialog.dismiss();

                    TypeToken<List<Wilayahs>> token = new TypeToken<List<Wilayahs>>() {};


                    try {
                        List<Wilayahs> listData = DataWrapper.stringToListObject((String) result, token.getType());
                        List<String> list = new ArrayList<String>();
                        for (Wilayahs item: listData) {
                            // The village level reads the kelurahan field of each Wilayahs item.
                            list.add(item.getKelurahan());
                        }

                        if (getView() == null) return;
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, list);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        dataAdapter.notifyDataSetChanged();
                        sp_desa.setAdapter(dataAdapter);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Object result) {
                    dialog.dismiss();
                }
            });
        }

    }



    /**
     * Collects the candidate vote counts from the static layout of RealCountAddInternalFragment.
     * Row x is expected to belong to calons.get(x) and to hold an input whose view id is that
     * candidate's id. At the first empty input it marks an error, sets valid to false and returns
     * the partial list. The Internal page must already have created its view; otherwise
     * layoutInternal is null or stale.
     */
    private List<RealcountSuaraInternal> builsSuaraInternal(){
        List<RealcountSuaraInternal> suaraInternals =new ArrayList<>();

        LinearLayout internalView = RealCountAddInternalFragment.layoutInternal;

        for(int x = 0; x<calons.size(); x++){
            LinearLayout mylayout = (LinearLayout)internalView.getChildAt(x);
            // Integer.valueOf requires a numeric id string; any other string throws
            // NumberFormatException.
            TextInputEditText textInputEditText = mylayout.findViewById(Integer.valueOf(calons.get(x).getId()));

            if (TextUtils.isEmpty(textInputEditText.getText())) {
                textInputEditText.setError("masukkan jumlah");
                valid = false;
                // The loop stops here, so only the first empty field receives an error mark.
                break;
            }
            RealcountSuaraInternal suaraInternal = new RealcountSuaraInternal(calons.get(x).getId(), String.valueOf(textInputEditText.getText()));
            suaraInternals.add(suaraInternal);
        }

        return suaraInternals;
    }

    /**
     * Mirrors builsSuaraInternal for the party rows of
     * RealCountAddExternalFragment.layoutExternal, indexed by partais and looked up by party id.
     */
    private List<RealcountSuaraExternal> builsSuaraExternal(){
        List<RealcountSuaraExternal> suaraExternals =new ArrayList<>();

        LinearLayout externalView = RealCountAddExternalFragment.layoutExternal;

        for(int x = 0; x<partais.size(); x++){
            LinearLayout mylayout = (LinearLayout)externalView.getChildAt(x);
            TextInputEditText textInputEditText = mylayout.findViewById(Integer.valueOf(partais.get(x).getId()));

            if (TextUtils.isEmpty(textInputEditText.getText())) {
                textInputEditText.setError("masukkan jumlah");
                valid = false;
                break;
            }
            RealcountSuaraExternal suaraExternal = new RealcountSuaraExternal(partais.get(x).getId(), String.valueOf(textInputEditText.getText()));
            suaraExternals.add(suaraExternal);
        }

        return suaraExternals;
    }

}
