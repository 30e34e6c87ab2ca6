/*
 * Lists the user's campaign-attribute reports in a scrolling list, loaded page by page from a web
 * API. onResume empties the shared list and asks for the first page, and the scroll listener asks
 * for the next page, at an offset equal to the number of rows already loaded, once the last row
 * comes into view. Each response is parsed into KegiatanAtribut objects that are appended to the
 * list the adapter reads, then the adapter is notified. The loading flag lets only one
 * scroll-triggered request run at a time. Tapping a row opens its detail in DetailActivity, and
 * the floating button opens the add form.
 */
package com.talvaria.sukses;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.clans.fab.FloatingActionButton;
import com.talvaria.sukses.model.KegiatanAtribut;
import com.talvaria.sukses.model.KegiatanAtributFoto;
import com.talvaria.sukses.model.KegiatanAtributItem;
import com.talvaria.sukses.util.ApiService;
import com.talvaria.sukses.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttributFragment extends Fragment {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    private Unbinder unbinder;
    private AtributAdapter atributAdapter;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    /**
     * Sends the GET requests; results come back through the VolleyCallback given in
     * dataKegiatanAtribut.
     */
    ApiService apiService = new ApiService();
    DialogUtil dialogUtil = new DialogUtil();

    /**
     * The adapter is given this same list instance, so every change made here must be followed by
     * notifyDataSetChanged for the rows to match.
     */
    private List<KegiatanAtribut> kegiatanAtributList = new ArrayList<>();

    public AttributFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getActivity().setTitle("Laporan Atr. Kampanye");
        View view = inflater.inflate(R.layout.fragment_atribut, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private LinearLayoutManager layoutManager;
    /**
     * Filled by the scroll listener on each downward scroll and used only for the end-of-list
     * test.
     */
    int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * Page size sent as the API limit, both for the first page and for every later page.
     */
    int limit = 10;
    /**
     * Stays 0 here and is used only for the first page; later pages use the current item count as
     * their offset.
     */
    int offset = 0;
    /**
     * true means another page may be requested. It is set false when a request starts and set back
     * to true once the response or its error has arrived.
     */
    private boolean loading = true;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Adapter and list are created once per view and shared for as long as the view lives.
        atributAdapter = new AtributAdapter(kegiatanAtributList, getActivity());
        mRecyclerView.setAdapter(atributAdapter);

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolling can reach the end of the list, so upward scrolls never
                // trigger a request.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    if (loading)
                    {
                        // Example: with 10 rows loaded, first visible position 4 and 6 rows on
                        // screen, 4 + 6 = 10 is at least 10, so the next 10 rows are requested at
                        // offset 10.
                        if ( (visibleItemCount + pastVisiblesItems) >= totalItemCount)
                        {
                            // Cleared before the request starts, so scroll events that arrive
                            // while it runs do not ask for the same page again.
                            loading = false;
                            // end of list reached, load the next page
                            dataKegiatanAtribut(limit, totalItemCount);
                        }
                    }

                }
            }
        });

        mRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), mRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The tapped position indexes the same list the adapter shows, so it points at the
                // row that was touched.
                KegiatanAtribut kegiatanAtribut = kegiatanAtributList.get(position);
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra(DetailActivity.FRAGMENT_EXTRA, DetailActivity.ATRIBUT_DETAIL);
                // AtributDetailFragment reads the whole object back from the intent extras under
                // this same key.
                intent.putExtra("kegiatanAtribut", kegiatanAtribut);
                startActivity(intent);
            }

        }));

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                // Only the screen key is sent, because the add form starts empty.
                intent.putExtra(DetailActivity.FRAGMENT_EXTRA, DetailActivity.ATTRIBUT_ADD);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onResume() {
        // Each resume, including the return from the detail or add screen, reloads from offset 0,
        // so any new report shows up; the size check in onSuccess discards pages that were
        // requested before this clear.
        kegiatanAtributList.clear();
        atributAdapter.notifyDataSetChanged();
        dataKegiatanAtribut(limit, offset);
        super.onResume();
    }

    private void dataKegiatanAtribut(int limit, int offset) {
        // Each request gets its own progress dialog, and both callbacks dismiss it.
        ProgressDialog progressDialog = dialogUtil.progressDialog(getActivity());
        progressDialog.show();
        // The query uses the static profile held by ApiService, so that profile has to be set
        // before this list loads.
        String url =  "https://app.example/test/index.php/api/kegiatanatribut/index_get?id_profil="+ ApiService.profil.getId()+"&limit="+limit+"&offset="+offset;
        apiService.getRequest(getActivity(), url, new ApiService.VolleyCallback() {
            @Override
            public void onSuccess(Object result) {
                progressDialog.dismiss();
                // A page asked for before the last resume cleared the list no longer belongs to it.
                if (offset != kegiatanAtributList.size()) return;
                // This endpoint's success result is cast to a JSON array with one object per
                // report.
                JSONArray response = (JSONArray) result;

                try {

                    for (int i = 0; i<response.length(); i++) {
                        JSONObject jsonObject = response.getJSONObject(i);
                        KegiatanAtribut kegiatanAtribut = new KegiatanAtribut();
                        // get throws JSONException when a key is missing, so these fields are
                        // required, while the optString fields below fall back to an empty string.
                        kegiatanAtribut.setId(String.valueOf(jsonObject.get("id")));
                        kegiatanAtribut.setNama_kegiatan(String.valueOf(jsonObject.get("nama_kegiatan")));
                        kegiatanAtribut.setJumlah_peserta(String.valueOf(jsonObject.get("jumlah_peserta")));
                        kegiatanAtribut.setTanggal_dan_jam(String.valueOf(jsonObject.get("tanggal_dan_jam")));
                        kegiatanAtribut.setKeterangan(jsonObject.optString("keterangan"));
                        kegiatanAtribut.setLokasi_gps(String.valueOf(jsonObject.get("lokasi_gps")));
                        kegiatanAtribut.setAlamat(String.valueOf(jsonObject.get("alamat")));
                        kegiatanAtribut.setKabupaten(jsonObject.optString("kabupaten"));
                        kegiatanAtribut.setKecamatan(jsonObject.optString("kecamatan"));
                        kegiatanAtribut.setDesa(jsonObject.optString("desa"));
                        kegiatanAtribut.setId_profil(jsonObject.optString("id_profil"));

                        // Both nested arrays are required too; if either is missing, getJSONArray
                        // throws and this report is skipped, along with every report after it in
                        // the page.
                        JSONArray kegiatan_atribut_foto = jsonObject.getJSONArray("kegiatan_atribut_foto");
                        List<KegiatanAtributFoto> kegiatanAtributFotos = new ArrayList<>();
                        for (int x = 0; x<kegiatan_atribut_foto.length(); x++) {
                            JSONObject fotoJsonObj = kegiatan_atribut_foto.getJSONObject(x);
                            // Each photo entry must have both "id" and "foto", or getString
                            // throws.
                            KegiatanAtributFoto kegiatanAtributFoto =
                                    new KegiatanAtributFoto(fotoJsonObj.getString("id"), fotoJsonObj.getString("foto"));
                            kegiatanAtributFotos.add(kegiatanAtributFoto);
                        }
                        kegiatanAtribut.setKegiatan_atribut_fotos(kegiatanAtributFotos);

                        JSONArray kegiatan_atribut_item = jsonObject.getJSONArray("kegiatan_atribut_item");
                        List<KegiatanAtributItem> kegiatanAtributItems = new ArrayList<>();
                        for (int y = 0; y<kegiatan_atribut_item.length(); y++) {
                            JSONObject itemJsonObj = kegiatan_atribut_item.getJSONObject(y);
                            KegiatanAtributItem kegiatanAtributItem =
                                    new KegiatanAtributItem(itemJsonObj.getString("id"),
                                            itemJsonObj.getString("nama_atribut"), itemJsonObj.getString("jumlah"));
                            kegiatanAtributItems.add(kegiatanAtributItem);
                        }
                        kegiatanAtribut.setKegiatan_atribut_items(kegiatanAtributItems);

                        // A report is appended only after its photos and items have been parsed,
                        // so a failure part way through never leaves a half-built entry in the
                        // list.
                        kegiatanAtributList.add(kegiatanAtribut);
                    }

                } catch (JSONException e) {
                    // On a parse error the reports parsed before it are kept, and the code below
                    // still refreshes the list and allows paging again.
                    e.printStackTrace();
                }

                atributAdapter.notifyDataSetChanged();

                // Paging is allowed again only after the new rows are in the list, so the next
                // end-of-list test sees the new count.
                loading = true;
            }

            @Override
            public void onError(Object result) {
                // On error paging is allowed again, so a later scroll asks for the page once more.
                progressDialog.dismiss();
                loading = true;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields once the view is gone; the list and adapter remain as fields
        // of the fragment.
        unbinder.unbind();
    }

}
