/*
 * Lists the current profile's messages in a RecyclerView, fetched from the pesan endpoint in pages
 * of limit items and appended to pesanModelList, the list PesanAdapter draws. onResume reloads
 * from offset 0, which clears the list first. Scrolling down to the last item asks for the next
 * page, using the current item count as its offset. The loading flag blocks a new scroll request
 * until the previous one answers. Tapping a row opens DetailActivity with that Pesan as an extra.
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

import com.google.gson.reflect.TypeToken;
import com.talvaria.sukses.model.Pesan;
import com.talvaria.sukses.util.ApiService;
import com.talvaria.sukses.util.DataWrapper;
import com.talvaria.sukses.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class PesanFragment extends Fragment {

    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;

    private PesanAdapter pesanAdapter;
    private LinearLayoutManager layoutManager;
    private Unbinder unbinder;
    /**
     * class ApiService
     */
    ApiService apiService = new ApiService();
    /**
     * class DialogUtil
     */
    DialogUtil dialogUtil = new DialogUtil();
    /**
     * List model pesan
     */
    private List<Pesan> pesanModelList = new ArrayList<>();

    /**
     * Scroll measurements, recomputed on every downward scroll.
     */
    int totalItemCount;
    int pastVisiblesItems;
    int visibleItemCount;
    /**
     * Page size. offset stays 0 and is used only by onResume; later pages pass the item count as
     * their offset.
     */
    int limit = 10;
    int offset = 0;

    /**
     * True lets a scroll start a page request; the scroll handler sets it false and the request
     * callbacks set it true again.
     */
    private boolean loading = true;

    DetailActivity activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle("Command Center");
        View view = inflater.inflate(R.layout.fragment_pesan, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The adapter receives this same list object, so appending to it and calling
        // notifyDataSetChanged is enough to update the rows.
        pesanAdapter = new PesanAdapter(getActivity(), pesanModelList);
        mRecyclerView.setAdapter(pesanAdapter);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls, with dy above 0, can load more; layout passes report dy 0
                // and are ignored.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                    if (loading) {
                        // Example: with 10 items loaded, first visible position 4 and 6 rows on
                        // screen, 6 + 4 = 10 ≥ 10, so a page of 10 at offset 10 is requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            getDataPesan(limit, totalItemCount);
                        }
                    }
                }
            }
        });
        mRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), mRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position indexes pesanModelList directly, which matches the adapter because
                // the adapter shows this list in order.
                Pesan pesan = pesanModelList.get(position);
                Intent i = new Intent(getActivity(), DetailActivity.class);
                i.putExtra(DetailActivity.FRAGMENT_EXTRA, DetailActivity.PESAN_DETAIL);
                i.putExtra("pesan",pesan);
                startActivity(i);
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including the return from DetailActivity, reloads the list from the first
        // page.
        getDataPesan(limit, offset);
        // This runs right after the request starts, not after it answers; the progress dialog
        // covers the wait.
        hideProgressBar();
    }

    private void getDataPesan(final int limit, final int offset) {
        // halaman berikutnya ditambahkan ke list, hanya halaman pertama yang mengosongkan list
        if (offset == 0) {
            // Clearing only at offset 0 keeps earlier pages in place while later ones are
            // appended.
            pesanModelList.clear();
        }
        final ProgressDialog dialog = dialogUtil.progressDialog(getActivity());
        dialog.show();
        apiService.getStringRequest(getActivity(),
                "https://api.server.example/test/index.php/api/pesan/index_get?limit=" + limit + "&offset=" + offset + "&id_profil=" + ApiService.profil.getId(),
                new ApiService.VolleyCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        dialog.dismiss();
                        // A page asked for before the last resume cleared the list no longer belongs to it.
                        if (offset != pesanModelList.size()) return;
                        // Example: a page asked for at offset 10 that answers while the list holds
                        // 0 items is dropped, while the offset-0 reply of the same resume matches
                        // size 0 and is kept.
                        try {
                            TypeToken<List<Pesan>> token = new TypeToken<List<Pesan>>() {
                            };
                            // The string reply is parsed as a list of Pesan; on a JSONException
                            // the error is logged and the list keeps its current items.
                            List<Pesan> pesanList = (List<Pesan>) DataWrapper.stringToListObject((String) result, token.getType());
                            for (Pesan pesan : pesanList) {
                                pesanModelList.add(pesan);
                            }
                            pesanAdapter.notifyDataSetChanged();
                            // The flag is reset only after the page is added, so the next scroll
                            // request sees the item count including this page.
                            loading = true;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loading = true;
                        }
                    }

                    @Override
                    public void onError(Object result) {
                        dialog.dismiss();
                        loading = true;
                    }
                });
        // This runs before the reply arrives, so at offset 0 the emptied list is drawn at once
        // while the request is pending.
        pesanAdapter.notifyDataSetChanged();
    }

    private void hideProgressBar() {
        mProgressBar.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mSwipe.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view references; mSwipe, mRecyclerView and mProgressBar are null after
        // this.
        unbinder.unbind();
    }
}
