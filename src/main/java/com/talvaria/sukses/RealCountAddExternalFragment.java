/*
 * Builds a form of one input row per party, taken from the "listPartai" parcelable list in the
 * fragment arguments. The rows are added to a LinearLayout that sits in a public static field, so
 * code outside the fragment can reach them.
 */
package com.talvaria.sukses;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talvaria.sukses.model.RealCountPartai;
import com.talvaria.sukses.util.InputUtil;

import java.util.List;

public class RealCountAddExternalFragment extends Fragment {

    /**
     * Static, so it points at the lay_external of whichever instance most recently ran
     * onViewCreated.
     */
    public static LinearLayout layoutExternal;
    InputUtil inputUtil = new InputUtil();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_real_count_add_external, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        layoutExternal = view.findViewById(R.id.lay_external);
        // The arguments must hold a list under "listPartai". createPartai iterates it without a
        // null check.
        List<RealCountPartai> mList = getArguments().getParcelableArrayList("listPartai");

        createPartai(mList);
    }

    private void createPartai(List<RealCountPartai> mList) {
        for (RealCountPartai partai : mList) {
            // Each row is labelled with the party's order number and name, for example "2. Name".
            // The party id is passed through Integer.valueOf, and "Jumlah" is also passed.
            layoutExternal.addView(inputUtil.inputaNameAndValue(getContext(), partai.getNo_urut()+". "+partai.getNama_partai(), Integer.valueOf(partai.getId()), "Jumlah"));
        }

    }
}
