/*
 * Loads and shows a vertically scrolling list of entries fetched with kategori=suara2 for the
 * current profile, ten rows per request. Each onResume empties pemetaanSuaraList, requests the
 * first page, and attaches a new PemetaanAdapter, layout manager, scroll listener and button
 * handler to the bound views. When a downward scroll reaches the last row, dataPemetaanTokoh runs
 * again with the current item count as offset. Its callback turns the JSON array into
 * PemetaanSuara objects, appends them to the shared list and refreshes the adapter. The loading
 * flag and the offset-versus-size check stop requests from overlapping or filling a list they were
 * not made for.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.clans.fab.FloatingActionButton;
import com.talvaria.sukses.model.PemetaanSuara;
import com.talvaria.sukses.util.ApiService;
import com.talvaria.sukses.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PemetaanTokohFragment extends Fragment {
    private Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pemetaan_tokoh, container, false);
        // ButterKnife fills the @BindView fields below from this view, and they stay usable until
        // onDestroyView releases the binding through unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.fab)
    FloatingActionButton fab;

    /**
     * ApiService sends the GET request for each page, and DialogUtil builds the progress dialog
     * shown while that request runs.
     */
    ApiService apiService = new ApiService();
    DialogUtil dialogUtil = new DialogUtil();

    private PemetaanAdapter pemetaanAdapter;
    /**
     * The adapter is built on this same list object, so appending here and then calling
     * notifyDataSetChanged is how new rows appear. The list size is also the offset that the next
     * accepted page must carry.
     */
    private List<PemetaanSuara> pemetaanSuaraList = new ArrayList<>();

    private LinearLayoutManager layoutManager;

    /**
     * These are overwritten from the layout manager on every downward scroll and are only read by
     * that scroll check.
     */
    int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * Page size, sent as the limit parameter.
     */
    int limit = 10;
    /**
     * Nothing in this class changes offset, so it stays 0 and only serves the first request made
     * from onResume. Later pages use the item count instead.
     */
    int offset = 0;

    /**
     * Cleared while a page request is in flight, so further scroll events do not start duplicate
     * requests. It is set again once the response, or its error, has arrived.
     */
    private boolean loading = true;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        System.out.println("onViewCreated Pemetaan Suara TOKOH");
    }

    @Override
    public void onResume() {
        System.out.println("ONRESUME");
        // The list is emptied before the first-page request, so the check in onSuccess accepts
        // only offset 0 next. For example, a page from offset 10 that is still arriving from
        // before meets a size of 0 and is dropped.
        pemetaanSuaraList.clear();
        dataPemetaanTokoh(limit, offset);

        // A new adapter and layout manager are attached on every resume, and both work from the
        // same pemetaanSuaraList.
        pemetaanAdapter = new PemetaanAdapter(pemetaanSuaraList, getActivity());
        mRecyclerView.setAdapter(pemetaanAdapter);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // The last row is in view when the first visible position plus the visible
                        // child count reaches the total. With 10 rows, first visible 5 and 5
                        // children, 5 + 5 = 10 >= 10, so the page at offset 10 is requested.
                        if ( (visibleItemCount + pastVisiblesItems) >= totalItemCount)
                        {
                            loading = false;
                            dataPemetaanTokoh(limit, totalItemCount);
                        }
                    }
                }

            }
        });

        mRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), mRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
            }
        }));

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // DetailActivity gets the same suara2 value that this list queries, together with
                // the screen constant chosen for this list.
                Intent i = new Intent(getActivity(), DetailActivity.class);
                i.putExtra("kategory", "suara2");
                i.putExtra(DetailActivity.FRAGMENT_EXTRA, DetailActivity.PEMETAAN_SUARA_BERPENGARUH_ADD);
                startActivity(i);
            }
        });
        super.onResume();
    }

    private void dataPemetaanTokoh(int limit, int offset){
        // Each call creates and shows its own dialog, and both callbacks below dismiss that same
        // instance.
        ProgressDialog progressDialog = dialogUtil.progressDialog(getActivity());
        progressDialog.show();

        // The query joins the profile id from ApiService.profil with the fixed kategori suara2 and
        // the given limit and offset. For example, the third page sends limit=10&offset=20.
        String url = "https://server.example/test/index.php/api/pemetaansuara/index_get?id_profil=" + ApiService.profil.getId() + "&kategori=suara2&limit=" + limit + "&offset=" +offset ;

        apiService.getRequest(getActivity(), url, new ApiService.VolleyCallback(){
            @Override
            public void onSuccess(Object result) {
                progressDialog.dismiss();
                // A page asked for before the last resume cleared the list no longer belongs to it.
                if (offset != pemetaanSuaraList.size()) return;
                // The success result is cast to JSONArray, so a result of any other type would
                // throw ClassCastException here.
                JSONArray jsonArray = (JSONArray) result;
                try {
                    for (int i = 0; i < jsonArray.length(); i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        PemetaanSuara ps = new PemetaanSuara();
                        // Each field is read with get, which throws JSONException when the key is
                        // missing. String.valueOf turns numbers into text and turns a JSON null
                        // into the text null.
                        ps.setId(String.valueOf(jsonObject.get("id")));
                        ps.setKategori(String.valueOf(jsonObject.get("kategori")));
                        ps.setNama(String.valueOf(jsonObject.get("nama")));
                        ps.setNo_hp(String.valueOf(jsonObject.get("no_hp")));
                        ps.setJenis_kelamin(String.valueOf(jsonObject.get("jenis_kelamin")));
                        ps.setUmur(String.valueOf(jsonObject.get("umur")));
                        ps.setKabupaten(String.valueOf(jsonObject.get("kabupaten")));
                        ps.setKecamatan(String.valueOf(jsonObject.get("kecamatan")));
                        ps.setDesa(String.valueOf(jsonObject.get("desa")));
                        ps.setTahu_calon(String.valueOf(jsonObject.get("tahu_calon")));
                        ps.setTahu_prestasi_calon(String.valueOf(jsonObject.get("tahu_prestasi_calon")));
                        ps.setApakah_menyukai(String.valueOf(jsonObject.get("apakah_menyukai")));
                        ps.setYg_harus_diperjuangkan(String.valueOf(jsonObject.get("yg_harus_diperjuangkan")));
                        ps.setAtribut_yg_diberikan(String.valueOf(jsonObject.get("atribut_yg_diberikan")));
                        pemetaanSuaraList.add(ps);
                    }
                } catch (JSONException e) {
                    // A bad entry ends the loop at that point. Rows already appended stay in the
                    // list and are still shown by the refresh below.
                    e.printStackTrace();
                }
                // This redraws every row from the list, then lets the scroll listener request
                // again.
                pemetaanAdapter.notifyDataSetChanged();
                loading = true;
            }

            @Override
            public void onError(Object result) {
                // On failure only the dialog and the flag are reset and the list keeps its rows.
                // The next downward scroll to the end therefore requests the same offset again.
                progressDialog.dismiss();
                loading = true;
            }
        });
    }

    private void showToast(String word){
        Toast.makeText(getActivity(), word, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This releases the ButterKnife binding made in onCreateView, after which the bound view
        // fields must not be used.
        unbinder.unbind();
    }
}
