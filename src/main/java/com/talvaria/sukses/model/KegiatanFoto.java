/*
 * Holds one photo record with an id and an image address, as a Parcelable. The parcel layout is
 * two strings, id then foto, and writeToParcel and the Parcel constructor share it.
 */
package com.talvaria.sukses.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable photo of a Kegiatan; foto is the image URL.
 */
public class KegiatanFoto implements Parcelable {

    private String id;
    /**
     * May be null, because writeString and readString round-trip null, so an unset photo survives
     * parcelling as null.
     */
    private String foto;

    public KegiatanFoto() {
    }

    public KegiatanFoto(String id, String foto) {
        this.id = id;
        this.foto = foto;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected KegiatanFoto(Parcel in) {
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
     * Must stay a public static field named CREATOR, since Android finds it by name when it
     * unparcels this type.
     */
    public static final Creator<KegiatanFoto> CREATOR = new Creator<KegiatanFoto>() {
        @Override
        public KegiatanFoto createFromParcel(Parcel in) {
            return new KegiatanFoto(in);
        }

        @Override
        public KegiatanFoto[] newArray(int size) {
            return new KegiatanFoto[size];
        }
    };
}
