/*
 * Shows the current profile's supporter records as a paged list and opens the add screen from a
 * floating button. Each resume empties the list and loads the first page. Scrolling down to the
 * last item loads the next page, with the offset set to the current item count. dataDukungan turns
 * each JSON object of a reply into a Dukungan and appends it to the list the adapter shares. The
 * loading flag stops the scroll listener from starting another page while one is pending.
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
import com.talvaria.sukses.model.Dukungan;
import com.talvaria.sukses.util.ApiService;
import com.talvaria.sukses.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DukunganFragment extends Fragment {

    private Unbinder unbinder;
    @BindView(R.id.progress) ProgressBar mProgressBar;
    @BindView(R.id.swipe) SwipeRefreshLayout mSwipe;
    @BindView(R.id.recyclerview) RecyclerView mRecyclerView;
    @BindView(R.id.fab) FloatingActionButton fab;
    private DukunganAdapter dukunganAdapter;
    private LinearLayoutManager layoutManager;
    ApiService apiService = new ApiService();
    DialogUtil dialogUtil = new DialogUtil();
    /**
     * The same list object the adapter displays. It is only cleared and appended in place, never
     * replaced, so the adapter sees each change after notifyDataSetChanged.
     */
    private  List<Dukungan> dukunganList = new ArrayList<>();
    /**
     * Page size. offset stays 0, because later pages pass the item count instead.
     */
    int limit = 10;
    int offset = 0;
    /**
     * Scroll metrics, refreshed on each downward scroll.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * True means a next page may be requested. It is set false when a request starts and true
     * again on success or error, so repeated scroll events do not fire duplicate loads.
     */
    private boolean loading = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle("Data Dukungan");
        View view = inflater.inflate(R.layout.fragment_dukungan, container, false);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        dukunganAdapter = new DukunganAdapter(dukunganList, getActivity());
        mRecyclerView.setAdapter(dukunganAdapter);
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
                        // The last item is visible. For example, 6 visible children starting at
                        // position 4 of 10 items give 4 + 6 = 10 >= 10, so the next page is
                        // requested with limit 10 and offset 10.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // Cleared before the request, so further scroll events wait for its
                            // reply.
                            loading = false;
                            dataDukungan(limit, totalItemCount);
                        }
                    }
                }
            }
        });
        mRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), mRecyclerView, new RecyclerTouchListener.ClickListener() {


            @Override
            public void onClick(View view, int position) {
                Dukungan dukungan = dukunganList.get(position);
            }
        }));
        // The plain progress bar is hidden at once; loading feedback comes from the progress
        // dialog in dataDukungan.
        hideProgressBar();

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The add form opens in DetailActivity, chosen by this extra. Returning here runs
                // onResume, which reloads the list.
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra(DetailActivity.FRAGMENT_EXTRA, DetailActivity.DUKUNGAN_ADD);
                startActivity(intent);

            }
        });
    }

    @Override
    public void onResume() {
        // Clearing before loading from offset 0 keeps a page from appearing twice after returning
        // from the add screen.
        dukunganList.clear();
        dukunganAdapter.notifyDataSetChanged();
        dataDukungan(limit, offset);
        super.onResume();
    }



    /**
     * Asks the backend for up to limit records of the current profile, starting at offset. The
     * list changes only when the callback runs.
     */
    private void dataDukungan(int limit, int offset) {
        final ProgressDialog progressDialog = dialogUtil.progressDialog(getActivity());
        progressDialog.show();
        // Requires ApiService.profil to be set, since its id selects whose records come back.
        String url = "https://backend.example/test/index.php/api/dukungan/index_get?id_profil=" + ApiService.profil.getId() + "&limit=" + limit + "&offset=" + offset;
        apiService.getRequest(getActivity(), url, new ApiService.VolleyCallback() {
            @Override
            public void onSuccess(Object response) {
                progressDialog.dismiss();
                // A page asked for before the last resume cleared the list no longer belongs to it.
                if (offset != dukunganList.size()) return;
                // The reply is read as a JSON array. A bad entry stops parsing there, and the
                // records already added from this page stay.
                JSONArray jsonArray = (JSONArray) response;
                try {
                    for (int i = 0; i< jsonArray.length(); i ++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        Dukungan dukungan = new Dukungan();
                        // String.valueOf turns a JSON null into the text "null".
                        dukungan.setId(String.valueOf(json.get("id")));
                        dukungan.setNama(String.valueOf(json.get("nama")));
                        dukungan.setNo_ktp(String.valueOf(json.get("no_ktp")));
                        dukungan.setNo_hp(String.valueOf(json.get("no_hp")));
                        dukungan.setLokasi_gps(String.valueOf(json.get("lokasi_gps")));
                        dukungan.setKabupaten(String.valueOf(json.get("kabupaten")));
                        dukungan.setKecamatan(String.valueOf(json.get("kecamatan")));
                        dukungan.setDesa(String.valueOf(json.get("desa")));
                        dukungan.setAlamat(String.valueOf(json.get("alamat")));
                        dukungan.setFoto_wajah_ktp(String.valueOf(json.get("foto_wajah_ktp")));
                        dukunganList.add(dukungan);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dukunganAdapter.notifyDataSetChanged();
                // Reopens scroll paging once the page is in.
                loading = true;
            }

            @Override
            public void onError(Object error) {
                progressDialog.dismiss();
                // A failed page also reopens paging, so scrolling down again retries it.
                loading = true;
            }
        });
    }

    private void hideProgressBar() {
        mProgressBar.setVisibility(View.GONE);
       mRecyclerView.setVisibility(View.VISIBLE);
        mSwipe.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
