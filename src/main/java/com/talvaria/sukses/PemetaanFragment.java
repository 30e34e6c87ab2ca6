/*
 * Shows a two-tab screen whose pages are PemetaanTokohFragment and PemetaanUlamaFragment, held in
 * a ViewPager that is linked to a TabLayout. It sets the activity title, binds its two views,
 * fills the pager, and calls onResume on whichever page becomes selected.
 */
package com.talvaria.sukses;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

public class PemetaanFragment extends Fragment {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets the host activity's title each time this view is created.
        getActivity().setTitle("Pemetaan Stakeholder");
        View view = inflater.inflate(R.layout.fragment_pemetaan, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        setupViewPager(mViewPager);
        // Runs after setupViewPager because the tab labels come from the pager's adapter, which
        // must already be set.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setupViewPager(ViewPager viewPager) {
        final SectionsPageAdapter adapter = new SectionsPageAdapter(getChildFragmentManager());
        adapter.addFragment(new PemetaanTokohFragment(), "Tingkat Kelurahan/Desa");
        adapter.addFragment(new PemetaanUlamaFragment(), "Tingkat RW");
        // A limit of 2 covers both pages, so neither page's view is destroyed when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Calls onResume on the page fragment the adapter returns for this position, so
                // that page refreshes each time its tab is selected.
                adapter.getItem(position).onResume();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound ViewPager and TabLayout fields once the view is destroyed.
        unbinder.unbind();
    }
}
