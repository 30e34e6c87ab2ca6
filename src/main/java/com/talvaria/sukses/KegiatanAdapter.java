/*
 * Feeds a RecyclerView with one row per Kegiatan from a list given at construction.
 * onCreateViewHolder inflates itemlist_kegiatan and MyViewHolder binds its three views;
 * onBindViewHolder then fills them, loading the first photo through Glide and writing the title
 * and the participant-and-date line.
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
import com.talvaria.sukses.model.Kegiatan;

import java.util.List;

/**
 * Shows one row per Kegiatan with its first photo, name, participant count and date.
 */
public class KegiatanAdapter extends RecyclerView.Adapter<KegiatanAdapter.MyViewHolder> {

    /**
     * The list is kept by reference, and getItemCount and onBindViewHolder read it directly.
     */
    private List<Kegiatan> kegiatanList;
    /**
     * Context used for every Glide load.
     */
    private Context context;

    public KegiatanAdapter(List<Kegiatan> kegiatanList, Context context) {
        this.kegiatanList = kegiatanList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.itemlist_kegiatan, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Kegiatan kegiatan = kegiatanList.get(position);

        // Only the first photo is shown, when there is one. A recycled row drops the photo it showed.
        Glide.with(context).clear(holder.mImage);
        // A null photo list and an empty one both leave the image blank.
        if (kegiatan.getKegiatanFotoList() != null) {
            if (kegiatan.getKegiatanFotoList().size() > 0) {
                Glide.with(context)
                        .load(kegiatan.getKegiatanFotoList()
                                .get(0).getFoto())
                        .into(holder.mImage);
            }
        }
        holder.mTitle.setText(String.valueOf(kegiatan.getNama_kegiatan()));
        // e.g. jumlah_peserta "50" and tanggal_dan_jam "T" give "Peserta : 50 | T".
        holder.mPesertaAndDate.setText("Peserta : " + kegiatan.getJumlah_peserta() + " | " + kegiatan.getTanggal_dan_jam());
    }

    @Override
    public int getItemCount() {
        return kegiatanList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ImageView mImage;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.peserta_and_date)
        TextView mPesertaAndDate;

        public MyViewHolder(View view) {
            super(view);
            // Binding in the constructor means each recycled holder keeps its views and is not
            // bound again.
            ButterKnife.bind(this, view);
        }

    }
}
