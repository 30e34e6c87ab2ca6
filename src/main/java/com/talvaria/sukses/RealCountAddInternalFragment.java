/*
 * Builds one vote-entry row per candidate from the "listCalon" argument and exposes the holding
 * layout through a static field. RealCountAddFragment reads that field when it collects the
 * numbers. Rows are added in list order, and each gets the candidate id as an int. The parent
 * looks up row x by index and then uses findViewById with that same id.
 */
package com.talvaria.sukses;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talvaria.sukses.model.RealCountCalon;
import com.talvaria.sukses.util.InputUtil;

import java.util.List;

public class RealCountAddInternalFragment extends Fragment {

    /**
     * A static field holds only the layout from the most recent view creation; each onViewCreated
     * overwrites it.
     */
    public static LinearLayout layoutInternal;
    InputUtil inputUtil = new InputUtil();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_real_count_add_internal, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        layoutInternal = view.findViewById(R.id.lay_internal);

        // The "listCalon" argument must be present, because the parent sets it before adding this
        // page; missing arguments throw NullPointerException here.
        List<RealCountCalon> calons = getArguments().getParcelableArrayList("listCalon");
        createCalon(calons);
    }

    private void createCalon(List<RealCountCalon> calons){
        for (RealCountCalon calon: calons) {
            // The label is the candidate's ordinal and name, such as "3. Name". A non-numeric id
            // throws NumberFormatException in Integer.valueOf.
            View v = inputUtil.inputaNameAndValue(getContext(), calon.getNo_urut()+". "+calon.getNama(),Integer.valueOf(calon.getId()),"Jumlah");
            layoutInternal.addView(v);
        }
    }

}
