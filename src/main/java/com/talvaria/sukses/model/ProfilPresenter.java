/*
 * Supplies autocomplete suggestions of user profiles. Each query sends an HTTP GET through
 * ApiService, parses the JSON reply into a Profil list and, when the query is non-empty, filters
 * it case-insensitively on full name or phone number. The result goes to the inner Adapter, which
 * shows one row per profile, or a single not-found row when the list is empty. Clicking a row
 * passes its Profil to dispatchClick. The network callback writes to the adapter field, so
 * instantiateAdapter must have run before any response arrives.
 */
package com.talvaria.sukses.model;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.otaliastudios.autocomplete.RecyclerViewPresenter;
import com.talvaria.sukses.R;
import com.talvaria.sukses.util.ApiService;
import com.talvaria.sukses.util.DataWrapper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ProfilPresenter extends RecyclerViewPresenter<Profil> {

    /**
     * Set only by instantiateAdapter; onQuery's callback relies on it being non-null.
     */
    protected ProfilPresenter.Adapter adapter;
    private ApiService apiService = new ApiService();

    public ProfilPresenter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.Adapter instantiateAdapter() {
        adapter = new ProfilPresenter.Adapter();
        return adapter;
    }

    class Adapter extends RecyclerView.Adapter<ProfilPresenter.Adapter.Holder> {

        /**
         * Null until the first successful response; null and empty are both treated as no results.
         */
        private List<Profil> data;

        public class Holder extends RecyclerView.ViewHolder {
            private TextView fullname;
            private TextView username;
            private View root;

            public Holder(View itemView) {
                super(itemView);
                this.root = itemView;
                this.fullname = itemView.findViewById(R.id.fullname);
                this.username = itemView.findViewById(R.id.username);
            }
        }

        public void setData(List<Profil> data) {
            this.data = data;
        }

        @Override
        public int getItemCount() {
            // An empty list still reports one item, so the not-found row is rendered instead of an
            // empty popup.
            return isEmpty() ? 1 : data.size();
        }

        @Override
        public ProfilPresenter.Adapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ProfilPresenter.Adapter.Holder(LayoutInflater.from(getContext()).inflate(R.layout.profile, parent, false));
        }

        private boolean isEmpty() {
            return data == null || data.isEmpty();
        }

        @Override
        public void onBindViewHolder(ProfilPresenter.Adapter.Holder holder, int position) {
            if (isEmpty()) {
                holder.fullname.setText("Profil Tidak Di Temukan!");
                holder.username.setText("Maaf!");
                // Holders are recycled, so the listener left by an earlier profile must be removed
                // or tapping the not-found row would select that stale profile.
                holder.root.setOnClickListener(null);
                return;
            }
            // user is final so the click listener below captures the profile bound at this
            // position.
            final Profil user = data.get(position);
            holder.fullname.setText(user.getNama_lengkap());
            holder.username.setText("HP : " + user.getNo_hp());

            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dispatchClick(user);
                }
            });
        }
    }

    @Override
    protected void onQuery(@Nullable CharSequence query) {

        // A null query is sent as an empty like value. ApiService.profil must already be set,
        // because its id is read here and a null would throw before the request is made.
        final String url = "https://server.example/test/index.php/api/profil/index_get?like=" + Uri.encode(query == null ? "" : query.toString())
                + "&not_like=" + ApiService.profil.getId();
        apiService.getStringRequest(getContext(), url, new ApiService.VolleyCallback() {
            @Override
            public void onSuccess(Object result) {
                Type type = new TypeToken<List<Profil>>() {
                }.getType();

                try {
                    List<Profil> profils;
                    // The cast assumes getStringRequest delivers the raw response body as a
                    // String; the TypeToken supplies the generic List<Profil> type that erasure
                    // would otherwise lose.
                    profils = (List<Profil>) DataWrapper.stringToListObject((String) result, type);
                    // An empty query keeps the whole server list without local filtering.
                    if (TextUtils.isEmpty(query))
                        adapter.setData(profils);
                    else {
                        String filterPattern = query.toString().toLowerCase();

                        List<Profil> filteredList = new ArrayList<>();

                        for (Profil profil : profils) {
                            // Matching is substring and lowercase on both sides, so query "08"
                            // keeps a profile whose phone is "0812..." even if its name does not
                            // match.
                            if (profil.getNama_lengkap().toLowerCase().contains(filterPattern) || profil.getNo_hp().toLowerCase().contains(filterPattern))
                                filteredList.add(profil);
                        }

                        adapter.setData(filteredList);
                        Log.e("Profil", "profil " + filteredList.size() + " untuk kata kunci " + filterPattern);
                    }
                    // setData only swaps the list, so the RecyclerView is told here to redraw it.
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure clears the list, which makes the adapter show its not-found
                    // row.
                    adapter.setData(new ArrayList<Profil>());
                    adapter.notifyDataSetChanged();
                }
            }

            // Errors leave the adapter holding whatever it showed before.
            @Override
            public void onError(Object result) {

            }
        });
    }
}
