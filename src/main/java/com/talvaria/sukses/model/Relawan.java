/*
 * Holds one volunteer's questionnaire answers as fourteen plain string fields, plus an id and an
 * id_profil tying it to a profile. Nothing is validated or converted, so any field may be null or
 * hold any text, including target_suara, which is kept as a string rather than a number. It
 * implements Parcelable so a whole record can be passed between Android components: writeToParcel
 * writes every field in a fixed order and the parcel constructor reads them back in that same
 * order. CREATOR is the entry point Android uses to rebuild an instance.
 */
package com.talvaria.sukses.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Relawan implements Parcelable {

    private String id;
    private String aktif_organisasi;
    private String gabung_dalam_partai;
    private String terlibat_pilkada;
    private String rencana_aktifitas;
    private String kampanye_yg_efektif;
    private String isu_penting;
    private String alasan_memilih;
    private String harapan_ke;
    private String lawan_terkuat;
    private String target_suara;
    private String paling_berpengaruh;
    private String nama_tokoh_lokal;
    private String id_profil;

    /**
     * Leaves all fields null so the record can be filled through setters.
     */
    public Relawan() {
    }

    /**
     * Reads the fourteen strings in the same sequence writeToParcel writes them. Because every
     * field is a String, a mismatch would not throw; values would silently land in the wrong
     * fields.
     */
    protected Relawan(Parcel in) {
        id = in.readString();
        aktif_organisasi = in.readString();
        gabung_dalam_partai = in.readString();
        terlibat_pilkada = in.readString();
        rencana_aktifitas = in.readString();
        kampanye_yg_efektif = in.readString();
        isu_penting = in.readString();
        alasan_memilih = in.readString();
        harapan_ke = in.readString();
        lawan_terkuat = in.readString();
        target_suara = in.readString();
        paling_berpengaruh = in.readString();
        nama_tokoh_lokal = in.readString();
        id_profil = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAktif_organisasi() {
        return aktif_organisasi;
    }

    public void setAktif_organisasi(String aktif_organisasi) {
        this.aktif_organisasi = aktif_organisasi;
    }

    public String getGabung_dalam_partai() {
        return gabung_dalam_partai;
    }

    public void setGabung_dalam_partai(String gabung_dalam_partai) {
        this.gabung_dalam_partai = gabung_dalam_partai;
    }

    public String getTerlibat_pilkada() {
        return terlibat_pilkada;
    }

    public void setTerlibat_pilkada(String terlibat_pilkada) {
        this.terlibat_pilkada = terlibat_pilkada;
    }

    public String getRencana_aktifitas() {
        return rencana_aktifitas;
    }

    public void setRencana_aktifitas(String rencana_aktifitas) {
        this.rencana_aktifitas = rencana_aktifitas;
    }

    public String getKampanye_yg_efektif() {
        return kampanye_yg_efektif;
    }

    public void setKampanye_yg_efektif(String kampanye_yg_efektif) {
        this.kampanye_yg_efektif = kampanye_yg_efektif;
    }

    public String getIsu_penting() {
        return isu_penting;
    }

    public void setIsu_penting(String isu_penting) {
        this.isu_penting = isu_penting;
    }

    public String getAlasan_memilih() {
        return alasan_memilih;
    }

    public void setAlasan_memilih(String alasan_memilih) {
        this.alasan_memilih = alasan_memilih;
    }

    public String getHarapan_ke() {
        return harapan_ke;
    }

    public void setHarapan_ke(String harapan_ke) {
        this.harapan_ke = harapan_ke;
    }

    public String getLawan_terkuat() {
        return lawan_terkuat;
    }

    public void setLawan_terkuat(String lawan_terkuat) {
        this.lawan_terkuat = lawan_terkuat;
    }

    public String getTarget_suara() {
        return target_suara;
    }

    public void setTarget_suara(String target_suara) {
        this.target_suara = target_suara;
    }

    public String getPaling_berpengaruh() {
        return paling_berpengaruh;
    }

    public void setPaling_berpengaruh(String paling_berpengaruh) {
        this.paling_berpengaruh = paling_berpengaruh;
    }

    public String getNama_tokoh_lokal() {
        return nama_tokoh_lokal;
    }

    public void setNama_tokoh_lokal(String nama_tokoh_lokal) {
        this.nama_tokoh_lokal = nama_tokoh_lokal;
    }

    public String getId_profil() {
        return id_profil;
    }

    public void setId_profil(String id_profil) {
        this.id_profil = id_profil;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(aktif_organisasi);
        dest.writeString(gabung_dalam_partai);
        dest.writeString(terlibat_pilkada);
        dest.writeString(rencana_aktifitas);
        dest.writeString(kampanye_yg_efektif);
        dest.writeString(isu_penting);
        dest.writeString(alasan_memilih);
        dest.writeString(harapan_ke);
        dest.writeString(lawan_terkuat);
        dest.writeString(target_suara);
        dest.writeString(paling_berpengaruh);
        dest.writeString(nama_tokoh_lokal);
        dest.writeString(id_profil);
    }

    /**
     * Android finds this static field by name when unmarshalling a Relawan; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<Relawan> CREATOR = new Creator<Relawan>() {
        @Override
        public Relawan createFromParcel(Parcel in) {
            return new Relawan(in);
        }

        @Override
        public Relawan[] newArray(int size) {
            return new Relawan[size];
        }
    };
}
