/*
 * Holds one message record, a title, a body, a read flag and a recipient row id, as a Parcelable.
 * writeToParcel and the Parcel constructor share one layout of four strings: judul, pesan,
 * sudah_dibaca, pesan_penerima_id.
 */
package com.talvaria.sukses.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable message sent to the user. sudah_dibaca is "0" while unread; pesan_penerima_id is
 * the recipient row that is marked as read.
 */
public class Pesan implements Parcelable {

    private String judul;
    private String pesan;
    /**
     * Kept as text, so code that tests it must compare Strings. A Pesan made with the no-argument
     * constructor has null here, not "0".
     */
    private String sudah_dibaca;
    private String pesan_penerima_id;

    public Pesan() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Pesan(Parcel in) {
        // A new field must be added here and in writeToParcel at the same position. Otherwise
        // every field after it is read one slot off.
        judul = in.readString();
        pesan = in.readString();
        sudah_dibaca = in.readString();
        pesan_penerima_id = in.readString();
    }

    public String getJudul() {
        return judul;
    }

    public void setJudul(String judul) {
        this.judul = judul;
    }

    public String getPesan() {
        return pesan;
    }

    public void setPesan(String pesan) {
        this.pesan = pesan;
    }

    public String getSudah_dibaca() {
        return sudah_dibaca;
    }

    public void setSudah_dibaca(String sudah_dibaca) {
        this.sudah_dibaca = sudah_dibaca;
    }

    public String getPesan_penerima_id() {
        return pesan_penerima_id;
    }

    public void setPesan_penerima_id(String pesan_penerima_id) {
        this.pesan_penerima_id = pesan_penerima_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(judul);
        dest.writeString(pesan);
        dest.writeString(sudah_dibaca);
        dest.writeString(pesan_penerima_id);
    }

    /**
     * Android's unparcelling looks up this public static CREATOR by name. newArray only allocates
     * the array.
     */
    public static final Creator<Pesan> CREATOR = new Creator<Pesan>() {
        @Override
        public Pesan createFromParcel(Parcel in) {
            return new Pesan(in);
        }

        @Override
        public Pesan[] newArray(int size) {
            return new Pesan[size];
        }
    };
}
