/*
 * Lists the entries stored with kategori=suara1 for the current profile in a vertically scrolling
 * RecyclerView and loads them in pages of ten. On creation it sets the activity title. On each
 * resume it empties pemetaanSuaraList, asks for the first page and installs a new PemetaanAdapter,
 * layout manager, scroll listener and button handler. A downward scroll that reaches the final row
 * calls dataPemetaanWarga with the current row count as offset. Its callback converts the JSON
 * array into PemetaanSuara objects, adds them to the shared list and refreshes the adapter. The
 * loading flag and the offset-versus-size check prevent overlapping requests and stale pages.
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

public class PemetaanWargaFragment extends Fragment {
    private Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle("Pemetaan Suara");
        View view = inflater.inflate(R.layout.fragment_pemetaan_warga, container, false);
        // The @BindView fields are populated from this view here, and the returned Unbinder is
        // released again in onDestroyView.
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
     * ApiService issues each page request, and DialogUtil creates the progress dialog shown
     * meanwhile.
     */
    ApiService apiService = new ApiService();
    DialogUtil dialogUtil = new DialogUtil();

    private PemetaanAdapter pemetaanAdapter;
    /**
     * The adapter reads this exact list, so rows added by the callback appear once
     * notifyDataSetChanged runs. Its size must equal a response's offset for that response to be
     * used.
     */
    private List<PemetaanSuara> pemetaanSuaraList = new ArrayList<>();

    private LinearLayoutManager layoutManager;

    /**
     * These are rewritten from the layout manager whenever the list scrolls down and serve only
     * that end-of-list test.
     */
    int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * Number of rows requested per page, sent as limit.
     */
    int limit = 10;
    /**
     * Since nothing here changes it, offset remains 0 and is used only by the first request in
     * onResume. Further pages are requested at the item count.
     */
    int offset = 0;

    /**
     * Set to false before a page request so that scroll events arriving meanwhile do not repeat
     * it. onSuccess and onError set it to true again.
     */
    private boolean loading = true;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        System.out.println("onViewCreated Pemetaan Suara WARGA");
    }

    @Override
    public void onResume() {
        // Emptying the list before requesting offset 0 makes that page the only one the size check
        // accepts. A slow response for offset 30 from before the clear is discarded, because 30
        // differs from 0.
        pemetaanSuaraList.clear();
        dataPemetaanWarga(limit, offset);

        // Each resume creates a new adapter and vertical layout manager, both tied to
        // pemetaanSuaraList.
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
                        // The end is reached when the first visible position plus the visible
                        // children is at least the total. With 30 rows, first visible 23 and 7
                        // children, 23 + 7 = 30 >= 30, so offset 30 is fetched.
                        if ( (visibleItemCount + pastVisiblesItems) >= totalItemCount)
                        {
                            loading = false;
                            dataPemetaanWarga(limit, totalItemCount);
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
                Intent i = new Intent(getActivity(), DetailActivity.class);
                // The extras use suara1, the kategori this list loads, and a screen constant that
                // differs from the one the suara2 and suara3 lists send.
                i.putExtra("kategory", "suara1");
                i.putExtra(DetailActivity.FRAGMENT_EXTRA, DetailActivity.PEMETAAN_SUARA_ADD);
                startActivity(i);
            }
        });
        super.onResume();
    }

    private void dataPemetaanWarga(int limit, int offset){
        // Every request gets its own dialog, and that instance is dismissed in both onSuccess and
        // onError.
        ProgressDialog progressDialog = dialogUtil.progressDialog(getActivity());
        progressDialog.show();

        // Profile id, the fixed kategori suara1, the limit and the offset form the query. For
        // example, the fourth page sends limit=10&offset=30.
        String url = "https://server.example/test/index.php/api/pemetaansuara/index_get?id_profil=" + ApiService.profil.getId() + "&kategori=suara1&limit=" + limit + "&offset=" +offset ;

        apiService.getRequest(getActivity(), url, new ApiService.VolleyCallback(){
            @Override
            public void onSuccess(Object result) {
                progressDialog.dismiss();
                // A page asked for before the last resume cleared the list no longer belongs to it.
                if (offset != pemetaanSuaraList.size()) return;
                // This assumes the success result is a JSONArray, and any other type fails the
                // cast with ClassCastException.
                JSONArray jsonArray = (JSONArray) result;
                try {
                    for (int i = 0; i < jsonArray.length(); i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        PemetaanSuara ps = new PemetaanSuara();
                        // Values are read with get, which throws JSONException for a missing key.
                        // String.valueOf converts numbers to text and a JSON null to the text
                        // null.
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
                    // Parsing stops at the first entry that fails. Entries already added stay and
                    // are shown by the refresh below.
                    e.printStackTrace();
                }
                // The adapter is refreshed before loading is reset, so the scroll listener sees
                // the new row count on its next check.
                pemetaanAdapter.notifyDataSetChanged();
                loading = true;
            }

            @Override
            public void onError(Object result) {
                // An error leaves the list and item count as they were, so the next scroll to the
                // end requests the same offset again.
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
        // This releases the views bound in onCreateView, and they must not be used afterwards.
        unbinder.unbind();
    }
}
