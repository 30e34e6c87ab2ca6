/*
 * Shows the current profile's PemetaanSuara records in a paged list, with three buttons that open
 * the add form with the category "warga", "tokoh" or "ulama". Every resume clears the list and
 * fetches the first page at offset 0. Scrolling down to the last row asks for the next page, using
 * the current row count as the offset. The loading flag lets only one page request start at a
 * time, and a response whose offset no longer matches the list size is discarded, so pages from
 * before a reset do not mix in.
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
import com.talvaria.sukses.model.PemetaanSuara;
import com.talvaria.sukses.util.ApiService;
import com.talvaria.sukses.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PemetaanSuaraFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.fab_warga)
    FloatingActionButton fabWarga;
    @BindView(R.id.fab_tokoh)
    FloatingActionButton fabTokoh;
    @BindView(R.id.fab_ulama)
    FloatingActionButton fabUlama;
    private PemetaanAdapter pemetaanAdapter;
    private Unbinder unbinder;
    private LinearLayoutManager layoutManager;

    /**
     * Scroll metrics refreshed on each downward scroll and read right after by the end-of-list
     * check.
     */
    int totalItemCount;
    int pastVisiblesItems;
    int visibleItemCount;
    ApiService apiService = new ApiService();
    DialogUtil dialogUtil = new DialogUtil();
    private List<PemetaanSuara> pemetaanSuaraList = new ArrayList<>();
    /**
     * Neither value is changed anywhere: limit sets every page size, and offset is used only for
     * the first page after a resume.
     */
    int limit = 10, offset = 0;
    /**
     * While true, a page may be requested. It is set false when a fetch starts and true when a
     * page or its error arrives, so reaching the end triggers one request at a time.
     */
    private boolean loading = true;

    public PemetaanSuaraFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        getActivity().setTitle("Pemetaan Suara");
        View view = inflater.inflate(R.layout.fragment_pemetaan_suara, container, false);

        unbinder = ButterKnife.bind(this, view);

        return view;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The adapter wraps the same list object that the fetch callback appends to, so
        // notifyDataSetChanged is enough to show new rows.
        pemetaanAdapter = new PemetaanAdapter(pemetaanSuaraList, getActivity());
        mRecyclerView.setAdapter(pemetaanAdapter);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls can reach the end, so upward movement never triggers a
                // load.
                if (dy > 0)
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    if (loading)
                    {
                        // True once the last row is on screen, e.g. first visible position 5 plus
                        // 5 visible children against 10 items.
                        if ( (visibleItemCount + pastVisiblesItems) >= totalItemCount)
                        {
                            loading = false;
                            // The total count doubles as the next offset, so with 10 rows loaded
                            // the next request asks for rows from 10 onward.
                            dataPemetaanSuara(limit, totalItemCount);
                        }
                    }
                }
            }
        });

        mRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), mRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                PemetaanSuara pemetaanSuara = pemetaanSuaraList.get(position);
            }
        }));

        // The list is shown at once; during fetches a progress dialog is used instead of this bar.
        hideProgressBar();

        fabWarga.setOnClickListener(this);
        fabTokoh.setOnClickListener(this);
        fabUlama.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(getActivity(), DetailActivity.class);
        // All three buttons share this handler and are told apart by view identity. Each adds its
        // category and the same add-screen extra before DetailActivity starts.
        if (view == fabWarga) {
            intent.putExtra("kategory", "warga");
        }
        else if (view == fabTokoh) {
            intent.putExtra("kategory", "tokoh");
        }
        else if (view == fabUlama) {
            intent.putExtra("kategory", "ulama");
        }

        intent.putExtra(DetailActivity.FRAGMENT_EXTRA, DetailActivity.PEMETAAN_SUARA_ADD);
        startActivity(intent);
    }

    private void hideProgressBar() {
        mProgressBar.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mSwipe.setRefreshing(false);
    }

    @Override
    public void onResume() {
        // Clearing first and restarting at offset 0 makes records added on the form screen appear
        // when the user comes back. It also makes any older pending response fail the offset
        // check.
        pemetaanSuaraList.clear();
        pemetaanAdapter.notifyDataSetChanged();
        dataPemetaanSuara(limit, offset);
        super.onResume();
    }

    /**
     * Fetches one page for the current profile; the callback expects getRequest to deliver a
     * JSONArray.
     */
    private void dataPemetaanSuara(int limit, int offset) {
        final ProgressDialog dialog = dialogUtil.progressDialog(getActivity());
        dialog.show();

        String url = "https://api.survey.example/test/index.php/api/pemetaansuara/index_get?" +
                "id_profil="+ ApiService.profil.getId()+"&limit="+limit+"&offset="+offset;
        apiService.getRequest(getActivity(), url, new ApiService.VolleyCallback() {
            @Override
            public void onSuccess(Object result) {
                dialog.dismiss();
                // A page asked for before the last resume cleared the list no longer belongs to it.
                if (offset != pemetaanSuaraList.size()) return;
                JSONArray jsonArray = (JSONArray) result;
                try {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        PemetaanSuara pemetaanSuara = new PemetaanSuara();
                        // object.get throws JSONException for a missing key, which ends the loop
                        // early but keeps the rows already added. A JSON null value becomes the
                        // text "null".
                        pemetaanSuara.setId(String.valueOf(object.get("id")));
                        pemetaanSuara.setKategori(String.valueOf(object.get("kategori")));
                        pemetaanSuara.setNama(String.valueOf(object.get("nama")));
                        pemetaanSuara.setNo_hp(String.valueOf(object.get("no_hp")));
                        pemetaanSuara.setJenis_kelamin(String.valueOf(object.get("jenis_kelamin")));
                        pemetaanSuara.setUmur(String.valueOf(object.get("umur")));
                        pemetaanSuara.setKabupaten(String.valueOf(object.get("kabupaten")));
                        pemetaanSuara.setKecamatan(String.valueOf(object.get("kecamatan")));
                        pemetaanSuara.setDesa(String.valueOf(object.get("desa")));
                        pemetaanSuara.setTahu_calon(String.valueOf(object.get("tahu_calon")));
                        pemetaanSuara.setTahu_prestasi_calon(String.valueOf(object.get("tahu_prestasi_calon")));
                        pemetaanSuara.setApakah_menyukai(String.valueOf(object.get("apakah_menyukai")));
                        pemetaanSuara.setYg_harus_diperjuangkan(String.valueOf(object.get("yg_harus_diperjuangkan")));
                        pemetaanSuara.setAtribut_yg_diberikan(String.valueOf(object.get("atribut_yg_diberikan")));
                        pemetaanSuaraList.add(pemetaanSuara);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even after a parse error, so any rows parsed before it still appear.
                pemetaanAdapter.notifyDataSetChanged();
                loading = true;
            }

            @Override
            public void onError(Object result) {
                dialog.dismiss();
                // Resetting the flag after an error lets the next scroll to the end retry the same
                // offset.
                loading = true;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears only the bound views. The data list is kept, and the adapter is replaced in the
        // next onViewCreated.
        unbinder.unbind();
    }
}
