/*
 * Holds one photo record, an id and an image address, as a Parcelable so Android components can
 * pass it around. writeToParcel and the Parcel constructor share one layout of two strings, id
 * then foto, and must stay in step.
 */
package com.talvaria.sukses.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable photo of a KegiatanAtribut; foto is the image URL.
 */
public class KegiatanAtributFoto implements Parcelable {

    /**
     * Both fields may be null, because Parcel.writeString and readString carry null through
     * unchanged.
     */
    private String id;
    private String foto;

    public KegiatanAtributFoto() {
    }

    public KegiatanAtributFoto(String id, String foto) {
        this.id = id;
        this.foto = foto;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected KegiatanAtributFoto(Parcel in) {
        id = in.readString();
        foto = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(foto);
    }

    /**
     * Android looks this field up by name when it rebuilds instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<KegiatanAtributFoto> CREATOR = new Creator<KegiatanAtributFoto>() {
        @Override
        public KegiatanAtributFoto createFromParcel(Parcel in) {
            return new KegiatanAtributFoto(in);
        }

        @Override
        public KegiatanAtributFoto[] newArray(int size) {
            return new KegiatanAtributFoto[size];
        }
    };
}
