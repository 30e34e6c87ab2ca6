/*
 * Holds one profile record with 25 String fields covering login, identity, contact, address down
 * to rt and rw, demographics, social media, status and a photo address. It moves between Android
 * components as a parcel of 25 strings written and read in one fixed order. The no-argument
 * constructor and the setters let a JSON mapper fill it field by field. No field is checked or
 * converted, so numeric-looking values such as umur and pendapatan stay text.
 */
package com.talvaria.sukses.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable profile of the signed-in user or of a row from the profile search. Every field is
 * a String, as the server sends it; foto_wajah_ktp holds the photo URL.
 */
public class Profil implements Parcelable {

    private String id;
    private String email;
    /**
     * Written to and read from the parcel in third place, between email and nama_lengkap, like
     * every other field.
     */
    private String password;
    private String nama_lengkap;
    private String nama_panggilan;
    private String no_hp;
    /**
     * Kept as a String, so leading zeros and long digit runs are not lost to number parsing.
     */
    private String nomor_ktp;
    /**
     * The location is one String. Nothing here splits it into parts or checks its format.
     */
    private String lokasi_gps;
    private String kabupaten;
    private String kecamatan;
    private String desa;
    /**
     * rw is read and written before rt. Swapping the order on only one side would exchange their
     * values after a round trip.
     */
    private String rw;
    private String rt;
    private String alamat;
    private String jenis_kelamin;
    /**
     * Text, so an empty string, a range or a non-number passes through unchanged.
     */
    private String umur;
    private String pendidikan_terakhir;
    private String agama;
    private String suku;
    private String pekerjaan;
    /**
     * Text as well, so any range or currency format is whatever was set.
     */
    private String pendapatan;
    private String status_pernikahan;
    private String sosial_media;
    /**
     * Separate from status_pernikahan. Both are free text, and this class has no list of allowed
     * values.
     */
    private String status;
    private String foto_wajah_ktp;

    /**
     * Leaves every field null. A JSON mapper or the setters fill it.
     */
    public Profil() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Profil(Parcel in) {
        // Fields must be added to both methods at the same index. For example, a field added after
        // email only in writeToParcel would push password into nama_lengkap and shift every later
        // value, down to foto_wajah_ktp reading the wrong string.
        id = in.readString();
        email = in.readString();
        password = in.readString();
        nama_lengkap = in.readString();
        nama_panggilan = in.readString();
        no_hp = in.readString();
        nomor_ktp = in.readString();
        lokasi_gps = in.readString();
        kabupaten = in.readString();
        kecamatan = in.readString();
        desa = in.readString();
        rw = in.readString();
        rt = in.readString();
        alamat = in.readString();
        jenis_kelamin = in.readString();
        umur = in.readString();
        pendidikan_terakhir = in.readString();
        agama = in.readString();
        suku = in.readString();
        pekerjaan = in.readString();
        pendapatan = in.readString();
        status_pernikahan = in.readString();
        sosial_media = in.readString();
        status = in.readString();
        foto_wajah_ktp = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * nama_lengkap and nama_panggilan are independent. Neither is derived from the other.
     */
    public String getNama_lengkap() {
        return nama_lengkap;
    }

    public void setNama_lengkap(String nama_lengkap) {
        this.nama_lengkap = nama_lengkap;
    }

    public String getNama_panggilan() {
        return nama_panggilan;
    }

    public void setNama_panggilan(String nama_panggilan) {
        this.nama_panggilan = nama_panggilan;
    }

    public String getNo_hp() {
        return no_hp;
    }

    public void setNo_hp(String no_hp) {
        this.no_hp = no_hp;
    }

    public String getNomor_ktp() {
        return nomor_ktp;
    }

    public void setNomor_ktp(String nomor_ktp) {
        this.nomor_ktp = nomor_ktp;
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

    public String getRw() {
        return rw;
    }

    public void setRw(String rw) {
        this.rw = rw;
    }

    public String getRt() {
        return rt;
    }

    public void setRt(String rt) {
        this.rt = rt;
    }

    public String getAlamat() {
        return alamat;
    }

    public void setAlamat(String alamat) {
        this.alamat = alamat;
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

    public String getPendidikan_terakhir() {
        return pendidikan_terakhir;
    }

    public void setPendidikan_terakhir(String pendidikan_terakhir) {
        this.pendidikan_terakhir = pendidikan_terakhir;
    }

    public String getAgama() {
        return agama;
    }

    public void setAgama(String agama) {
        this.agama = agama;
    }

    public String getSuku() {
        return suku;
    }

    public void setSuku(String suku) {
        this.suku = suku;
    }

    public String getPekerjaan() {
        return pekerjaan;
    }

    public void setPekerjaan(String pekerjaan) {
        this.pekerjaan = pekerjaan;
    }

    public String getPendapatan() {
        return pendapatan;
    }

    public void setPendapatan(String pendapatan) {
        this.pendapatan = pendapatan;
    }

    public String getStatus_pernikahan() {
        return status_pernikahan;
    }

    public void setStatus_pernikahan(String status_pernikahan) {
        this.status_pernikahan = status_pernikahan;
    }

    public String getSosial_media() {
        return sosial_media;
    }

    public void setSosial_media(String sosial_media) {
        this.sosial_media = sosial_media;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFoto_wajah_ktp() {
        return foto_wajah_ktp;
    }

    public void setFoto_wajah_ktp(String foto_wajah_ktp) {
        this.foto_wajah_ktp = foto_wajah_ktp;
    }

    /**
     * 0 means the parcel holds no file descriptors, which holds because only strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are written as null strings and come back null, so a partly filled profile
        // round-trips unchanged.
        dest.writeString(id);
        dest.writeString(email);
        dest.writeString(password);
        dest.writeString(nama_lengkap);
        dest.writeString(nama_panggilan);
        dest.writeString(no_hp);
        dest.writeString(nomor_ktp);
        dest.writeString(lokasi_gps);
        dest.writeString(kabupaten);
        dest.writeString(kecamatan);
        dest.writeString(desa);
        dest.writeString(rw);
        dest.writeString(rt);
        dest.writeString(alamat);
        dest.writeString(jenis_kelamin);
        dest.writeString(umur);
        dest.writeString(pendidikan_terakhir);
        dest.writeString(agama);
        dest.writeString(suku);
        dest.writeString(pekerjaan);
        dest.writeString(pendapatan);
        dest.writeString(status_pernikahan);
        dest.writeString(sosial_media);
        dest.writeString(status);
        dest.writeString(foto_wajah_ktp);
    }

    /**
     * Android finds this by name when it reads a Profil from an Intent or Bundle, so it must
     * remain public static CREATOR.
     */
    public static final Creator<Profil> CREATOR = new Creator<Profil>() {
        @Override
        public Profil createFromParcel(Parcel in) {
            return new Profil(in);
        }

        @Override
        public Profil[] newArray(int size) {
            return new Profil[size];
        }
    };
}
