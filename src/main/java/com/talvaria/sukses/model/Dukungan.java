/*
 * Holds one supporter record as eleven strings with getters and setters and no other logic.
 * Nothing is checked or converted: each setter stores its argument as given, null included, and
 * each getter hands it back.
 */
package com.talvaria.sukses.model;

/**
 * Supporter record; sent as the body of dukungan/index_post. foto_wajah_ktp holds the photo URL.
 */
public class Dukungan {

    /**
     * The id is a String too, with no presence or uniqueness check here.
     */
    private String id;
    private String nama;
    /**
     * Kept as a String, so leading zeros and any non-digit characters survive unchanged.
     */
    private String no_ktp;
    private String no_hp;
    /**
     * One String for the whole location; no parsing or format is imposed here.
     */
    private String lokasi_gps;
    private String kabupaten;
    private String kecamatan;
    private String desa;
    private String alamat;
    private String foto_wajah_ktp;
    private String id_profil;

    /**
     * Leaves all fields null until set.
     */
    public Dukungan() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public String getNo_ktp() {
        return no_ktp;
    }

    public void setNo_ktp(String no_ktp) {
        this.no_ktp = no_ktp;
    }

    public String getNo_hp() {
        return no_hp;
    }

    public void setNo_hp(String no_hp) {
        this.no_hp = no_hp;
    }

    public String getLokasi_gps() {
        return lokasi_gps;
    }

    public void setLokasi_gps(String lokasi_gps) {
        this.lokasi_gps = lokasi_gps;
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

    public String getAlamat() {
        return alamat;
    }

    public void setAlamat(String alamat) {
        this.alamat = alamat;
    }

    public String getFoto_wajah_ktp() {
        return foto_wajah_ktp;
    }

    public void setFoto_wajah_ktp(String foto_wajah_ktp) {
        this.foto_wajah_ktp = foto_wajah_ktp;
    }

    public String getId_profil() {
        return id_profil;
    }

    public void setId_profil(String id_profil) {
        this.id_profil = id_profil;
    }
}
