/*
 * Shows a list of Pesan in a RecyclerView, one itemlist_pesan row per item with title and body
 * text, and tints a row when the message is unread. The list is kept by reference, so the owner
 * changes it and then calls notifyDataSetChanged for the rows to follow.
 */
package com.talvaria.sukses;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvaria.sukses.model.Pesan;

import java.util.List;

public class PesanAdapter extends RecyclerView.Adapter<PesanAdapter.MyViewHolder> {

    private Context context;
    /**
     * Stored as passed in, not copied; PesanFragment appends to this same list object.
     */
    private List<Pesan> pesanList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_pesan_title)
        TextView tvTitle;
        @BindView(R.id.tv_pesan_detail)
        TextView tvDetail;
        @BindView(R.id.lilay)
        LinearLayout linearLayout;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public PesanAdapter(Context context, List<Pesan> pesanList) {
        this.pesanList = pesanList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // the layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.itemlist_pesan, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Pesan pesan = pesanList.get(position);
        holder.tvTitle.setText(pesan.getJudul());
        holder.tvDetail.setText(pesan.getPesan());
        // A sudah_dibaca value of "0" marks unread and gets the pesan_transparent color; any other
        // value clears the tint. The else branch matters because holders are reused, so a row that
        // showed an unread message must lose its tint. A null sudah_dibaca throws here.
        if (pesan.getSudah_dibaca().equals("0"))
            holder.linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.pesan_transparent));
        else
            holder.linearLayout.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public int getItemCount() {
        return pesanList.size();
    }
}
