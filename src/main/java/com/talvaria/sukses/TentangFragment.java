/*
 * Fragment that sets the activity title to "Tentang" and shows the fragment_profile_uncomplete
 * layout. It declares no bound fields; it keeps the Unbinder from onCreateView only so that
 * onDestroyView can release it.
 */
package com.talvaria.sukses;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvaria.sukses.util.ApiService;
import com.talvaria.sukses.util.DialogUtil;

public class TentangFragment extends Fragment {

    private Unbinder unbinder;
    ApiService apiService = new ApiService();
    DialogUtil dialogUtil = new DialogUtil();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle("Tentang");
        View view = inflater.inflate(R.layout.fragment_profile_uncomplete, container, false);
        // The Unbinder stored here is what onDestroyView releases, so onCreateView must have run
        // before that call.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    private void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView and releases whatever ButterKnife bound in onCreateView.
        unbinder.unbind();
    }
}
