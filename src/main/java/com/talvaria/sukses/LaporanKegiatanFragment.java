/*
 * Inflates the fragment_home layout, whose root must be a LinearLayout for the cast to succeed,
 * and sets the activity title; it does nothing else.
 */
package com.talvaria.sukses;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class LaporanKegiatanFragment extends Fragment {
    LinearLayout view;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = (LinearLayout) inflater.inflate(R.layout.fragment_home, container, false);

        getActivity().setTitle("Laporan Kegiatan");
        return view;
    }

}
