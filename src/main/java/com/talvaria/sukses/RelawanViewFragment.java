/*
 * Shows one Relawan record as read-only text. The record arrives as a Parcelable under key
 * "relawan" in the fragment arguments. The eleven TextViews are bound in onCreateView, and
 * onResume copies one property into each view every time the fragment resumes. RelawanFragment2
 * builds these arguments on both its load path and its save path.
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
import com.talvaria.sukses.model.Relawan;
import com.talvaria.sukses.util.ApiService;
import com.talvaria.sukses.util.DialogUtil;

public class RelawanViewFragment extends Fragment {

    Profil profil = null;
    ApiService apiService = new ApiService();
    DialogUtil dialogUtil = new DialogUtil();

    private Unbinder unbinder;

    @BindView(R.id.organisasi)
    TextView mOrganisasi;
    @BindView(R.id.partai)
    TextView mPartai;
    @BindView(R.id.pilkada)
    TextView mPilkada;
    @BindView(R.id.aktifitas)
    TextView mAktifitas;
    @BindView(R.id.kegiatan)
    TextView mKegiatan;
    @BindView(R.id.isu)
    TextView mIsu;
    @BindView(R.id.alasan)
    TextView mAlasan;
    @BindView(R.id.harapan)
    TextView mHarapan;
    @BindView(R.id.target)
    TextView mTarget;
    @BindView(R.id.pengaruh)
    TextView mPengaruh;
    @BindView(R.id.tokoh)
    TextView mTokoh;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle("Relawan");
        View view = inflater.inflate(R.layout.fragment_relawan_view, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        System.out.println(">>>>>> onViewCreated");
    }

    @Override
    public void onResume() {

        // Arguments must be set before the fragment resumes. Without them, or without the
        // "relawan" key, getArguments() or relawan is null and this line throws
        // NullPointerException.
        Relawan relawan = getArguments().getParcelable("relawan");

        // Filled on every resume rather than once, so returning to the screen redraws the same
        // argument data; each getter result is shown as is.
        mOrganisasi.setText(relawan.getAktif_organisasi());
        mPartai.setText(relawan.getGabung_dalam_partai());
        mPilkada.setText(relawan.getTerlibat_pilkada());
        mAktifitas.setText(relawan.getRencana_aktifitas());
        mKegiatan.setText(relawan.getKampanye_yg_efektif());
        mIsu.setText(relawan.getIsu_penting());
        mAlasan.setText(relawan.getAlasan_memilih());
        mHarapan.setText(relawan.getHarapan_ke());
        mTarget.setText(relawan.getTarget_suara());
        mPengaruh.setText(relawan.getPaling_berpengaruh());
        mTokoh.setText(relawan.getNama_tokoh_lokal());


        // The superclass call comes after the views are filled.
        super.onResume();
    }

    private void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound TextViews to null once the view is destroyed.
        unbinder.unbind();
    }
}
