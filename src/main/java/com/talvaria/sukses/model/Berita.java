/*
 * Carries a news item as four strings that can be passed between components in a Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in one order, and CREATOR is
 * what rebuilds the object on the reading side.
 */
package com.talvaria.sukses.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable news item: picture URL, title, posting date and the HTML body in isi.
 */
public class Berita implements Parcelable {

    private String gambar;
    private String judul;
    private String tanggal_posting;
    private String isi;

    /**
     * Leaves every field null, for filling through the setters.
     */
    public Berita() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Berita(Parcel in) {
        gambar = in.readString();
        judul = in.readString();
        tanggal_posting = in.readString();
        isi = in.readString();
    }

    public String getGambar() {
        return gambar;
    }

    public void setGambar(String gambar) {
        this.gambar = gambar;
    }

    public String getJudul() {
        return judul;
    }

    public void setJudul(String judul) {
        this.judul = judul;
    }

    public String getTanggal_posting() {
        return tanggal_posting;
    }

    public void setTanggal_posting(String tanggal_posting) {
        this.tanggal_posting = tanggal_posting;
    }

    public String getIsi() {
        return isi;
    }

    public void setIsi(String isi) {
        this.isi = isi;
    }

    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are written as such and come back null.
        dest.writeString(gambar);
        dest.writeString(judul);
        dest.writeString(tanggal_posting);
        dest.writeString(isi);
    }

    public static final Creator<Berita> CREATOR = new Creator<Berita>() {
        @Override
        public Berita createFromParcel(Parcel in) {
            return new Berita(in);
        }

        @Override
        public Berita[] newArray(int size) {
            // Only sizes the array; its slots stay null.
            return new Berita[size];
        }
    };
}
