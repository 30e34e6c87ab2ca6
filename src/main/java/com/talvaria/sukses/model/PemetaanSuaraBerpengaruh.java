/*
 * Plain record of one influential person: name, phone number, position and the stated reason for
 * their influence. All four are Strings and none is validated.
 */
package com.talvaria.sukses.model;

/**
 * Influential person, one element of PemetaanSuara's suaraberpengaruhs.
 */
public class PemetaanSuaraBerpengaruh {

    private String nama;
    /**
     * Held as text, so leading zeros and a plus sign are kept as entered.
     */
    private String no_hp;
    private String jabatan;
    /**
     * Free text. Nothing here limits its length or content.
     */
    private String alasan_berpengaruh;

    public PemetaanSuaraBerpengaruh() {
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public String getNo_hp() {
        return no_hp;
    }

    public void setNo_hp(String no_hp) {
        this.no_hp = no_hp;
    }

    public String getJabatan() {
        return jabatan;
    }

    public void setJabatan(String jabatan) {
        this.jabatan = jabatan;
    }

    public String getAlasan_berpengaruh() {
        return alasan_berpengaruh;
    }

    public void setAlasan_berpengaruh(String alasan_berpengaruh) {
        this.alasan_berpengaruh = alasan_berpengaruh;
    }
}
