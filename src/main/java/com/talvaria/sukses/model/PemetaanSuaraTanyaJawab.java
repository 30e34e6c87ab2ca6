/*
 * Pairs the text of one question with the answer given to it. Because jawaban is one String,
 * several chosen answers must already be joined into it.
 */
package com.talvaria.sukses.model;

/**
 * Question with the answer given, one element of PemetaanSuara's tanyajawabs.
 */
public class PemetaanSuaraTanyaJawab {

    private String pertanyaan;
    private String jawaban;

    public PemetaanSuaraTanyaJawab() {
    }

    public String getPertanyaan() {
        return pertanyaan;
    }

    public void setPertanyaan(String pertanyaan) {
        this.pertanyaan = pertanyaan;
    }

    public String getJawaban() {
        return jawaban;
    }

    public void setJawaban(String jawaban) {
        this.jawaban = jawaban;
    }
}
