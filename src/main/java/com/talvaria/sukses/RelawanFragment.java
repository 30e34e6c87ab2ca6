/*
 * Presents a form of text fields bound from fragment_relawan. Ten of the fields are filled by
 * tapping them and choosing from a fixed option list in a DialogUtil dialog; the other four have
 * no listener here and are typed. onCreateView inflates and binds the views, onViewCreated
 * attaches the picker listeners, and onDestroyView releases the binding. Each listener passes its
 * options and a label from string resources to dialogCheckBox or dialogRadio, then writes the
 * String it gets back into its field.
 */
package com.talvaria.sukses;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvaria.sukses.model.Profil;
import com.talvaria.sukses.util.ApiService;
import com.talvaria.sukses.util.DialogUtil;

public class RelawanFragment extends Fragment {

    /**
     * Views bound by ButterKnife in onCreateView; they stay null until then and must not be used
     * after onDestroyView unbinds them.
     */
    @BindView(R.id.rekom_identity)
    TextInputEditText mRekomIdentity;
    @BindView(R.id.organisasi)
    TextInputEditText mOrganisasi;
    @BindView(R.id.partai)
    TextInputEditText mPartai;
    @BindView(R.id.rekom)
    TextInputEditText mRekom;
    @BindView(R.id.pilkada)
    TextInputEditText mPilkada;
    @BindView(R.id.aktifitas)
    TextInputEditText mAktifitas;
    @BindView(R.id.kegiatan)
    TextInputEditText mKegiatan;
    @BindView(R.id.isu)
    TextInputEditText mIsu;
    @BindView(R.id.alasan)
    TextInputEditText mAlasan;
    @BindView(R.id.lawan)
    TextInputEditText mLawan;
    @BindView(R.id.pengaruh)
    TextInputEditText mPengaruh;
    @BindView(R.id.tokoh)
    TextInputEditText mTokoh;
    @BindView(R.id.target)
    TextInputEditText mTarget;
    @BindView(R.id.harapan)
    TextInputEditText mHarapan;
    @BindView(R.id.simpan)
    Button btnSimpan;

    Profil profil = null;
    ApiService apiService = new ApiService();

    /**
     * Builds every picker dialog in onViewCreated; its OnOk callback returns the chosen value as
     * an Object, which each listener casts to String.
     */
    DialogUtil dialogUtil = new DialogUtil();

    /**
     * Held from bind in onCreateView until unbind in onDestroyView; onDestroyView assumes it was
     * set.
     */
    private Unbinder unbinder;

    /**
     * Sets the activity title, inflates the form and binds the fields; binding here is what makes
     * the fields non-null by the time onViewCreated adds listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getActivity().setTitle("Relawan");
        View v = inflater.inflate(R.layout.fragment_relawan, container, false);
        unbinder = ButterKnife.bind(this, v);



        return v;
    }

    /**
     * Runs after onCreateView, so every bound field exists. Each listener builds its option array
     * on click. The dialog callback replaces the field text with setText, so confirming the dialog
     * again overwrites the earlier answer instead of adding to it.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // mOrganisasi uses dialogCheckBox over eight options. The cast assumes the callback
        // delivers a String; any other type would throw ClassCastException inside the callback.
        mOrganisasi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String[] items = {"OSIS", "Remaja Masjid", "Karang Taruna", "Oganisasi Mahasiswa Ekstra (PMII, HMI, GMNI, KAMMI, IMM dll)", "BEM atau Himpunana Mahasiswa Jurusan", "Nahdlatul Ulama", "Muhamadiyah","Tarbiyah"};

                dialogUtil.dialogCheckBox(getActivity(), getString(R.string.label_relawan_organisasi), items, new DialogUtil.OnOk() {
                    @Override
                    public void getValueDialog(Object result) {
                        mOrganisasi.setText((String) result);
                    }
                });
            }
        });

        // mPartai uses dialogRadio instead of dialogCheckBox, over fourteen options, and its
        // result replaces the field text in the same way.
        mPartai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String[] items = {"Saya bukan orang partai", "PKB", "Gerindra", "PDI-P", "Golkar", "Nasdem", "Partai Hanura", "PKS", "PPP", "PAN", "Perindo", "PSI","Partai Idaman","Partai Garuda"};

                dialogUtil.dialogRadio(getActivity(), getString(R.string.label_relawan_partai), items, new DialogUtil.OnOk() {
                    @Override
                    public void getValueDialog(Object result) {
                        mPartai.setText((String) result);
                    }
                });
            }
        });

        // mPilkada uses dialogCheckBox over six options. getString needs the fragment attached,
        // which holds while its views receive clicks.
        mPilkada.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String[] items = {"Tim Sukses Kepala Desa", "Tim Sukses Calon Legeslatif", "Tim Sukses Bupati", "Saksi TPS", "Panitia Pengawas Pemilu", "PPK atau Penyelenggara Pemilu"};

                dialogUtil.dialogCheckBox(getActivity(), getString(R.string.label_relawan_terlibat_pilkada), items, new DialogUtil.OnOk() {
                    @Override
                    public void getValueDialog(Object result) {
                        mPilkada.setText((String) result);
                    }
                });
            }
        });

        // mAktifitas uses dialogCheckBox over five options, with the title from
        // R.string.label_relawan_aktifitas.
        mAktifitas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String[] items = {"Berkampanye melalui media sosial", "Berkampanye melalui Whatsapp/Line", "Mengajak Teman terdekat mengenal dan memilih Pasangan Budi-Santoso", "Mengajak Keluarga terdekat mengenal dan memilih Pasangan Budi-Santoso", "Door to Door Kampanye"};

                dialogUtil.dialogCheckBox(getActivity(), getString(R.string.label_relawan_aktifitas), items, new DialogUtil.OnOk() {
                    @Override
                    public void getValueDialog(Object result) {
                        mAktifitas.setText((String) result);
                    }
                });
            }
        });

        // mKegiatan uses dialogCheckBox over seven options; the field shows only what the latest
        // confirmed dialog returned.
        mKegiatan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String[] items = {"Arak-arakan Pawai", "Majelis Taklim/Pengajian/Istiqhosah", "Bakti Sosial", "Orasi Calon", "Pentas Musik / Kesenian", "Dialog bersama warga", "Acara Olah raga"};

                dialogUtil.dialogCheckBox(getActivity(), getString(R.string.label_relawan_kegiatan_kampanye), items, new DialogUtil.OnOk() {
                    @Override
                    public void getValueDialog(Object result) {
                        mKegiatan.setText((String) result);
                    }
                });
            }
        });

        // mIsu uses dialogCheckBox over ten options, the longest list in this form.
        mIsu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String[] items = {"Pendidikan", "Kesehatan", "Pekerjaan", "Lingkungan Hidup", "Pembangunan", "Pertanian & Perkebunan", "Peternakan", "Nelayan", "Pelayanan", "Pemerintahan Bebas Korupsi"};

                dialogUtil.dialogCheckBox(getActivity(), getString(R.string.label_relawan_isu), items, new DialogUtil.OnOk() {
                    @Override
                    public void getValueDialog(Object result) {
                        mIsu.setText((String) result);
                    }
                });
            }
        });

        // mAlasan uses dialogCheckBox over seven options, with the title from
        // R.string.label_relawan_alasan.
        mAlasan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String[] items = {"Program dan Visi Misi Bagus", "Merakyat dan Berjiwa Sosial", "Memiliki Kemampuan dan Pengalaman", "Muda dan Energik", "Ingin Berganti Pemimpin", "Kesamaan Partai", "Kesamaan Daerah"};

                dialogUtil.dialogCheckBox(getActivity(), getString(R.string.label_relawan_alasan), items, new DialogUtil.OnOk() {
                    @Override
                    public void getValueDialog(Object result) {
                        mAlasan.setText((String) result);
                    }
                });
            }
        });

        // mLawan uses dialogRadio over three options.
        mLawan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String[] items = {"Firdaus & Rusli Efendi", "Syamsuar & Edi Natar", "Arsyadjuliandi Rachman & Suyatno"};

                dialogUtil.dialogRadio(getActivity(), getString(R.string.label_relawan_lawan), items, new DialogUtil.OnOk() {
                    @Override
                    public void getValueDialog(Object result) {
                        mLawan.setText((String) result);
                    }
                });
            }
        });

        // mPengaruh uses dialogCheckBox over five options.
        mPengaruh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String[] items = {"Tokoh Agama", "Kepala / Perangkat Desa", "Tokoh Pemuda", "Tokoh Adat", "Tokoh Parpol"};

                dialogUtil.dialogCheckBox(getActivity(), getString(R.string.label_relawan_pengaruh), items, new DialogUtil.OnOk() {
                    @Override
                    public void getValueDialog(Object result) {
                        mPengaruh.setText((String) result);
                    }
                });
            }
        });

        // mRekom uses dialogRadio over two options, and its title comes from
        // R.string.label_daftar_timses rather than a label_relawan_ string.
        mRekom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String[] items = {"Ya, Ada", "Atas Inisiatif Sendiri"};

                dialogUtil.dialogRadio(getActivity(), getString(R.string.label_daftar_timses), items, new DialogUtil.OnOk() {
                    @Override
                    public void getValueDialog(Object result) {
                        mRekom.setText((String) result);
                    }
                });
            }
        });
    }

    /**
     * Shows msg briefly, with the hosting activity from getActivity as context, so it must be
     * called while the fragment is attached.
     */
    private void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Drops the ButterKnife bindings once the view is destroyed so the fragment no longer holds
     * the old views; the fields are rebound if onCreateView runs again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


}
