/*
 * Shows a list of PemetaanSuara as RecyclerView rows inflated from itemlist_pemetaan, each row
 * with a name, a category and a phone number. MyViewHolder binds its two TextViews once, when the
 * row is created, and onBindViewHolder refills them for each position.
 */
package com.talvaria.sukses;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvaria.sukses.model.PemetaanSuara;

import java.util.List;

public class PemetaanAdapter extends RecyclerView.Adapter<PemetaanAdapter.MyViewHolder> {
    /**
     * Kept by reference, so whoever changes the list must then notify the adapter.
     */
    private List<PemetaanSuara> pemetaanSuaras;
    private Context context;

    public PemetaanAdapter(List<PemetaanSuara> pemetaanSuaras, Context context) {
        this.pemetaanSuaras = pemetaanSuaras;
        this.context = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title) TextView mTitle;
        @BindView(R.id.peserta_and_date) TextView mPesertaAndDate;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the row its layout params without
        // adding it to the parent; the RecyclerView adds it later.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemlist_pemetaan, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PemetaanSuara data = pemetaanSuaras.get(position);

        // For example, nama "X" and kategori "Y" appear as "X | Y".
        holder.mTitle.setText(data.getNama() + " | " + data.getKategori());
        holder.mPesertaAndDate.setText("No. HP : " + data.getNo_hp());
    }

    @Override
    public int getItemCount() {
        // The row count follows the current size of the shared list.
        return pemetaanSuaras.size();
    }
}
