/*
 * Carries one attribute report, eleven strings plus a photo list and an item list, across a
 * Parcel. writeToParcel writes the strings, then the photos, then the items, and the Parcel
 * constructor reads them in that same order, rebuilding each list through
 * KegiatanAtributFoto.CREATOR and KegiatanAtributItem.CREATOR. The string order here is its own
 * and differs from Kegiatan's, so parcel code from one class cannot be copied to the other
 * unchanged.
 */
package com.talvaria.sukses.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable report of campaign attributes handed out, with its photos and attribute items.
 * Both child lists travel inside the parcel through their CREATORs.
 */
public class KegiatanAtribut implements Parcelable {

    private String id;
    private String nama_kegiatan;
    private String jumlah_peserta;
    private String tanggal_dan_jam;
    private String keterangan;
    private String lokasi_gps;
    private String alamat;
    /**
     * kabupaten, kecamatan and desa are written and read in this order, the reverse of Kegiatan.
     */
    private String kabupaten;
    private String kecamatan;
    private String desa;
    private String id_profil;
    /**
     * Both lists stay null until set, and the setters keep the caller's lists themselves rather
     * than copies.
     */
    private List<KegiatanAtributFoto> kegiatan_atribut_fotos;
    private List<KegiatanAtributItem> kegiatan_atribut_items;

    /**
     * Leaves every field null, both lists included.
     */
    public KegiatanAtribut() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected KegiatanAtribut(Parcel in) {
        id = in.readString();
        nama_kegiatan = in.readString();
        jumlah_peserta = in.readString();
        tanggal_dan_jam = in.readString();
        keterangan = in.readString();
        lokasi_gps = in.readString();
        alamat = in.readString();
        kabupaten = in.readString();
        kecamatan = in.readString();
        desa = in.readString();
        id_profil = in.readString();
        // The photos must be read before the items because they were written first; swapping these
        // two lines would hand photo data to KegiatanAtributItem.CREATOR.
        kegiatan_atribut_fotos = in.createTypedArrayList(KegiatanAtributFoto.CREATOR);
        // Each list reads back as null when null was written, else as a new ArrayList.
        kegiatan_atribut_items = in.createTypedArrayList(KegiatanAtributItem.CREATOR);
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

    public String getId_profil() {
        return id_profil;
    }

    public void setId_profil(String id_profil) {
        this.id_profil = id_profil;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this report.
     */
    public List<KegiatanAtributFoto> getKegiatan_atribut_fotos() {
        return kegiatan_atribut_fotos;
    }

    public void setKegiatan_atribut_fotos(List<KegiatanAtributFoto> kegiatan_atribut_fotos) {
        this.kegiatan_atribut_fotos = kegiatan_atribut_fotos;
    }

    public List<KegiatanAtributItem> getKegiatan_atribut_items() {
        return kegiatan_atribut_items;
    }

    public void setKegiatan_atribut_items(List<KegiatanAtributItem> kegiatan_atribut_items) {
        this.kegiatan_atribut_items = kegiatan_atribut_items;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this stays zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(nama_kegiatan);
        dest.writeString(jumlah_peserta);
        dest.writeString(tanggal_dan_jam);
        dest.writeString(keterangan);
        // lokasi_gps travels as a plain String; the parcel does not parse it.
        dest.writeString(lokasi_gps);
        dest.writeString(alamat);
        dest.writeString(kabupaten);
        dest.writeString(kecamatan);
        dest.writeString(desa);
        dest.writeString(id_profil);
        // A report with three photos and no items set writes eleven strings, the count 3 with each
        // photo, then a null marker for the items.
        dest.writeTypedList(kegiatan_atribut_fotos);
        dest.writeTypedList(kegiatan_atribut_items);
    }

    public static final Creator<KegiatanAtribut> CREATOR = new Creator<KegiatanAtribut>() {
        @Override
        public KegiatanAtribut createFromParcel(Parcel in) {
            return new KegiatanAtribut(in);
        }

        @Override
        public KegiatanAtribut[] newArray(int size) {
            // Only sizes the array; its slots stay null.
            return new KegiatanAtribut[size];
        }
    };
}
