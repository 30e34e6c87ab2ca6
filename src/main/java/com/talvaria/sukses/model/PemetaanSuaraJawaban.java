/*
 * Single-field holder for the text of one answer choice. It stays null until setJawaban runs.
 */
package com.talvaria.sukses.model;

/**
 * Answer choice of a PemetaanSuaraPertanyaan.
 */
public class PemetaanSuaraJawaban {

    private String jawaban;

    public PemetaanSuaraJawaban() {
    }

    public String getJawaban() {
        return jawaban;
    }

    public void setJawaban(String jawaban) {
        this.jawaban = jawaban;
    }
}
