/*
 * Holds a campaign team assignment as a Parcelable: a level chosen from four constants, a position
 * with a single constant, the member's profile id, a recommender's profile id and a free-text
 * recommender field. In the parcel the enums are stored as their constant names and rebuilt with
 * valueOf. Renaming or removing a constant therefore makes valueOf throw IllegalArgumentException
 * for data that carries the old name.
 */
package com.talvaria.sukses.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable campaign team registration. level and jabatan are enums that Gson and the parcel
 * both carry by constant name.
 */
public class TimSes implements Parcelable {

    /**
     * The lowercase constant names are the exact strings exchanged. For example, level kecamatan
     * goes out as "kecamatan".
     */
    public enum levelEnum {
        kabupaten, kecamatan, kelurahan, tps
    }

    /**
     * anggota is the only constant, so any other position name fails valueOf when a parcel is
     * read.
     */
    public enum jabatanEnum {
        anggota
    }

    private levelEnum level;
    private jabatanEnum jabatan;
    private String id_profil;
    private String id_profil_perekom;
    private String yang_merekomendasi_jadi_timses;

    public TimSes() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected TimSes(Parcel in) {
        String levelName = in.readString();
        // A null name stands for an unset level and is restored as null. A non-null name that
        // matches no constant throws IllegalArgumentException from valueOf.
        level = levelName == null ? null : levelEnum.valueOf(levelName);
        String jabatanName = in.readString();
        jabatan = jabatanName == null ? null : jabatanEnum.valueOf(jabatanName);
        id_profil = in.readString();
        id_profil_perekom = in.readString();
        yang_merekomendasi_jadi_timses = in.readString();
    }

    public levelEnum getLevel() {
        return level;
    }

    public void setLevel(levelEnum level) {
        this.level = level;
    }

    public jabatanEnum getJabatan() {
        return jabatan;
    }

    public void setJabatan(jabatanEnum jabatan) {
        this.jabatan = jabatan;
    }

    public String getId_profil() {
        return id_profil;
    }

    public void setId_profil(String id_profil) {
        this.id_profil = id_profil;
    }

    public String getId_profil_perekom() {
        return id_profil_perekom;
    }

    public void setId_profil_perekom(String id_profil_perekom) {
        this.id_profil_perekom = id_profil_perekom;
    }

    public String getYang_merekomendasi_jadi_timses() {
        return yang_merekomendasi_jadi_timses;
    }

    public void setYang_merekomendasi_jadi_timses(String yang_merekomendasi_jadi_timses) {
        this.yang_merekomendasi_jadi_timses = yang_merekomendasi_jadi_timses;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each enum is written with name(), and null stays null, mirroring the checks in the
        // Parcel constructor. For example, level tps writes "tps", which reads back as
        // levelEnum.tps.
        dest.writeString(level == null ? null : level.name());
        dest.writeString(jabatan == null ? null : jabatan.name());
        dest.writeString(id_profil);
        dest.writeString(id_profil_perekom);
        dest.writeString(yang_merekomendasi_jadi_timses);
    }

    public static final Creator<TimSes> CREATOR = new Creator<TimSes>() {
        @Override
        public TimSes createFromParcel(Parcel in) {
            return new TimSes(in);
        }

        @Override
        public TimSes[] newArray(int size) {
            return new TimSes[size];
        }
    };
}
