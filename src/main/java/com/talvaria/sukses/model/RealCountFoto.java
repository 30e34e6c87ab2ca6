/*
 * Parcelable record for one photo tied to a count record through realcount_id. The three string
 * fields are written and read back in the same order, and CREATOR rebuilds instances from a
 * parcel, including inside RealCount's photo list.
 */
package com.talvaria.sukses.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RealCountFoto implements Parcelable {

    private String id;
    private String foto;
    private String realcount_id;

    public RealCountFoto() {
    }

    /**
     * Reads id, foto, realcount_id, which must stay in step with writeToParcel.
     */
    protected RealCountFoto(Parcel in) {
        id = in.readString();
        foto = in.readString();
        realcount_id = in.readString();
    }

    /**
     * RealCount passes this CREATOR to createTypedArrayList to rebuild its photo list.
     */
    public static final Creator<RealCountFoto> CREATOR = new Creator<RealCountFoto>() {
        @Override
        public RealCountFoto createFromParcel(Parcel in) {
            return new RealCountFoto(in);
        }

        @Override
        public RealCountFoto[] newArray(int size) {
            return new RealCountFoto[size];
        }
    };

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

    public String getRealcount_id() {
        return realcount_id;
    }

    public void setRealcount_id(String realcount_id) {
        this.realcount_id = realcount_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(foto);
        dest.writeString(realcount_id);
    }
}
