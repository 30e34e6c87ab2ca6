package com.talvaria.sukses.model;

import java.util.List;

/**
 * Question of the vote mapping form with its answer choices. type names the dialog kind, as in
 * typeEnum.
 */
public class PemetaanSuaraPertanyaan {

    public enum typeEnum {
        radiobutton, checkbox;

        public String getName() {
            return name();
        }
    }

    private String pertanyaan;
    private String type;
    private List<PemetaanSuaraJawaban> jawabans;

    public PemetaanSuaraPertanyaan() {
    }

    public String getPertanyaan() {
        return pertanyaan;
    }

    public void setPertanyaan(String pertanyaan) {
        this.pertanyaan = pertanyaan;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<PemetaanSuaraJawaban> getJawabans() {
        return jawabans;
    }

    public void setJawabans(List<PemetaanSuaraJawaban> jawabans) {
        this.jawabans = jawabans;
    }
}
