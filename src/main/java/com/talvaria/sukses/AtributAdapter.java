/*
 * Feeds a RecyclerView with one row per KegiatanAtribut in the given list. Each holder inflates
 * itemlist_kegiatan, and ButterKnife wires the holder's fields when it is constructed. On bind,
 * the row fills an image, a title and a participant/date line. Glide loads the photo with the
 * adapter's context. The list is kept by reference, so the item count and positions follow its
 * current contents.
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
import com.talvaria.sukses.model.KegiatanAtribut;

import java.util.List;

public class AtributAdapter extends RecyclerView.Adapter<AtributAdapter.MyViewHolder> {

    private List<KegiatanAtribut> kegiatanAtributs;
    /**
     * Used only to start the Glide requests that clear and load row images.
     */
    private Context context;

    public AtributAdapter(List<KegiatanAtribut> kegiatanAtributs, Context context) {
        this.kegiatanAtributs = kegiatanAtributs;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing false for attach leaves adding the view to RecyclerView; the parent is given
        // only so layout params resolve.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.itemlist_kegiatan, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        KegiatanAtribut kegiatanAtribut = kegiatanAtributs.get(position);

        // A null or empty photo list shows no photo, also in a recycled row; only the first photo is
        // ever shown.
        Glide.with(context).clear(holder.mImage);
        if (kegiatanAtribut.getKegiatan_atribut_fotos() != null) {
            if (kegiatanAtribut.getKegiatan_atribut_fotos().size() > 0) {
                Glide.with(context)
                        .load(kegiatanAtribut.getKegiatan_atribut_fotos()
                                .get(0).getFoto())
                        .into(holder.mImage);
            }
        }
        // String.valueOf shows a null name as the text "null" instead of throwing.
        holder.mTitle.setText(String.valueOf(kegiatanAtribut.getNama_kegiatan()));
        // For example, with 25 participants the text reads "Peserta : 25 | " followed by the
        // date-time value.
        holder.mPesertaAndDate.setText("Peserta : " + kegiatanAtribut.getJumlah_peserta() + " | " + kegiatanAtribut.getTanggal_dan_jam());
    }

    @Override
    public int getItemCount() {
        return kegiatanAtributs.size();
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
            // Fills the three @BindView fields from view; onBindViewHolder relies on them being
            // set here.
            ButterKnife.bind(this, view);
        }

    }
}
