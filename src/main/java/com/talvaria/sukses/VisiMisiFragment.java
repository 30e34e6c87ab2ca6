package com.talvaria.sukses;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Static page with the visi and misi text held in fragment_visi_misi.
 */
public class VisiMisiFragment extends Fragment {

    public VisiMisiFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle("Visi Misi");
        return inflater.inflate(R.layout.fragment_visi_misi, container, false);
    }

}
