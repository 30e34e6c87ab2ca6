/*
 * Builds a form that records one person's name, phone and region together with any number of
 * influential contacts, then posts it all as a single PemetaanSuara. The region is picked through
 * three cascading spinners: the kabupaten list loads when the view is created, choosing a
 * kabupaten loads its kecamatan list, and choosing a kecamatan loads its desa list, each from its
 * own GET request. Contacts live in expandable sections whose child fields are tagged with a
 * shared counter, idPengaruh, and kirim walks every number from idPengaruhStart up to that counter
 * to read them back. The network callbacks check for bound views first because onDestroyView nulls
 * them.
 */
package com.talvaria.sukses;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.talvaria.sukses.model.PemetaanSuara;
import com.talvaria.sukses.model.PemetaanSuaraBerpengaruh;
import com.talvaria.sukses.model.RespondenDetail;
import com.talvaria.sukses.model.RespondenHeader;
import com.talvaria.sukses.model.Wilayahs;
import com.talvaria.sukses.util.ApiService;
import com.talvaria.sukses.util.DataWrapper;
import com.talvaria.sukses.util.DialogUtil;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import iammert.com.expandablelib.ExpandableLayout;
import iammert.com.expandablelib.Section;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class PemetaanPengaruhAddFragment extends Fragment{

    @BindView(R.id.bt_kirim)
    Button btKirim;
    @BindView(R.id.bt_add_pengaruh)
    Button btAddPengaruh;
    @BindView(R.id.nama)
    TextInputEditText etNama;
    @BindView(R.id.no_hp)
    TextInputEditText etNoHp;
    @BindView(R.id.kabupaten)
    SearchableSpinner sp_kabupaten;
    @BindView(R.id.desa)
    SearchableSpinner sp_desa;
    @BindView(R.id.kecamatan)
    SearchableSpinner sp_kecamatan;

    ApiService apiService = new ApiService();
    DialogUtil dialogUtil = new DialogUtil();

    DetailActivity activity;
    ExpandableLayout expandableLayout;
    private Unbinder unbinder;

    /**
     * Category read from the launching intent's extras in onViewCreated and sent unchanged as the
     * record's kategori.
     */
    String kategory;

    /**
     * Fixed first tag number where kirim starts its loop, so it has to match the starting value of
     * idPengaruh.
     */
    int idPengaruhStart = 800;
    /**
     * Highest tag number handed out so far. Each tap on the add button raises it by one before the
     * new section is added, so after the first section and two taps it is 802.
     */
    int idPengaruh = 800;
    String Latlng = "";

    public PemetaanPengaruhAddFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pemetaan_pengaruh_add, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The cast requires the host to be DetailActivity; any other host throws
        // ClassCastException here before the title is set.
        activity = (DetailActivity) getActivity();
        activity.updateTitle("Tambah Pemetaan Stakeholder");

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        expandableLayout = view.findViewById(R.id.expandable_layout);
        // Starts the region chain with an empty parent, which the kabupaten branch does not put
        // into its URL.
        spinnerBuilder("kabupaten", "");

        expandableLayout.setRenderer(new ExpandableLayout.Renderer<RespondenHeader, RespondenDetail>() {
            @Override
            public void renderParent(View view, RespondenHeader model, boolean isExpanded, int parentPosition) {
                ((TextView) view.findViewById(R.id.tv_parent_name)).setText(model.nama);
                view.findViewById(R.id.arrow).setBackgroundResource(R.drawable.arrow_down);
            }

            // Tags the four fields with the counter's value at the moment this runs, e.g.
            // "nama800" and "nohp800". kirim later finds the fields by exactly these strings, so
            // the prefixes here and in kirim must stay in step.
            @Override
            public void renderChild(View view, RespondenDetail model, int parentPosition, int childPosition) {
                view.findViewById(R.id.et_nama).setTag("nama"+idPengaruh);
                view.findViewById(R.id.et_no_hp).setTag("nohp"+idPengaruh);
                view.findViewById(R.id.et_jabatan).setTag("jabatan"+idPengaruh);
                view.findViewById(R.id.et_alasan).setTag("alasan"+idPengaruh);
            }
        });

        // The launching intent must carry extras with "kategory". PemetaanTokohFragment sets
        // "suara2", PemetaanUlamaFragment "suara3".
        Bundle bundle = getActivity().getIntent().getExtras();
        kategory = bundle.getString("kategory");

        // The first section is added before any tap, so its fields carry the starting number 800
        // and kirim reads at least one contact.
        expandableLayout.addSection(getSection());
        btAddPengaruh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Raising the counter before addSection gives the new child the next number, 801
                // after the first tap, instead of reusing the previous section's tags.
                idPengaruh = ++idPengaruh;
                expandableLayout.addSection(getSection());
            }
        });

        btKirim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kirim();
            }
        });
    }

    /**
     * Each section holds one header and a single child, so one contact form per section. The
     * child's values are placeholders, and the entered text is read back from the tagged fields.
     */
    private Section<RespondenHeader, RespondenDetail> getSection() {
        Section<RespondenHeader, RespondenDetail> section = new Section<>();
        RespondenHeader parent = new RespondenHeader("Orang berpengaruh");
        List<RespondenDetail> children = new ArrayList<>();
        children.add(new RespondenDetail("Phone ", "", "", "", ""));
        section.parent = parent;
        section.children.addAll(children);
        return section;
    }

    private void kirim(){
        // The button stays disabled until a callback re-enables it, so repeated taps cannot post
        // the same form again while a request is open.
        btKirim.setEnabled(false);
        final ProgressDialog dialog = dialogUtil.progressDialog(getActivity());
        dialog.show();

        PemetaanSuara pemetaanSuara = new PemetaanSuara();
        pemetaanSuara.setKategori(kategory);
        // Relies on ApiService.profil being set by an earlier screen; if it is null, this line
        // throws before anything is sent.
        pemetaanSuara.setId_profil(ApiService.profil.getId());
        pemetaanSuara.setNama(String.valueOf(etNama.getText()));
        pemetaanSuara.setNo_hp(String.valueOf(etNoHp.getText()));
        // getSelectedItem returns null while a spinner has no items, and String.valueOf then sends
        // the text "null".
        pemetaanSuara.setKabupaten(String.valueOf(sp_kabupaten.getSelectedItem()));
        pemetaanSuara.setKecamatan(String.valueOf(sp_kecamatan.getSelectedItem()));
        pemetaanSuara.setDesa(String.valueOf(sp_desa.getSelectedItem()));

        List<PemetaanSuaraBerpengaruh> berpengaruhList = new ArrayList<>();
        // Reads one contact per number from idPengaruhStart to idPengaruh inclusive. With 800 and
        // 802 that is three passes, and each pass expects all four tagged EditText views to be in
        // the layout.
        for (int i = idPengaruhStart; i <= idPengaruh; i++){
            PemetaanSuaraBerpengaruh pemetaanSuaraBerpengaruh = new PemetaanSuaraBerpengaruh();
            pemetaanSuaraBerpengaruh.setNama(String.valueOf(((EditText) expandableLayout.findViewWithTag("nama"+i)).getText()));
            pemetaanSuaraBerpengaruh.setNo_hp(String.valueOf(((EditText) expandableLayout.findViewWithTag("nohp"+i)).getText()));
            pemetaanSuaraBerpengaruh.setJabatan(String.valueOf(((EditText) expandableLayout.findViewWithTag("jabatan"+i)).getText()));
            pemetaanSuaraBerpengaruh.setAlasan_berpengaruh(String.valueOf(((EditText) expandableLayout.findViewWithTag("alasan"+i)).getText()));
            berpengaruhList.add(pemetaanSuaraBerpengaruh);
        }
        // All contacts travel nested inside the one record, so the server gets the main person and
        // the contacts in a single POST.
        pemetaanSuara.setSuaraberpengaruhs(berpengaruhList);
        String url = "https://api.survey.example/test/index.php/api/pemetaansuara/index_post";
        apiService.postRequest(getActivity(), url, pemetaanSuara, new ApiService.VolleyCallback() {
            @Override
            public void onSuccess(Object result) {
                // A screen that was left has nothing more to show.
                if (btKirim == null) return;
                btKirim.setEnabled(true);
                dialog.dismiss();
                // Closing the host activity after a successful post returns the user to the screen
                // that opened the form.
                getActivity().finish();
            }

            @Override
            public void onError(Object result) {
                if (btKirim == null) return;
                // On failure the screen stays open with its input intact, and the button is
                // enabled again for another try.
                btKirim.setEnabled(true);
                dialog.dismiss();
            }
        });
    }

    /**
     * Loads one level of the region hierarchy named by tipeWilayah ("kabupaten", "kecamatan" or
     * "desa"), filters the lower two by the parent's name, and fills the matching spinner. Each
     * call shows its own progress dialog.
     */
    private void spinnerBuilder(String tipeWilayah, String parentWilayah){
        final ProgressDialog dialog = dialogUtil.progressDialog(getActivity());
        dialog.show();

        try {
            // Encoding keeps a name with spaces or '&' as a single query value, e.g. "Kota Baru"
            // becomes "Kota+Baru".
            parentWilayah = URLEncoder.encode(parentWilayah, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (tipeWilayah.equals("kabupaten")){
            String url = "https://api.survey.example/test/index.php/api/" +
                    tipeWilayah + "/index_get";
            apiService.getStringRequest(getActivity(), url, new ApiService.VolleyCallback() {
                @Override
                public void onSuccess(Object result) {
                    dialog.dismiss();
                    // The anonymous TypeToken subclass captures the full List<Wilayahs> type,
                    // which a plain class literal cannot express, for DataWrapper to parse the
                    // response into.
                    TypeToken<List<Wilayahs>> listTypeToken = new TypeToken<List<Wilayahs>>() {};
                    try {
                        // If the text does not parse, the JSONException is caught and logged and
                        // setAdapter is never reached, so the spinner keeps what it had.
                        List<Wilayahs> wilayahsList = (List<Wilayahs>) DataWrapper
                                .stringToListObject((String) result, listTypeToken.getType());
                        List<String> namaWilayah = new ArrayList<>();
                        for (Wilayahs wilayah : wilayahsList){
                            namaWilayah.add(wilayah.getKabupaten());
                        }
                        // A screen that was left meanwhile has no spinner to fill.
                        if (getView() == null) return;
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(),
                                android.R.layout.simple_spinner_item, namaWilayah);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        sp_kabupaten.setAdapter(dataAdapter);
                        // The listener fires for each selection, including the first item Android
                        // selects after the adapter is set. Loading the kabupaten list therefore
                        // usually cascades into loading kecamatan and then desa for the first
                        // entries.
                        sp_kabupaten.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // The selected display name, not an id, becomes the filter for the
                                // kecamatan request.
                                spinnerBuilder("kecamatan", sp_kabupaten.getSelectedItem().toString());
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
                public void onError(Object result) {
                    dialog.dismiss();
                }
            });

        }
        else if (tipeWilayah.equals("kecamatan")){
            // A new kabupaten reruns this branch, which replaces the kecamatan adapter and,
            // through its listener, reloads desa as well.
            String url = "https://api.survey.example/test/index.php/api/" +
                    tipeWilayah + "/index_get?kabupaten=" + parentWilayah;
            apiService.getStringRequest(getActivity(), url, new ApiService.VolleyCallback() {
                @Override
                public void onSuccess(Object result) {
                    dialog.dismiss();
                    TypeToken<List<Wilayahs>> listTypeToken = new TypeToken<List<Wilayahs>>() {};
                    try {
                        List<Wilayahs> wilayahsList = (List<Wilayahs>) DataWrapper
                                .stringToListObject((String) result, listTypeToken.getType());
                        List<String> namaWilayah = new ArrayList<>();
                        for (Wilayahs wilayah : wilayahsList){
                            namaWilayah.add(wilayah.getKecamatan());
                        }
                        if (getView() == null) return;
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(),
                                android.R.layout.simple_spinner_item, namaWilayah);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        dataAdapter.notifyDataSetChanged();
                        sp_kecamatan.setAdapter(dataAdapter);
                        sp_kecamatan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                spinnerBuilder("desa", sp_kecamatan.getSelectedItem().toString());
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
                public void onError(Object result) {
                    dialog.dismiss();
                }
            });
        }
        else if (tipeWilayah.equals("desa")){
            // This branch closes its dialog before sending the request, so the desa list loads
            // with no progress dialog on screen.
            dialog.dismiss();
            String url = "https://api.survey.example/test/index.php/api/" +
                    tipeWilayah + "/index_get?kecamatan=" + parentWilayah;
            apiService.getStringRequest(getActivity(), url, new ApiService.VolleyCallback() {
                @Override
                public void onSuccess(Object result) {
                    TypeToken<List<Wilayahs>> listTypeToken = new TypeToken<List<Wilayahs>>() {};
                    try {
                        List<Wilayahs> wilayahsList = (List<Wilayahs>) DataWrapper
                                .stringToListObject((String) result, listTypeToken.getType());
                        List<String> namaWilayah = new ArrayList<>();
                        for (Wilayahs wilayah : wilayahsList){
                            // Villages come from the kelurahan field. This is the last level, so
                            // no selection listener is attached.
                            namaWilayah.add(wilayah.getKelurahan());
                        }
                        if (getView() == null) return;
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(),
                                android.R.layout.simple_spinner_item, namaWilayah);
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view. The btKirim and getView checks in the network
        // callbacks rely on this to detect a response that arrives after the view is gone.
        unbinder.unbind();
    }
}
