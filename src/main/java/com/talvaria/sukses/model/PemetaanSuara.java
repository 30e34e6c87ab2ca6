/*
 * Plain mapped form for one vote mapping entry. It holds the respondent's identity and region,
 * their answers about the candidate, a location, the submitting profile id and two nested lists.
 * It is not Parcelable, so it is handed around as a Java object and turned into JSON only when
 * posted. Every scalar is a String, so values are sent exactly as they were set, with no parsing
 * or checks.
 */
package com.talvaria.sukses.model;

import java.util.List;

/**
 * Vote mapping entry; sent as the body of pemetaansuara/index_post with either the answered
 * questions in tanyajawabs or the influential people in suaraberpengaruhs.
 */
public class PemetaanSuara {

    /**
     * Server-side id. An entry built with the no-argument constructor leaves it null until setId
     * runs.
     */
    private String id;
    private String kategori;
    private String nama;
    private String no_hp;
    private String jenis_kelamin;
    /**
     * umur and no_hp are Strings, so a value such as "07" keeps its leading zero, and nothing here
     * checks a range or format.
     */
    private String umur;
    /**
     * kabupaten, kecamatan and desa are three separate region levels. This class sets none of them
     * from another.
     */
    private String kabupaten;
    private String kecamatan;
    private String desa;
    private String tahu_calon;
    private String tahu_prestasi_calon;
    private String apakah_menyukai;
    private String yg_harus_diperjuangkan;
    private String atribut_yg_diberikan;
    /**
     * The location is one String. This class does not split it into coordinates or validate it.
     */
    private String lokasi_gps;
    private String id_profil;
    /**
     * Neither list is created here, so each stays null until its setter runs. Code that reads
     * getTanyajawabs or getSuaraberpengaruhs must allow for null.
     */
    private List<PemetaanSuaraTanyaJawab> tanyajawabs;
    private List<PemetaanSuaraBerpengaruh> suaraberpengaruhs;

    public PemetaanSuara() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKategori() {
        return kategori;
    }

    public void setKategori(String kategori) {
        this.kategori = kategori;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public String getNo_hp() {
        return no_hp;
    }

    public void setNo_hp(String no_hp) {
        this.no_hp = no_hp;
    }

    public String getJenis_kelamin() {
        return jenis_kelamin;
    }

    public void setJenis_kelamin(String jenis_kelamin) {
        this.jenis_kelamin = jenis_kelamin;
    }

    public String getUmur() {
        return umur;
    }

    public void setUmur(String umur) {
        this.umur = umur;
    }

    public String getKabupaten() {
        return kabupaten;
    }

    public void setKabupaten(String kabupaten) {
        this.kabupaten = kabupaten;
    }

    public String getKecamatan() {
        return kecamatan;
    }

    public void setKecamatan(String kecamatan) {
        this.kecamatan = kecamatan;
    }

    public String getDesa() {
        return desa;
    }

    public void setDesa(String desa) {
        this.desa = desa;
    }

    public String getTahu_calon() {
        return tahu_calon;
    }

    public void setTahu_calon(String tahu_calon) {
        this.tahu_calon = tahu_calon;
    }

    public String getTahu_prestasi_calon() {
        return tahu_prestasi_calon;
    }

    public void setTahu_prestasi_calon(String tahu_prestasi_calon) {
        this.tahu_prestasi_calon = tahu_prestasi_calon;
    }

    public String getApakah_menyukai() {
        return apakah_menyukai;
    }

    public void setApakah_menyukai(String apakah_menyukai) {
        this.apakah_menyukai = apakah_menyukai;
    }

    public String getYg_harus_diperjuangkan() {
        return yg_harus_diperjuangkan;
    }

    public void setYg_harus_diperjuangkan(String yg_harus_diperjuangkan) {
        this.yg_harus_diperjuangkan = yg_harus_diperjuangkan;
    }

    public String getAtribut_yg_diberikan() {
        return atribut_yg_diberikan;
    }

    public void setAtribut_yg_diberikan(String atribut_yg_diberikan) {
        this.atribut_yg_diberikan = atribut_yg_diberikan;
    }

    public String getLokasi_gps() {
        return lokasi_gps;
    }

    public void setLokasi_gps(String lokasi_gps) {
        this.lokasi_gps = lokasi_gps;
    }

    public String getId_profil() {
        return id_profil;
    }

    public void setId_profil(String id_profil) {
        this.id_profil = id_profil;
    }

    /**
     * Returns the held list itself, not a copy, so adding to or removing from it changes this
     * entry directly.
     */
    public List<PemetaanSuaraTanyaJawab> getTanyajawabs() {
        return tanyajawabs;
    }

    /**
     * Stores the caller's list reference as it is. Later changes the caller makes to that list
     * show up in this entry.
     */
    public void setTanyajawabs(List<PemetaanSuaraTanyaJawab> tanyajawabs) {
        this.tanyajawabs = tanyajawabs;
    }

    /**
     * Returns the stored list reference, or null if setSuaraberpengaruhs was never called.
     */
    public List<PemetaanSuaraBerpengaruh> getSuaraberpengaruhs() {
        return suaraberpengaruhs;
    }

    public void setSuaraberpengaruhs(List<PemetaanSuaraBerpengaruh> suaraberpengaruhs) {
        this.suaraberpengaruhs = suaraberpengaruhs;
    }
}
