/*
 * Shows the details of one campaign-attribute report, taken from the "kegiatanAtribut" extra of
 * the hosting activity's intent. onCreateView inflates the layout, binds the view fields through
 * ButterKnife and sets the title on the host, so the host must be a DetailActivity. onViewCreated
 * then fills the text fields, joins the attribute items into one line and gives the photo values
 * to a pager, with the tab strip as its page indicator.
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

import com.talvaria.sukses.model.KegiatanAtribut;
import com.talvaria.sukses.model.KegiatanAtributFoto;
import com.talvaria.sukses.model.KegiatanAtributItem;

import java.util.ArrayList;
import java.util.List;

public class AtributDetailFragment extends Fragment {

    @BindView(R.id.nama_kegiatan)
    TextView mNamaKegiatan;
    @BindView(R.id.jumlah_peserta)
    TextView mJumlahPeserta;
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
    @BindView(R.id.atribut)
    TextView mAtribut;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    Unbinder unbinder;
    DetailActivity activity;


    public AtributDetailFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_atribut_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The cast throws ClassCastException if this fragment is placed in any activity other than
        // DetailActivity.
        activity = (DetailActivity) getActivity();
        activity.updateTitle("Detail Laporan Atr. Kampanye");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The launching intent must carry extras holding a KegiatanAtribut under this key;
        // AttributFragment puts it there when a row is tapped.
        KegiatanAtribut kegiatanAtribut = (KegiatanAtribut) getActivity().getIntent().getExtras().get("kegiatanAtribut");
        mNamaKegiatan.setText(kegiatanAtribut.getNama_kegiatan());
        mJumlahPeserta.setText(kegiatanAtribut.getJumlah_peserta());
        mTanggalJam.setText(kegiatanAtribut.getTanggal_dan_jam());
        mKeterangan.setText(kegiatanAtribut.getKeterangan());
        mAlamat.setText(kegiatanAtribut.getAlamat());
        mKelurahan.setText(kegiatanAtribut.getDesa());
        mKecamatan.setText(kegiatanAtribut.getKecamatan());
        mKota.setText(kegiatanAtribut.getKabupaten());
        // Each item adds "name = count, ", so items A with 3 and B with 5 give "A = 3, B = 5, "
        // with the separator after the last one too, and an empty item list leaves the field
        // blank.
        String attribut = "";
        for ( KegiatanAtributItem item : kegiatanAtribut.getKegiatan_atribut_items()) {
            attribut += item.getNama_atribut()+" = "+item.getJumlah()+", ";
        }
        mAtribut.setText(attribut);

        // Holds one entry per photo, in list order, and each becomes one pager page.
        List <Object> images = new ArrayList<>();
        for (KegiatanAtributFoto foto : kegiatanAtribut.getKegiatan_atribut_fotos()) {
            images.add(foto.getFoto());
        }

        viewPager.setAdapter(new KegiatanDetailPagerAdapter(getActivity(), images));
        // Passing true makes the tabs rebuild whenever the adapter's data changes, so there is one
        // indicator per photo.
        tabLayout.setupWithViewPager(viewPager, true);
    }

}
