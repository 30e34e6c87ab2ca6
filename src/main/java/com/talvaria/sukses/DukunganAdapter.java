/*
 * Shows Dukungan records as list rows: each row loads the record's ID-card face photo into an
 * image view with Glide and shows the name and a phone-number label. The list is held by
 * reference, so whoever changes it must notify this adapter.
 */
package com.talvaria.sukses;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talvaria.sukses.model.Dukungan;

import java.util.List;

public class DukunganAdapter extends RecyclerView.Adapter<DukunganAdapter.MyViewHolder> {

    /**
     * Kept as given, not copied; getItemCount and onBindViewHolder read its current contents.
     */
    private List<Dukungan> dukunganList;
    private Context context;

    public DukunganAdapter(List<Dukungan> dukunganList, Context context) {
        this.dukunganList = dukunganList;
        this.context = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ImageView mImage;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.detail_dukungan)
        TextView detailDukungan;

        public MyViewHolder(View view) {
            super(view);
            // Binds the row's fields once, when the holder is created, so binding data later needs
            // no view lookups.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.itemlist_dukungan, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Dukungan dukungan = dukunganList.get(position);
        // Glide loads the photo asynchronously; when a recycled holder is bound again, the new
        // request replaces the one made for its previous position.
        Glide.with(context).load(dukungan.getFoto_wajah_ktp())
                .into(holder.mImage);
        // String.valueOf makes a missing name show as the text "null" instead of failing.
        holder.mTitle.setText(String.valueOf(dukungan.getNama()));
        holder.detailDukungan.setText("No HP : "+dukungan.getNo_hp());
    }

    @Override
    public int getItemCount() {
        // The row count follows the current size of the shared list.
        return dukunganList.size();
    }

}
