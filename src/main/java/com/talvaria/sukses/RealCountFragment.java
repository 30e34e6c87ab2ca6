/*
 * Shows the current profile's real-count records as a vertical list that loads from a web API one
 * page at a time, and opens DetailActivity in add mode from the floating button. onViewCreated
 * connects an adapter to the shared realCountList and adds a scroll listener. onResume empties
 * that list and requests the first page, and scrolling to the end requests the next page using the
 * current item count as offset. dataRealcount sends each request, parses the JSON array into
 * RealCount objects with nested photo and vote lists, appends them and refreshes the adapter. The
 * loading flag stops scroll-triggered requests from overlapping.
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
import com.talvaria.sukses.model.RealCount;
import com.talvaria.sukses.model.RealCountFoto;
import com.talvaria.sukses.model.RealcountSuaraInternal;
import com.talvaria.sukses.util.ApiService;
import com.talvaria.sukses.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RealCountFragment extends Fragment {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Helpers used by dataRealcount: one sends the request with a callback, the other builds the
     * progress dialog shown while it runs.
     */
    ApiService apiService = new ApiService();
    DialogUtil dialogUtil = new DialogUtil();
    private RealCountAdapter realCountAdapter;
    /**
     * The fragment owns this list and hands it to the adapter, so rows change only when it is
     * changed here and notifyDataSetChanged is called; onResume clears it and each successful page
     * appends to it.
     */
    private List<RealCount> realCountList = new ArrayList<>();
    private Unbinder unbinder;

    private LinearLayoutManager layoutManager;

    /**
     * limit is the page size sent with every request, and offset is the start used for the first
     * page. offset is never changed here, so onResume always restarts from 0, while later pages
     * take their offset from the item count.
     */
    int limit = 10;
    int offset = 0;
    /**
     * Gate that stops the scroll listener from firing overlapping page requests. It is set false
     * when a request starts and back to true in onSuccess and onError.
     */
    private boolean loading = true;
    /**
     * Scratch values refreshed on every downward scroll to decide whether the end of the list is
     * visible.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount;

    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;

    @BindView(R.id.fab)
    FloatingActionButton fab;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getActivity().setTitle("Real Count");
        View v = inflater.inflate(R.layout.fragment_real_count, container, false);
        unbinder = ButterKnife.bind(this, v);


        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // onResume calls notifyDataSetChanged on this adapter, and the fragment lifecycle runs
        // this method first, so the adapter already exists by then.
        realCountAdapter = new RealCountAdapter(realCountList, getActivity());
        mRecyclerView.setAdapter(realCountAdapter);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only a downward scroll can reach the unloaded end, so upward or zero movement
                // skips the check.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // The end is reached when the first visible position plus the visible
                        // count covers the total. Example: with 10 items loaded and 6 visible from
                        // position 4, 6 + 4 = 10 >= 10, so the next page is requested with limit
                        // 10 and offset 10. The gate closes first, so scroll events that arrive
                        // before the reply send no duplicate request.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            dataRealcount(limit, totalItemCount);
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
            public void onClick(View v) {
                // Opens the add screen; coming back triggers onResume, which reloads from the
                // first page, so a record added there can show up.
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra(DetailActivity.FRAGMENT_EXTRA, DetailActivity.REALCOUNT_ADD);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        // Clearing and notifying before the request removes stale rows at once. It also makes
        // realCountList.size() 0, so dataRealcount accepts only a reply for offset 0.
        realCountList.clear();
        realCountAdapter.notifyDataSetChanged();
        dataRealcount(limit, offset);
        super.onResume();
    }

    /**
     * Fetches one page for the current profile and appends it. The parameters shadow the fields of
     * the same name. The query carries ApiService.profil's id, limit and offset, so
     * ApiService.profil must be set before this runs. A reply is kept only if offset still equals
     * the list size when it arrives.
     */
    private void dataRealcount(int limit, int offset) {
        final ProgressDialog progressDialog = dialogUtil.progressDialog(getActivity());
        // A new progress dialog is created for each call and dismissed in whichever callback runs.
        progressDialog.show();

        String url = "https://mca.example/test/index.php/api/realcount/index_get?id_profil=" + ApiService.profil.getId() + "&limit=" + limit + "&offset=" + offset;

        apiService.getRequest(getActivity(), url, new ApiService.VolleyCallback() {
            @Override
            public void onSuccess(Object result) {
                progressDialog.dismiss();
                // A page asked for before the last resume cleared the list no longer belongs to it.
                if (offset != realCountList.size()) return;
                // Each array element becomes one RealCount. Every scalar goes through
                // String.valueOf, so numbers arrive as their text and a JSON null arrives as the
                // text null.
                JSONArray jsonArray = (JSONArray) result;
                try {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject realCountJsonObj = jsonArray.getJSONObject(i);
                        RealCount realCount = new RealCount();
                        realCount.setId(String.valueOf(realCountJsonObj.get("id")));
                        realCount.setKabupaten(String.valueOf(realCountJsonObj.get("kabupaten")));
                        realCount.setKecamatan(String.valueOf(realCountJsonObj.get("kecamatan")));
                        realCount.setDesa(String.valueOf(realCountJsonObj.get("desa")));
                        realCount.setNo_tps(String.valueOf(realCountJsonObj.get("no_tps")));
                        realCount.setId_profil(String.valueOf(realCountJsonObj.get("id_profil")));
                        // getJSONArray throws JSONException when realcount_foto is missing or is
                        // not an array, which stops parsing of this element and all later ones.
                        JSONArray realcountFotoArray = realCountJsonObj.getJSONArray("realcount_foto");
                        List<RealCountFoto> realCountFotoArrayList = new ArrayList<>();
                        for (int j = 0; j < realcountFotoArray.length(); j++) {
                            JSONObject fotoJsonObj = realcountFotoArray.getJSONObject(j);
                            RealCountFoto realCountFoto = new RealCountFoto();
                            realCountFoto.setId(String.valueOf(fotoJsonObj.get("id")));
                            realCountFoto.setFoto(String.valueOf(fotoJsonObj.get("foto")));
                            realCountFoto.setRealcount_id(String.valueOf(fotoJsonObj.get("realcount_id")));

                            realCountFotoArrayList.add(realCountFoto);
                        }
                        realCount.setRealCountFotos(realCountFotoArrayList);
                        JSONArray realcountSuaraArray = realCountJsonObj.getJSONArray("realcount_suara_internal");
                        List<RealcountSuaraInternal> realcountSuaraInternalList = new ArrayList<>();
                        for (int j = 0; j < realcountSuaraArray.length(); j++) {
                            JSONObject suaraJsonObj = realcountSuaraArray.getJSONObject(j);
                            RealcountSuaraInternal realcountSuaraInternal = new RealcountSuaraInternal();
                            realcountSuaraInternal.setId(String.valueOf(suaraJsonObj.get("id")));
                            realcountSuaraInternal.setSuara_internal(String.valueOf(suaraJsonObj.get("suara_internal")));
                            realcountSuaraInternal.setJumlah_suara(String.valueOf(suaraJsonObj.get("jumlah_suara")));
                            realcountSuaraInternal.setId_realcount(String.valueOf(suaraJsonObj.get("id_realcount")));

                            realcountSuaraInternalList.add(realcountSuaraInternal);
                        }
                        realCount.setSuaraInternals(realcountSuaraInternalList);

                        realCountList.add(realCount);
                    }
                } catch (JSONException e) {
                    // After a parse failure, records added before the bad element stay in the
                    // list, and the refresh and gate reset below still run.
                    e.printStackTrace();
                }
                realCountAdapter.notifyDataSetChanged();
                // Reopens the gate so the next scroll to the end can request another page.
                loading = true;

            }

            @Override
            public void onError(Object result) {
                // Paging is allowed again, so a later scroll asks for the page once more.
                progressDialog.dismiss();
                loading = true;

            }
        });
    }
}
