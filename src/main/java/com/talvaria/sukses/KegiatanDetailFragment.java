/*
 * Shows one Kegiatan record that the hosting activity received in its intent extras under
 * "kegiatan". onCreateView inflates and binds the layout, then sets the host's title.
 * onViewCreated copies the record's text fields into the bound TextViews. It then collects each
 * photo's value into a list that a KegiatanDetailPagerAdapter pages through, with the tab strip
 * acting as page dots. The binding must happen in onCreateView before onViewCreated reads the
 * fields, and onDestroyView releases it.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvaria.sukses.model.Kegiatan;
import com.talvaria.sukses.model.KegiatanFoto;

import java.util.ArrayList;
import java.util.List;

public class KegiatanDetailFragment extends Fragment {
    private Unbinder unbinder;
    private DetailActivity activity;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.nama_kegiatan)
    TextView mNamaKegiatan;

    @BindView(R.id.jumlah_peserta)
    TextView mJumlahPeserta;

    @BindView(R.id.tokoh)
    TextView mTokoh;

    @BindView(R.id.tgl_jam)
    TextView mTanggalJam;

    @BindView(R.id.keterangan)
    TextView mKeterangan;

    @BindView(R.id.alamat)
    TextView mAlamat;

    @BindView(R.id.kelurahan)
    TextView mKelurahan;

    @BindView(R.id.kecamatan)
    TextView mKecamatan;

    @BindView(R.id.kota)
    TextView mKota;

    /**
     * One entry per KegiatanFoto, passed unchanged to Glide by the pager adapter; typed Object to
     * match that adapter.
     */
    List<Object> imageLinkList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kegiatan_detail,container,false);
        unbinder = ButterKnife.bind(this, view);
        // The host must be a DetailActivity, otherwise this cast throws ClassCastException.
        activity = (DetailActivity) getActivity();
        activity.updateTitle("Detail Laporan Kampanye");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Requires the host intent to carry a Kegiatan under "kegiatan"; without extras,
        // getExtras() returns null and this line throws.
        Kegiatan kegiatan = (Kegiatan) getActivity().getIntent().getExtras().get("kegiatan");
        mNamaKegiatan.setText(kegiatan.getNama_kegiatan());
        mJumlahPeserta.setText(kegiatan.getJumlah_peserta());
        mTokoh.setText(kegiatan.getTokoh_yang_hadir());
        mTanggalJam.setText(kegiatan.getTanggal_dan_jam());
        mKeterangan.setText(kegiatan.getKeterangan());
        mAlamat.setText(kegiatan.getAlamat());
        mKelurahan.setText(kegiatan.getDesa());
        mKecamatan.setText(kegiatan.getKecamatan());
        mKota.setText(kegiatan.getKabupaten());

        // Rebuilt on every onViewCreated, so a recreated view never gets a list with duplicate
        // photos.
        imageLinkList = new ArrayList<>();
        for (KegiatanFoto foto:kegiatan.getKegiatanFotoList()){
            imageLinkList.add(foto.getFoto());
        }
        viewPager.setAdapter(new KegiatanDetailPagerAdapter(getActivity(),imageLinkList));
        // The second argument makes the tabs follow later adapter changes; with no photos the
        // pager and the tabs are both empty.
        tabLayout.setupWithViewPager(viewPager,true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the @BindView fields are null, so nothing may touch them once the view is
        // destroyed.
        unbinder.unbind();
    }
}
