package com.talvaria.sukses.model;

/**
 * Region row from the kabupaten, kecamatan and desa lists. Each list fills only its own field;
 * the desa list answers in kelurahan.
 */
public class Wilayahs {

    private String kabupaten;
    private String kecamatan;
    private String kelurahan;

    public Wilayahs() {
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

    public String getKelurahan() {
        return kelurahan;
    }

    public void setKelurahan(String kelurahan) {
        this.kelurahan = kelurahan;
    }
}
