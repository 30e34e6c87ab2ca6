/*
 * Pages a ViewPager through a list of image sources, one page per entry. Each entry is handed
 * as-is to Glide, which loads it into the ImageView of an inflated item_slider page.
 * instantiateItem adds the page to the pager and destroyItem removes it. The page view doubles as
 * the key object. The list is held by reference, not copied.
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

public class KegiatanDetailPagerAdapter extends PagerAdapter {
    private Context context;
    private List<Object> imageLinkList;

    public KegiatanDetailPagerAdapter(Context context, List<Object> imageLinkList){
        this.context = context;
        this.imageLinkList = imageLinkList;
    }

    @Override
    public int getCount() {
        // Zero entries gives an empty pager.
        return imageLinkList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No parent is passed because the view is added to the pager manually below.
        View view =layoutInflater.inflate(R.layout.item_slider,null);
        ImageView img = view.findViewById(R.id.image);
        Glide.with(context)
                .load(imageLinkList.get(position))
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
        // Identity match, since the key object returned by instantiateItem is the page view.
        return view == o;
    }
}
