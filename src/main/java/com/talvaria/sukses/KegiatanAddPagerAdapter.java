/*
 * Pages a ViewPager through a list of images held as byte arrays, one page per list entry.
 * instantiateItem inflates an item_slider page, has Glide decode that entry's bytes into its
 * ImageView, and adds the page to the pager. destroyItem removes it. The page view itself serves
 * as the key object. The list is kept by reference, so entries added by the owner appear once the
 * pager is told its data changed.
 */
package com.talvaria.sukses;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class KegiatanAddPagerAdapter extends PagerAdapter {
    private Context context;
    private List<byte[]> imageBytesList;

    public KegiatanAddPagerAdapter(Context context,List<byte[]> imageBytesList){
        this.context = context;
        this.imageBytesList = imageBytesList;
    }

    @Override
    public int getCount() {
        // An empty list gives zero pages and no instantiateItem calls.
        return imageBytesList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the page is attached to the pager explicitly two lines
        // below.
        View view =layoutInflater.inflate(R.layout.item_slider,null);
        ImageView img = view.findViewById(R.id.image);
        Glide.with(context)
                .load(imageBytesList.get(position))
                .into(img);
        ViewPager vp = (ViewPager) container;
        vp.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager vp =(ViewPager) container;
        View view = (View) object;
        vp.removeView(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Matches by identity because instantiateItem returns the page view itself as its key.
        return view == o;
    }
}
