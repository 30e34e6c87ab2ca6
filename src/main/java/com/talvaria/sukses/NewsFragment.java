/*
 * Shows a paged list of Berita items fetched as JSON, adding further pages as the user scrolls to
 * the end. onViewCreated wires the adapter, layout manager, scroll listener and click listener to
 * newsModelList, a list that the adapter and every callback share. onResume empties that list and
 * requests the first page. The scroll listener requests later pages, using the current item count
 * as the offset, and the loading flag stops it from firing while a request is pending. getDataNews
 * shows a progress dialog for each request and, on success, appends the parsed items and refreshes
 * the adapter.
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
import com.talvaria.sukses.model.Berita;
import com.talvaria.sukses.util.ApiService;
import com.talvaria.sukses.util.DataWrapper;
import com.talvaria.sukses.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class NewsFragment extends Fragment {
    @BindView(R.id.recyclerview) RecyclerView mRecyclerView;
    @BindView(R.id.progress) ProgressBar mProgressBar;
    @BindView(R.id.swipe) SwipeRefreshLayout mSwipe;
    /**
     * Holds the view bindings made in onCreateView so onDestroyView can release them.
     */
    private Unbinder unbinder;
    private NewsAdapter newsAdapter;
    ApiService apiService = new ApiService();
    DialogUtil dialogUtil = new DialogUtil();
    /**
     * Handed to NewsAdapter by reference and filled and cleared in place, so each change must be
     * followed by a notifyDataSetChanged call.
     */
    private List<Berita> newsModelList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * limit is the page size sent with each request. offset stays 0 and is used only for the first
     * page requested from onResume. The other three are scratch values rewritten on each downward
     * scroll.
     */
    int limit = 10, offset = 0, visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * True while no paging request is pending. It is cleared before a scroll-triggered request and
     * set again once the response or its error has arrived.
     */
    private boolean loading = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle("News");
        View view;
        view = inflater.inflate(R.layout.fragment_news, container, false);
        // Binding must happen here, before onViewCreated uses mRecyclerView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        newsAdapter = new NewsAdapter(getActivity(), newsModelList);
        mRecyclerView.setAdapter(newsAdapter);

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0){ // kalau 0 artinya gak ada perubahan
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                    if (loading){
                        // True once the last item is on screen. For example, with 10 items loaded
                        // and 5 children shown starting at position 5, 5 + 5 >= 10, so the next
                        // page is requested at offset 10.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount){
                            // Cleared before the request so that further scroll events do not send
                            // duplicate requests for the same offset.
                            loading = false;
                            getDataNews(limit, totalItemCount);
                        }
                    }
                }
            }
        });
        
        mRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), mRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // position indexes newsModelList directly, and this matches the adapter's rows
                // because both use the same list.
                Berita berita = newsModelList.get(position);

                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra(DetailActivity.FRAGMENT_EXTRA, DetailActivity.NEWS_DETAIL);
                intent.putExtra("berita", berita);
                startActivity(intent);
            }
        }));

        hideProgressBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from the first page. The size check in onSuccess depends on this
        // reset.
        newsModelList.clear();
        newsAdapter.notifyDataSetChanged();
        getDataNews(limit, offset);
    }

    private void getDataNews(final int limit, final int offset) {
        // A new dialog is created for each call and is dismissed by whichever callback runs.
        final ProgressDialog progressDialog = dialogUtil.progressDialog(getActivity());
        progressDialog.show();

        apiService.getStringRequest(getActivity(), "https://news.example/test/index.php/api/berita/index_get?limit=" + limit + "&offset=" + offset, new ApiService.VolleyCallback() {
            @Override
            public void onSuccess(Object response) {
                progressDialog.dismiss();
                // A page asked for before the last resume cleared the list no longer belongs to it.
                if (offset != newsModelList.size()) return;
                try {
                    TypeToken<List<Berita>> token = new TypeToken<List<Berita>>() { };
                    // Parses the response string into a list of Berita. If a JSONException is
                    // thrown here, nothing is appended.
                    List<Berita> beritaList = (List<Berita>) DataWrapper.stringToListObject((String) response, token.getType());

                    for (Berita data : beritaList) {
                        newsModelList.add(data);
                    }
                    newsAdapter.notifyDataSetChanged();
                    // Setting it re-enables scroll paging.
                    loading = true;

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Re-enables paging so that a later scroll to the end can request the same
                    // offset again.
                    loading = true;
                }
            }

            @Override
            public void onError(Object error) {
                progressDialog.dismiss();
                // Resetting here lets the next scroll to the end retry the page that failed.
                loading = true;
            }
        });
    }

    private void hideProgressBar() {
        mProgressBar.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // Stops the pull-to-refresh spinner and swaps the progress bar for the list.
        mSwipe.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, so they must not be used after this point.
        unbinder.unbind();
    }
}
