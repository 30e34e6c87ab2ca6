/*
 * Carries one activity report, twelve strings and a list of KegiatanFoto, across a Parcel.
 * writeToParcel writes the twelve strings and then the photo list, and the Parcel constructor
 * reads them back in that exact order, with KegiatanFoto.CREATOR rebuilding each photo. Any change
 * to the field set must be made in both places alike, or later fields read the wrong data.
 */
package com.talvaria.sukses.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable campaign activity report with its photos. The photo list travels inside the
 * parcel through KegiatanFoto.CREATOR.
 */
public class Kegiatan implements Parcelable {

    private String id;
    private String nama_kegiatan;
    /**
     * Held as a String like the rest, so nothing here checks that it is a number.
     */
    private String jumlah_peserta;
    private String tokoh_yang_hadir;
    private String tanggal_dan_jam;
    private String keterangan;
    private String lokasi_gps;
    private String alamat;
    private String desa;
    private String kecamatan;
    private String kabupaten;
    private String id_profil;
    /**
     * Null until set; the setter keeps the caller's list itself, so later changes to that list
     * show here.
     */
    private List<KegiatanFoto> kegiatanFotoList;

    /**
     * Leaves every field null, including the photo list.
     */
    public Kegiatan() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Kegiatan(Parcel in) {
        id = in.readString();
        nama_kegiatan = in.readString();
        jumlah_peserta = in.readString();
        tokoh_yang_hadir = in.readString();
        tanggal_dan_jam = in.readString();
        keterangan = in.readString();
        lokasi_gps = in.readString();
        alamat = in.readString();
        desa = in.readString();
        kecamatan = in.readString();
        kabupaten = in.readString();
        id_profil = in.readString();
        // Returns null when a null list was written, and otherwise a new ArrayList holding one
        // rebuilt photo per written entry.
        kegiatanFotoList = in.createTypedArrayList(KegiatanFoto.CREATOR);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNama_kegiatan() {
        return nama_kegiatan;
    }

    public void setNama_kegiatan(String nama_kegiatan) {
        this.nama_kegiatan = nama_kegiatan;
    }

    public String getJumlah_peserta() {
        return jumlah_peserta;
    }

    public void setJumlah_peserta(String jumlah_peserta) {
        this.jumlah_peserta = jumlah_peserta;
    }

    public String getTokoh_yang_hadir() {
        return tokoh_yang_hadir;
    }

    public void setTokoh_yang_hadir(String tokoh_yang_hadir) {
        this.tokoh_yang_hadir = tokoh_yang_hadir;
    }

    public String getTanggal_dan_jam() {
        return tanggal_dan_jam;
    }

    public void setTanggal_dan_jam(String tanggal_dan_jam) {
        this.tanggal_dan_jam = tanggal_dan_jam;
    }

    public String getKeterangan() {
        return keterangan;
    }

    public void setKeterangan(String keterangan) {
        this.keterangan = keterangan;
    }

    public String getLokasi_gps() {
        return lokasi_gps;
    }

    public void setLokasi_gps(String lokasi_gps) {
        this.lokasi_gps = lokasi_gps;
    }

    public String getAlamat() {
        return alamat;
    }

    public void setAlamat(String alamat) {
        this.alamat = alamat;
    }

    public String getDesa() {
        return desa;
    }

    public void setDesa(String desa) {
        this.desa = desa;
    }

    public String getKecamatan() {
        return kecamatan;
    }

    public void setKecamatan(String kecamatan) {
        this.kecamatan = kecamatan;
    }

    public String getKabupaten() {
        return kabupaten;
    }

    public void setKabupaten(String kabupaten) {
        this.kabupaten = kabupaten;
    }

    public String getId_profil() {
        return id_profil;
    }

    public void setId_profil(String id_profil) {
        this.id_profil = id_profil;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it edits this report.
     */
    public List<KegiatanFoto> getKegiatanFotoList() {
        return kegiatanFotoList;
    }

    public void setKegiatanFotoList(List<KegiatanFoto> kegiatanFotoList) {
        this.kegiatanFotoList = kegiatanFotoList;
    }

    @Override
    public int describeContents() {
        // Zero, since no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings first, list last: a report with two photos writes twelve strings, then the count
        // 2, then each photo, which is what the reading constructor expects.
        dest.writeString(id);
        dest.writeString(nama_kegiatan);
        dest.writeString(jumlah_peserta);
        dest.writeString(tokoh_yang_hadir);
        dest.writeString(tanggal_dan_jam);
        dest.writeString(keterangan);
        dest.writeString(lokasi_gps);
        dest.writeString(alamat);
        dest.writeString(desa);
        dest.writeString(kecamatan);
        dest.writeString(kabupaten);
        dest.writeString(id_profil);
        // A null list is written as a marker that reads back as null, so an unset photo list
        // survives the round trip.
        dest.writeTypedList(kegiatanFotoList);
    }

    public static final Creator<Kegiatan> CREATOR = new Creator<Kegiatan>() {
        @Override
        public Kegiatan createFromParcel(Parcel in) {
            return new Kegiatan(in);
        }

        @Override
        public Kegiatan[] newArray(int size) {
            // Only sizes the array; its slots stay null.
            return new Kegiatan[size];
        }
    };
}
