/*
 * Shows a list of RealCount entries in a RecyclerView, one inflated row per entry.
 * onCreateViewHolder inflates the row, and each MyViewHolder binds its three views through Butter
 * Knife. onBindViewHolder then fills a row from the entry at that position. The row's image comes
 * from the entry's first photo, loaded with Glide. Its title shows the TPS number. Its second line
 * shows only the first internal vote result. The list and context are kept as given, and the item
 * count follows the list's size.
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
import com.talvaria.sukses.model.RealCount;
import com.talvaria.sukses.model.RealcountSuaraInternal;

import java.util.List;

public class RealCountAdapter extends RecyclerView.Adapter<RealCountAdapter.MyViewHolder> {

    /**
     * Read directly on every bind and count, so the adapter reflects the list's current contents.
     */
    private List<RealCount> realCounts;
    private Context context;

    public RealCountAdapter(List<RealCount> realCounts, Context context) {
        this.realCounts = realCounts;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params,
        // while the RecyclerView does the attaching itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.itemlist_realcount, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        RealCount realCount = realCounts.get(position);

        // Only the first photo is loaded. A null or empty photo list shows no photo, also in a
        // recycled row.
        Glide.with(context).clear(myViewHolder.mImage);
        if (realCount.getRealCountFotos() != null && realCount.getRealCountFotos().size() > 0) {
            Glide.with(context)
                    .load(realCount.getRealCountFotos().get(0).getFoto())
                    .into(myViewHolder.mImage);
        }

        // For example, an entry with TPS number 12 shows "No. TPS : 12".
        myViewHolder.mTitle.setText("No. TPS : "+realCount.getNo_tps());

        // This stays empty when there are no internal results, so the row then reads "Perolehan
        // internal : " with nothing after it.
        String perolehan = "";
        if (realCount.getSuaraInternals().size() > 0) {
            RealcountSuaraInternal suaraInternal = realCount.getSuaraInternals().get(0);
            // Only the first result is shown, and the trailing " ..." hints at more. For example,
            // a name "A" with 150 votes gives "A : 150 ...".
            perolehan = suaraInternal.getSuara_internal()+" : "+suaraInternal.getJumlah_suara()+" ...";
        }
        myViewHolder.mPesertaAndDate.setText("Perolehan internal : "+perolehan);
    }

    @Override
    public int getItemCount() {
        return realCounts.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image) ImageView mImage;
        @BindView(R.id.title) TextView mTitle;
        @BindView(R.id.peserta_and_date) TextView mPesertaAndDate;


        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills mImage, mTitle and mPesertaAndDate through the generated
            // RealCountAdapter$MyViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
