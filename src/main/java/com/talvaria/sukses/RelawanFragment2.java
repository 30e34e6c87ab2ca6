/*
 * Collects a Relawan record through a form and posts it, but first asks the server two questions
 * as soon as the view exists. One GET looks up an existing record by the id of the static
 * ApiService.profil. If any element comes back, the first is parsed and handed to
 * RelawanViewFragment, which replaces this screen. A second GET by ApiService.email checks the
 * profile: an empty answer raises an alert that leads to ProfilFragment or back. Each choice field
 * writes its dialog result into the shared relawan object, and the save button adds three typed
 * fields and posts it.
 */
package com.talvaria.sukses;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.otaliastudios.autocomplete.Autocomplete;
import com.talvaria.sukses.model.Relawan;
import com.talvaria.sukses.util.ApiService;
import com.talvaria.sukses.util.Constanta;
import com.talvaria.sukses.util.DataWrapper;
import com.talvaria.sukses.util.DialogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RelawanFragment2 extends Fragment {

    /**
     * Shared by every dialog callback and the save handler: each choice writes one property, and
     * the save step adds four more before posting. A successful load or save replaces it with the
     * object parsed from the server's JSON.
     */
    Relawan relawan = new Relawan();
    ApiService apiService = new ApiService();
    DialogUtil dialogUtil = new DialogUtil();

    private Unbinder unbinder;
    private DetailActivity activity;
    private Autocomplete userAutocomplete;

    /**
     * The views below are assigned by ButterKnife.bind in onCreateView and set to null by unbind
     * in onDestroyView, so they are usable only between those two calls; the null checks in the
     * save callbacks depend on this.
     */
    @BindView(R.id.organisasi)
    EditText mOrganisasi;
    @BindView(R.id.partai)
    EditText mPartai;
    @BindView(R.id.pilkada)
    EditText mPilkada;
    @BindView(R.id.aktifitas)
    EditText mAktifitas;
    @BindView(R.id.kegiatan)
    EditText mKegiatan;
    @BindView(R.id.isu)
    EditText mIsu;
    @BindView(R.id.alasan)
    EditText mAlasan;
    @BindView(R.id.lawan)
    EditText mLawan;
    @BindView(R.id.harapan)
    EditText mHarapan;
    @BindView(R.id.target)
    EditText mTarget;
    @BindView(R.id.pengaruh)
    EditText mPengaruh;
    @BindView(R.id.tokoh)
    EditText mTokoh;
    @BindView(R.id.simpan)
    Button btnSimpan;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle("Relawan");
        View view = inflater.inflate(R.layout.fragment_relawan_2, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // One progress dialog serves both requests below. It is shown twice, and the first answer
        // to arrive, success or error, dismisses it.
        final ProgressDialog dialog = dialogUtil.progressDialog(getActivity());

        dialog.show();
        // The query carries the id of the static ApiService.profil, which must be non-null when
        // this view is created, or this line throws NullPointerException.
        String action = "https://app.volunteer.example/test/index.php/api/relawan/index_get?id_profil="+ ApiService.profil.getId() ;
        //get relawan : id profil
        apiService.getRequest(getActivity(), action, new ApiService.VolleyCallback() {
            @Override
            public void onSuccess(Object result) {
                // Dismissed before the view check so the dialog closes even when the screen is
                // gone.
                dialog.dismiss();
                // A screen that was left, or replaced by the other answer, has nothing more to show.
                if (getView() == null) return;
                // The result is cast to JSONArray, so any other type from this endpoint throws
                // ClassCastException.
                JSONArray arr = (JSONArray) result;
                // An empty array means no record exists yet, and the form stays for entry. For
                // example, [] leaves the form shown, while [{...}] parses the first element and
                // leaves this screen.
                if(arr.length() > 0) {
                    try {
                        // If parsing fails, the exception is only printed, relawan keeps its
                        // earlier value, and the code below still navigates with it.
                        relawan = (Relawan) DataWrapper.jsonObjectToObject(arr.getJSONObject(0), Relawan.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The record travels as a Parcelable under key "relawan". RelawanViewFragment
                    // reads the same key in onResume, so both sides must agree on it.
                    Bundle bundle=new Bundle();
                    RelawanViewFragment relawanViewFragment = new RelawanViewFragment();
                    bundle.putParcelable("relawan", relawan);
                    relawanViewFragment.setArguments(bundle);
                    ((MainActivity) getActivity()).replaceFragment(relawanViewFragment, Constanta.RELAWAN);
                }
            }

            @Override
            public void onError(Object result) {
                // A failed lookup only closes the dialog: the form stays usable and no message is
                // shown.
                dialog.dismiss();

            }
        });

        dialog.show();
        //Profil checker
        String action2 = "https://app.volunteer.example/test/index.php/api/profilchecker/index_get?email="+Uri.encode(ApiService.email);
        // The email in action2 went through Uri.encode, so reserved characters survive as one
        // query value; for example "a+b@c" is sent as "a%2Bb%40c".
        apiService.getRequest(getActivity(), action2, new ApiService.VolleyCallback() {
            @Override
            public void onSuccess(Object result) {

                dialog.dismiss();
                if (getView() == null) return;
                JSONArray arr = (JSONArray) result;
                // An empty array means the profile is incomplete. Any non-empty answer leaves the
                // form open without a prompt.
                if(arr.length() == 0){
                    // setCancelable(false) stops back presses and outside taps from closing the
                    // alert, so one of its two buttons must be chosen.
                    new AlertDialog.Builder(getActivity())
                            .setTitle("Peringatan !")
                            .setMessage("Profil anda belum lengkap. \nFitur ini hanya dapat diakses jika profil anda sudah lengkap")
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setPositiveButton("Lengkapi", new DialogInterface.OnClickListener() {
                                // Replaces this screen with ProfilFragment, tagged
                                // Constanta.PROFIL_SAYA.
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    ((MainActivity) getActivity()).replaceFragment(new ProfilFragment(), Constanta.PROFIL_SAYA);
                                }
                            })
                            .setNegativeButton("Batal", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // Leaves this screen through the activity's own back handling.
                                    getActivity().onBackPressed();
                                }
                            }).setCancelable(false).show();

                }
            }

            @Override
            public void onError(Object result) {
                dialog.dismiss();
            }
        });

        // Each choice field works the same way. A tap builds the option list and opens a
        // DialogUtil dialog. The callback casts the chosen value to String and writes it both to
        // the field and to relawan, so the save step never rereads these fields.
        mOrganisasi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] kriteria = {
                        "OSIS", "Remaja Masjid", "Karang Taruna",
                        "Oganisasi Mahasiswa Ekstra (PMII, HMI, GMNI, KAMMI, IMM dll)",
                        "BEM atau Himpunana Mahasiswa Jurusan", "Nahdlatul Ulama", "Muhamadiyah",
                        "Tarbiyah"
                };
                // Uses dialogCheckBox; the partai and lawan fields use dialogRadio instead.
                dialogUtil.dialogCheckBox(getActivity(), getString(R.string.label_relawan_organisasi),
                        kriteria, new DialogUtil.OnOk() {
                            @Override
                            public void getValueDialog(Object value) {
                                mOrganisasi.setText((String) value);
                                relawan.setAktif_organisasi((String) value);
                            }
                        });
            }
        });

        mPartai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] kriteria = {
                        "Saya bukan orang partai",
                        "PKB", "Gerindra",
                        "PDI-P", "Golkar", "Nasdem",
                        "Partai Hanura",
                        "PKS", "PPP"
                        , "PAN", "Perindo",
                        "PSI", "Partai Idaman", "Partai Garuda"
                };
                // dialogRadio here; its value is stored through setGabung_dalam_partai.
                dialogUtil.dialogRadio(getActivity(), getString(R.string.label_relawan_partai),
                        kriteria, new DialogUtil.OnOk() {
                            @Override
                            public void getValueDialog(Object value) {
                                mPartai.setText((String) value);
                                relawan.setGabung_dalam_partai((String) value);
                            }
                        });
            }
        });

        mPilkada.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] kriteria = {
                        "Tim Sukses Kepala Desa", "Tim Sukses Calon Legeslatif",
                        "Tim Sukses Bupati", "Saksi TPS",
                        "Panitia Pengawas Pemilu", "PPK atau Penyelenggara Pemilu"
                };
                dialogUtil.dialogCheckBox(getActivity(),
                        getString(R.string.label_relawan_terlibat_pilkada),
                        kriteria, new DialogUtil.OnOk() {
                            @Override
                            public void getValueDialog(Object value) {
                                mPilkada.setText((String) value);
                                relawan.setTerlibat_pilkada((String) value);
                            }
                        });
            }
        });

        mAktifitas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] kriteria = {
                        "Berkampanye melalui media sosial",
                        "Berkampanye melalui Whatsapp/Line",
                        "Mengajak Teman terdekat mengenal dan memilih Pasangan Andi-Wijaya",
                        "Mengajak Keluarga terdekat mengenal dan memilih Pasangan Andi-Wijaya",
                        "Door to Door Kampanye"
                };
                dialogUtil.dialogCheckBox(getActivity(), getString(R.string.label_relawan_aktifitas),
                        kriteria, new DialogUtil.OnOk() {
                            @Override
                            public void getValueDialog(Object value) {
                                mAktifitas.setText((String) value);
                                // mAktifitas maps to rencana_aktifitas, which RelawanViewFragment
                                // shows back in its aktifitas field.
                                relawan.setRencana_aktifitas((String) value);
                            }
                        });
            }
        });

        mKegiatan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] kriteria = {
                        "Arak-arakan Pawai", "Majelis Taklim/Pengajian/Istiqhosah",
                        "Bakti Sosial", "Orasi Calon", "Pentas Musik / Kesenian", "Dialog bersama warga", "Acara Olah raga"
                };
                dialogUtil.dialogCheckBox(getActivity(),
                        getString(R.string.label_relawan_kegiatan_kampanye),
                        kriteria, new DialogUtil.OnOk() {
                            @Override
                            public void getValueDialog(Object value) {
                                mKegiatan.setText((String) value);
                                // mKegiatan maps to kampanye_yg_efektif on relawan.
                                relawan.setKampanye_yg_efektif((String) value);
                            }
                        });
            }
        });

        mIsu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] kriteria = {
                        "Pendidikan", "Kesehatan", "Pekerjaan", "Lingkungan Hidup", "Pembangunan",
                        "Pertanian & Perkebunan" , "Peternakan", "Nelayan", "Pelayanan", "Pemerintahan Bebas Korupsi"
                };
                dialogUtil.dialogCheckBox(getActivity(), getString(R.string.label_relawan_isu),
                        kriteria, new DialogUtil.OnOk() {
                            @Override
                            public void getValueDialog(Object value) {
                                mIsu.setText((String) value);
                                relawan.setIsu_penting((String) value);
                            }
                        });
            }
        });

        mAlasan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] kriteria = {
                        "Program dan Visi Misi Bagus", "Merakyat dan Berjiwa Sosial", "Memiliki Kemampuan dan Pengalaman",
                        "Muda dan Energik", "Ingin Berganti Pemimpin", "Kesamaan Partai", "Kesamaan Daerah"
                };
                dialogUtil.dialogCheckBox(getActivity(), getString(R.string.label_relawan_alasan),
                        kriteria, new DialogUtil.OnOk() {
                            @Override
                            public void getValueDialog(Object value) {
                                mAlasan.setText((String) value);
                                relawan.setAlasan_memilih((String) value);
                            }
                        });
            }
        });

        mLawan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] kriteria = {
                        "Firdaus & Rusli Efendi", "Syamsuar & Edi Natar", "Arsyadjuliandi Rachman & Suyatno"
                };
                dialogUtil.dialogRadio(getActivity(), getString(R.string.label_relawan_lawan),
                        kriteria, new DialogUtil.OnOk() {
                            @Override
                            public void getValueDialog(Object value) {
                                mLawan.setText((String) value);
                                // The value stored through setLawan_terkuat is posted with the
                                // rest of relawan.
                                relawan.setLawan_terkuat((String) value);
                            }
                        });
            }
        });

        mPengaruh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] kriteria = {
                        "Tokoh Agama", "Kepala / Perangkat Desa", "Tokoh Pemuda",
                        "Tokoh Adat", "Tokoh Parpol"
                };
                dialogUtil.dialogCheckBox(getActivity(),
                        getString(R.string.label_relawan_pengaruh),
                        kriteria, new DialogUtil.OnOk() {
                            @Override
                            public void getValueDialog(Object value) {
                                mPengaruh.setText((String) value);
                                // mPengaruh maps to paling_berpengaruh.
                                relawan.setPaling_berpengaruh((String) value);
                            }
                        });
            }
        });

        btnSimpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Disabled until a reply arrives so repeated taps cannot post the same record
                // twice; both callbacks enable it again.
                btnSimpan.setEnabled(false);
                // A fresh progress dialog, separate from the one used by the two lookups.
                final ProgressDialog dialog = dialogUtil.progressDialog(getActivity());
                dialog.show();

                // The profile id is set at save time from the static ApiService.profil.
                relawan.setId_profil(ApiService.profil.getId());
                // mTarget, mHarapan and mTokoh are free text read only here, so an empty field is
                // sent as an empty string.
                relawan.setTarget_suara(String.valueOf(mTarget.getText()));
                relawan.setHarapan_ke(String.valueOf(mHarapan.getText()));
                relawan.setNama_tokoh_lokal(String.valueOf(mTokoh.getText()));

                // The whole relawan object, including every value chosen in the dialogs, is passed
                // to postRequest.
                apiService.postRequest(getActivity(), "https://app.volunteer.example/test/index.php/api/relawan/index_post", relawan, new ApiService.VolleyCallback() {
                    @Override
                    public void onSuccess(Object result) {

                        // btnSimpan is null once onDestroyView has unbound the views, so a reply
                        // that arrives after the screen is gone changes nothing.
                        if (btnSimpan == null) return;
                        btnSimpan.setEnabled(true);
                        dialog.dismiss();

                        // The post answer is cast to a single JSONObject and parsed into relawan,
                        // replacing the local copy with the server's version.
                        JSONObject obj = (JSONObject) result;

                        try {
                            relawan = (Relawan) DataWrapper.jsonObjectToObject(obj, Relawan.class);

                            Bundle bundle=new Bundle();
                            RelawanViewFragment relawanViewFragment = new RelawanViewFragment();
                            bundle.putParcelable("relawan", relawan);
                            relawanViewFragment.setArguments(bundle);
                            ((MainActivity) getActivity()).replaceFragment(relawanViewFragment, Constanta.RELAWAN);

                        } catch (JSONException e) {
                            // On a parse failure the form stays open with the button enabled
                            // again, and nothing is shown.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Object result) {
                        // An error enables the button again so the user can retry the save; no
                        // message is shown.
                        if (btnSimpan == null) return;
                        btnSimpan.setEnabled(true);
                        dialog.dismiss();
                    }
                });
            }
        });

    }

    private void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the bindings sets every view field to null, which the btnSimpan checks above
        // rely on.
        unbinder.unbind();
    }
}
