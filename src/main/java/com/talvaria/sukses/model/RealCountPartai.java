/*
 * Parcelable holder for a party's id, ballot number and party name, all stored as strings. The
 * parcel constructor reads them in the same order writeToParcel writes them, and CREATOR turns a
 * parcel back into an instance for other Android components.
 */
package com.talvaria.sukses.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RealCountPartai implements Parcelable {

    private String id;
    private String no_urut;
    private String nama_partai;

    public RealCountPartai() {
    }

    /**
     * Read order must match writeToParcel or values land in the wrong fields.
     */
    protected RealCountPartai(Parcel in) {
        id = in.readString();
        no_urut = in.readString();
        nama_partai = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNo_urut() {
        return no_urut;
    }

    public void setNo_urut(String no_urut) {
        this.no_urut = no_urut;
    }

    public String getNama_partai() {
        return nama_partai;
    }

    public void setNama_partai(String nama_partai) {
        this.nama_partai = nama_partai;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // no_urut is kept as a string, so any numeric ordering is up to the caller.
        dest.writeString(no_urut);
        dest.writeString(nama_partai);
    }

    public static final Creator<RealCountPartai> CREATOR = new Creator<RealCountPartai>() {
        @Override
        public RealCountPartai createFromParcel(Parcel in) {
            return new RealCountPartai(in);
        }

        @Override
        public RealCountPartai[] newArray(int size) {
            return new RealCountPartai[size];
        }
    };
}
