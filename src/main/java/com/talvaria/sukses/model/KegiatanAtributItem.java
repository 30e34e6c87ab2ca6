/*
 * Holds one attribute line, an id, an attribute name and an amount, as a Parcelable. The three
 * strings go into the parcel as id, nama_atribut, jumlah and must be read back in that same order,
 * or each value lands in the wrong field.
 */
package com.talvaria.sukses.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable attribute line of a KegiatanAtribut: the attribute name and how many were given.
 */
public class KegiatanAtributItem implements Parcelable {

    private String id;
    private String nama_atribut;
    /**
     * Kept as text, so a value like "3" stays "3". Nothing checks that it is a number on set,
     * parcel or read.
     */
    private String jumlah;

    public KegiatanAtributItem() {
    }

    public KegiatanAtributItem(String id, String nama_atribut, String jumlah) {
        this.id = id;
        this.nama_atribut = nama_atribut;
        this.jumlah = jumlah;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected KegiatanAtributItem(Parcel in) {
        id = in.readString();
        nama_atribut = in.readString();
        jumlah = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNama_atribut() {
        return nama_atribut;
    }

    public void setNama_atribut(String nama_atribut) {
        this.nama_atribut = nama_atribut;
    }

    public String getJumlah() {
        return jumlah;
    }

    public void setJumlah(String jumlah) {
        this.jumlah = jumlah;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(nama_atribut);
        dest.writeString(jumlah);
    }

    /**
     * Required by the Parcelable contract. newArray only allocates an array of nulls of the given
     * size, for example three empty slots for size 3.
     */
    public static final Creator<KegiatanAtributItem> CREATOR = new Creator<KegiatanAtributItem>() {
        @Override
        public KegiatanAtributItem createFromParcel(Parcel in) {
            return new KegiatanAtributItem(in);
        }

        @Override
        public KegiatanAtributItem[] newArray(int size) {
            return new KegiatanAtributItem[size];
        }
    };
}
