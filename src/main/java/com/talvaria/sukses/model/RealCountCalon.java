/*
 * Parcelable holder for a candidate's id, ballot number and name, all kept as strings. The parcel
 * constructor reads the three fields in the same order writeToParcel writes them, and CREATOR
 * rebuilds instances from a parcel.
 */
package com.talvaria.sukses.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RealCountCalon implements Parcelable {

    private String id;
    private String no_urut;
    private String nama;

    public RealCountCalon() {
    }

    /**
     * Read order id, no_urut, nama must match writeToParcel.
     */
    protected RealCountCalon(Parcel in) {
        id = in.readString();
        no_urut = in.readString();
        nama = in.readString();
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

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(no_urut);
        dest.writeString(nama);
    }

    public static final Creator<RealCountCalon> CREATOR = new Creator<RealCountCalon>() {
        @Override
        public RealCountCalon createFromParcel(Parcel in) {
            return new RealCountCalon(in);
        }

        @Override
        public RealCountCalon[] newArray(int size) {
            return new RealCountCalon[size];
        }
    };
}
