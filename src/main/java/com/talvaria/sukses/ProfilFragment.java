/*
 * Shows the shared ApiService.profil in twenty text views and a photo. It refreshes them in every
 * onResume, so values saved by the edit screen appear when the user returns. Edit and print are
 * each reachable from a button and a floating action button, and all four share one listener that
 * branches on which view was clicked. Edit opens DetailActivity with the PROFILE_EDIT extra. Print
 * passes the text built by DataWrapper.printProfilContent to PrinterPDF.doWebViewPrint.
 */
package com.talvaria.sukses;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.talvaria.sukses.model.Profil;
import com.talvaria.sukses.util.ApiService;
import com.talvaria.sukses.util.DataWrapper;
import com.talvaria.sukses.util.PrinterPDF;

import org.json.JSONException;

public class ProfilFragment extends Fragment {
    ApiService apiService = new ApiService();
    PrinterPDF printerPDF = new PrinterPDF();
    private Unbinder unbinder;
    /**
     * Refreshed from ApiService.profil on each resume; the print action reads it from here.
     */
    Profil profil = null;

    @BindView(R.id.fab_menu)
    FloatingActionMenu fabMenu;
    @BindView(R.id.btn_edit)
    Button btnEdit;
    @BindView(R.id.btn_print)
    Button btnPrint;
    @BindView(R.id.fab_edit)
    FloatingActionButton fabEdit;
    @BindView(R.id.fab_print)
    FloatingActionButton fabPrint;
    @BindView(R.id.photo_profile)
    PorterShapeImageView mPhotoProfile;

    @BindView(R.id.tv_nama_lengkap)
    TextView tvNamaLengkap;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_nama_akrab)
    TextView tvNamaAkrab;
    @BindView(R.id.tv_hp)
    TextView tvHp;
    @BindView(R.id.tv_ktp)
    TextView tvKtp;
    @BindView(R.id.tv_kota)
    TextView tvKota;
    @BindView(R.id.tv_kecamatan)
    TextView tvKecamatan;
    @BindView(R.id.tv_kelurahan)
    TextView tvKelurahan;
    @BindView(R.id.tv_rw)
    TextView tvRw;
    @BindView(R.id.tv_rt)
    TextView tvRt;
    @BindView(R.id.tv_alamat)
    TextView tvAlamat;
    @BindView(R.id.tv_jenis_kelamin)
    TextView tvJenisKelamin;
    @BindView(R.id.tv_umur)
    TextView tvUmur;
    @BindView(R.id.tv_pendidikan)
    TextView tvPendidikan;
    @BindView(R.id.tv_agama)
    TextView tvAgama;
    @BindView(R.id.tv_suku)
    TextView tvSuku;
    @BindView(R.id.tv_pekerjaan)
    TextView tvPekerjaan;
    @BindView(R.id.tv_pendapatan)
    TextView tvPendapatan;
    @BindView(R.id.tv_pernikahan)
    TextView tvStatusNikah;
    @BindView(R.id.tv_akun)
    TextView tvAkun;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets the host activity's title, not the fragment's, so it applies to whatever activity
        // shows this fragment.
        getActivity().setTitle("Profil Saya");

        View view = inflater.inflate(R.layout.fragment_profil, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Each call builds a new listener; they behave the same because the branch compares the
        // clicked view with the bound fields by reference.
        btnEdit.setOnClickListener(onButtonClick());
        btnPrint.setOnClickListener(onButtonClick());
        fabEdit.setOnClickListener(onButtonClick());
        fabPrint.setOnClickListener(onButtonClick());
    }

    @Override
    public void onResume() {
        // Taken fresh on every resume so edits stored by the edit screen show up; a null shared
        // profile throws at the photo check below.
        profil = ApiService.profil;
        try {
            // Prints the profile as JSON to standard output; a serialisation failure is only
            // logged and does not stop the screen from filling.
            System.out.println("reflect " + DataWrapper.objectToString(profil));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The photo is loaded only for a non-null, non-empty value; otherwise the image view keeps
        // whatever it showed before.
        if (profil.getFoto_wajah_ktp() != null && !profil.getFoto_wajah_ktp().isEmpty()) {
            Glide.with(getActivity()).load(profil.getFoto_wajah_ktp()).into(mPhotoProfile);
        }

        tvNamaLengkap.setText(profil.getNama_lengkap());
        tvEmail.setText(profil.getEmail());
        tvNamaAkrab.setText(profil.getNama_panggilan());
        tvHp.setText(profil.getNo_hp());
        tvKtp.setText(profil.getNomor_ktp());
        tvKota.setText(profil.getKabupaten());
        tvKecamatan.setText(profil.getKecamatan());
        tvKelurahan.setText(profil.getDesa());
        tvRw.setText(profil.getRw());
        tvRt.setText(profil.getRt());
        tvAlamat.setText(profil.getAlamat());
        tvJenisKelamin.setText(profil.getJenis_kelamin());
        tvUmur.setText(profil.getUmur());
        tvPendidikan.setText(profil.getPendidikan_terakhir());
        tvAgama.setText(profil.getAgama());
        tvSuku.setText(profil.getSuku());
        tvPekerjaan.setText(profil.getPekerjaan());
        tvPendapatan.setText(profil.getPendapatan());
        tvStatusNikah.setText(profil.getStatus_pernikahan());
        tvAkun.setText(profil.getSosial_media());

        System.out.println("++ LOG ++");
        super.onResume();
    }

    private View.OnClickListener onButtonClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The floating menu is closed, animated, on every click, including clicks on the
                // plain buttons.
                fabMenu.close(true);
                if (view == btnEdit || view == fabEdit) {
                    Intent intent = new Intent(getActivity(), DetailActivity.class);
                    intent.putExtra(DetailActivity.FRAGMENT_EXTRA, DetailActivity.PROFILE_EDIT);

                    startActivity(intent);
                } else if (view == btnPrint || view == fabPrint) {
                    // Prints from the profile loaded at the last resume, not from the server.
                    String content = DataWrapper.printProfilContent(profil);
                    printerPDF.doWebViewPrint(getContext(), content);
                }
            }
        };
    }

    private void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views so they are not kept after the fragment's view is destroyed.
        unbinder.unbind();
    }
}
