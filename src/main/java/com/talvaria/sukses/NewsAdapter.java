/*
 * Shows a list of Berita items as rows in a RecyclerView. Each row is inflated from itemlist_news
 * and wrapped in a MyViewHolder, whose constructor binds its views with ButterKnife.
 * onBindViewHolder fills the views from the item at that position: the image through Glide, the
 * title and the posting date as text. The constructor keeps the list passed to it, so changes made
 * to that list show once the adapter is notified.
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
import com.talvaria.sukses.model.Berita;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.MyViewHolder> {

    private List<Berita> beritaList;
    private Context context;


    public NewsAdapter(Context context, List<Berita> beritaList) {
        this.beritaList = beritaList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent is passed only for layout parameters; attachToRoot is false because
        // RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.itemlist_news, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int position) {

        Berita berita = beritaList.get(position);
        // A recycled row's ImageView gets a new Glide request, which replaces any load still
        // pending for the row's previous item.
        Glide.with(context).load(berita.getGambar()).into(viewHolder.ivNews);
        viewHolder.tvTitle.setText(berita.getJudul());
        viewHolder.tvDate.setText(berita.getTanggal_posting());
    }

    @Override
    public int getItemCount() {
        // The list must not be null, or this throws.
        return beritaList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_news_title)
        TextView tvTitle;
        @BindView(R.id.iv_news)
        ImageView ivNews;
        @BindView(R.id.tv_news_date)
        TextView tvDate;

        public MyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

        }
    }
}
