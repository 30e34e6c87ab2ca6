/*
 * Lists Kegiatan records for the current profile, fetched from a web API page by page.
 * onViewCreated wires the shared kegiatanList to the RecyclerView adapter and adds a scroll
 * listener that requests the next page when the last row becomes visible. Tapping a row opens its
 * detail screen, and the floating button opens the add screen, both through DetailActivity. Each
 * onResume empties the list and reloads from the first page. dataKegiatan parses each JSON
 * response into Kegiatan objects appended to the list. The loading flag and an offset check keep
 * concurrent page responses from duplicating rows.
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
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.clans.fab.FloatingActionButton;
import com.talvaria.sukses.model.Kegiatan;
import com.talvaria.sukses.model.KegiatanFoto;
import com.talvaria.sukses.util.ApiService;
import com.talvaria.sukses.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KegiatanFragment extends Fragment {
    private Unbinder unbinder;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.progress)
    ProgressBar mProgressBar;

    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.fab)
    FloatingActionButton fab;

    /**
     * Built over kegiatanList itself, so rows appear after records are added to the list and
     * notifyDataSetChanged runs.
     */
    private KegiatanAdapter kegiatanAdapter;
    private LinearLayoutManager layoutManager;

    ApiService apiService = new ApiService();
    DialogUtil dialogUtil = new DialogUtil();

    private List<Kegiatan> kegiatanList = new ArrayList<>();
    /**
     * limit is the page size; the offset field stays 0 and is used only by onResume, while scroll
     * requests pass the current item count as their offset.
     */
    int visibleItemCount, totalItemCount, pastVisiblesItems, limit = 10, offset = 0;
    /**
     * Allows one page request at a time. It is cleared when a request starts and set again
     * after the response or its error.
     */
    private boolean loading = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle("Laporan Kampanye");
        final View view = inflater.inflate(R.layout.fragment_kegiatan, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        kegiatanAdapter = new KegiatanAdapter(kegiatanList, getActivity());
        mRecyclerView.setAdapter(kegiatanAdapter);

        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL,false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger a new page.
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // True when the last row is on screen; e.g. with 10 items, first visible
                        // at 5 and 5 visible, 5+5 >= 10 requests limit 10 at offset 10.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // Cleared before the request so further scroll events during the wait
                            // do not send the same page again.
                            loading = false;
                            dataKegiatan(limit,totalItemCount);
                        }
                    }
                }
            }
        });

        mRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), mRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // position indexes kegiatanList directly, which stays in step with the adapter
                // because both share the list.
                Kegiatan kegiatan = kegiatanList.get(position);
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra(DetailActivity.FRAGMENT_EXTRA, DetailActivity.LAPORAN_DETAIL);
                // DetailActivity's detail fragment reads this record back under the same
                // "kegiatan" key.
                intent.putExtra("kegiatan", kegiatan);
                startActivity(intent);
            }
        }));
        // The progress bar is hidden straight away; a progress dialog shown per request stands in
        // for it while loading.
        hideProgressBar();
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra(DetailActivity.FRAGMENT_EXTRA, DetailActivity.LAPORAN_ADD);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        // Clearing first makes a fresh load from offset 0 possible without duplicates when
        // returning from the detail or add screen.
        kegiatanList.clear();
        kegiatanAdapter.notifyDataSetChanged();
        dataKegiatan(limit,offset);
        super.onResume();
    }

    /**
     * The parameters shadow the fields of the same names; offset is both the query offset and the
     * list size the response must still match.
     */
    private void dataKegiatan(int limit,int offset){
        // Each request shows its own dialog and dismisses it in both callbacks.
        ProgressDialog pDialog = dialogUtil.progressDialog(getActivity());
        pDialog.show();
        // Needs ApiService.profil to be set beforehand, since its id scopes the query.
        String url = "https://api.example/test/index.php/api/kegiatan/index_get?id_profil=" + ApiService.profil.getId() + "&limit="+limit+"&offset="+offset;
        apiService.getRequest(getActivity(), url, new ApiService.VolleyCallback() {
            @Override
            public void onSuccess(Object result) {
                pDialog.dismiss();
                // A page asked for before the last resume cleared the list no longer belongs to it.
                if (offset != kegiatanList.size()) return;
                // The response must be a JSON array; e.g. a page fetched at offset 10 that arrives
                // after a resume has emptied the list finds size 0 and was dropped above without
                // being cast.
                JSONArray jsonArray = (JSONArray) result;
                try {
                    for (int i=0; i<jsonArray.length(); i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Kegiatan kegiatan = new Kegiatan();
                        // get throws JSONException for a missing key; a JSON null becomes the text
                        // "null" through String.valueOf.
                        kegiatan.setId(String.valueOf(jsonObject.get("id")));
                        kegiatan.setNama_kegiatan(String.valueOf(jsonObject.get("nama_kegiatan")));
                        kegiatan.setJumlah_peserta(String.valueOf(jsonObject.get("jumlah_peserta")));
                        kegiatan.setTokoh_yang_hadir(String.valueOf(jsonObject.get("tokoh_yang_hadir")));
                        kegiatan.setTanggal_dan_jam(String.valueOf(jsonObject.get("tanggal_dan_jam")));
                        kegiatan.setKeterangan(String.valueOf(jsonObject.get("keterangan")));
                        kegiatan.setAlamat(String.valueOf(jsonObject.get("alamat")));
                        kegiatan.setDesa(String.valueOf(jsonObject.get("desa")));
                        kegiatan.setKecamatan(String.valueOf(jsonObject.get("kecamatan")));
                        kegiatan.setKabupaten(String.valueOf(jsonObject.get("kabupaten")));

                        // Each record must carry a foto_kegiatan array, possibly empty, whose
                        // entries supply the photos shown on the detail screen.
                        JSONArray imgJSONArray = jsonObject.getJSONArray("foto_kegiatan");
                        List<KegiatanFoto> kegiatanFotoList = new ArrayList<>();
                        for (int j=0; j<imgJSONArray.length(); j++){
                            JSONObject fotoJsonObj = imgJSONArray.getJSONObject(j);
                            KegiatanFoto kegiatanFoto = new KegiatanFoto(fotoJsonObj.getString("id"),fotoJsonObj.getString("foto"));
                            kegiatanFotoList.add(kegiatanFoto);
                        }
                        kegiatan.setKegiatanFotoList(kegiatanFotoList);
                        // A record is added only after all its photos parsed, so a failing record
                        // is never half added.
                        kegiatanList.add(kegiatan);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even after a parse failure so the rows that did parse are shown.
                kegiatanAdapter.notifyDataSetChanged();
                // Scroll paging resumes once the response, or its error, has arrived.
                loading = true;
            }

            @Override
            public void onError(Object result) {
                // A failed request leaves the list unchanged and only re-enables scroll paging, so
                // the same page can be asked for again.
                pDialog.dismiss();
                loading = true;
            }
        });
    }

    // Hide the progress bar and show the list
    private void hideProgressBar() {
        mProgressBar.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // Also stops any swipe refresh spinner.
        mSwipe.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the scroll and touch listeners registered in onViewCreated belong
        // to the destroyed RecyclerView.
        unbinder.unbind();
    }
}
