/*
 * Shows a saved TimSes record passed in the fragment arguments under the key "timses". The layout
 * is bound in onCreateView, and the recommender text is filled in onResume, so it is set again
 * each time the fragment resumes.
 */
package com.talvaria.sukses;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvaria.sukses.model.Profil;
import com.talvaria.sukses.model.TimSes;
import com.talvaria.sukses.util.ApiService;
import com.talvaria.sukses.util.DialogUtil;

public class TimSesViewFragment extends Fragment {

    @BindView(R.id.rekom)
    TextView mRekom;
    @BindView(R.id.rekom_identity)
    TextView mRekomIdentity;
    private Unbinder unbinder;
    Profil profil = null;
    ApiService apiService = new ApiService();
    DialogUtil dialogUtil = new DialogUtil();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle("Timses");

        View view = inflater.inflate(R.layout.fragment_timses_view, container, false);
        unbinder = ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        System.out.println(">>>>>> onViewCreated");
    }

    @Override
    public void onResume() {
        // Requires arguments holding a TimSes Parcelable, which TimSesFragment supplies after a
        // save; without arguments getArguments() returns null and this line throws.
        TimSes timSes = getArguments().getParcelable("timses");
        mRekom.setText(timSes.getYang_merekomendasi_jadi_timses());
        super.onResume();
    }

    private void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases mRekom and mRekomIdentity after the view is destroyed.
        unbinder.unbind();
    }
}
