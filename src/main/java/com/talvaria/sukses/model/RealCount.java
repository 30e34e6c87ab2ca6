/*
 * Holds one count record: the place it belongs to (kabupaten, kecamatan, desa, TPS number), the
 * id_profil it is tied to, and three child lists of photos, internal vote entries and external
 * vote entries. It implements Parcelable so it can be passed between Android components. The
 * parcel constructor must read fields in exactly the order writeToParcel writes them; the child
 * lists are rebuilt through each child type's CREATOR.
 */
package com.talvaria.sukses.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RealCount implements Parcelable {
    private String id;
    private String kabupaten;
    private String kecamatan;
    private String desa;
    private String no_tps;
    private String id_profil;
    /**
     * The three lists start null when built with the no-arg constructor and stay null until set.
     */
    private List<RealCountFoto> realCountFotos;
    private List<RealcountSuaraInternal> suaraInternals;
    private List<RealcountSuaraExternal> suaraExternals;

    public RealCount() {
    }

    /**
     * Used only by CREATOR; any change to the read order here must also change writeToParcel, or
     * later values shift into the wrong fields.
     */
    protected RealCount(Parcel in) {
        id = in.readString();
        kabupaten = in.readString();
        kecamatan = in.readString();
        desa = in.readString();
        no_tps = in.readString();
        id_profil = in.readString();
        // createTypedArrayList returns null when writeTypedList wrote a null list, so a null list
        // survives the round trip as null rather than empty.
        realCountFotos = in.createTypedArrayList(RealCountFoto.CREATOR);
        suaraInternals = in.createTypedArrayList(RealcountSuaraInternal.CREATOR);
        suaraExternals = in.createTypedArrayList(RealcountSuaraExternal.CREATOR);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getNo_tps() {
        return no_tps;
    }

    public void setNo_tps(String no_tps) {
        this.no_tps = no_tps;
    }

    public String getId_profil() {
        return id_profil;
    }

    public void setId_profil(String id_profil) {
        this.id_profil = id_profil;
    }

    public List<RealCountFoto> getRealCountFotos() {
        return realCountFotos;
    }

    public void setRealCountFotos(List<RealCountFoto> realCountFotos) {
        this.realCountFotos = realCountFotos;
    }

    public List<RealcountSuaraInternal> getSuaraInternals() {
        return suaraInternals;
    }

    public void setSuaraInternals(List<RealcountSuaraInternal> suaraInternals) {
        this.suaraInternals = suaraInternals;
    }

    public List<RealcountSuaraExternal> getSuaraExternals() {
        return suaraExternals;
    }

    public void setSuaraExternals(List<RealcountSuaraExternal> suaraExternals) {
        this.suaraExternals = suaraExternals;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(kabupaten);
        dest.writeString(kecamatan);
        dest.writeString(desa);
        dest.writeString(no_tps);
        dest.writeString(id_profil);
        dest.writeTypedList(realCountFotos);
        dest.writeTypedList(suaraInternals);
        dest.writeTypedList(suaraExternals);
    }

    /**
     * Android looks up this static field by name to rebuild RealCount objects from a parcel.
     */
    public static final Creator<RealCount> CREATOR = new Creator<RealCount>() {
        @Override
        public RealCount createFromParcel(Parcel in) {
            return new RealCount(in);
        }

        @Override
        public RealCount[] newArray(int size) {
            return new RealCount[size];
        }
    };
}
