/*
 * Holds the numeric ids and display titles of the navigation menu entries. Every id constant has a
 * title constant with the same prefix, and the ids run one apart from 711 to 724.
 */
package com.talvaria.sukses.util;

public class Constanta {
    //navigation menu ids
    public static final int HOME = 711;
    /**
     * Each id is one above the last, so a new entry takes the next free value and no two menu
     * items share an id.
     */
    public static final int VISI_MISI = 712;
    public static final int NEWS = 713;
    public static final int RELAWAN = 714;
    public static final int TIM_SUKSES = 715;
    public static final int LAPORAN_KAMPANYE = 716;
    public static final int PEMETAAN_SUARA = 717;
    public static final int PEMETAAN_SUARA_STAKEHOLDER = 718;
    public static final int DATA_DUKUNGAN = 719;
    public static final int ATRIBUT_KAMPANYE = 720;
    public static final int PROFIL_SAYA = 721;
    public static final int REAL_COUNT = 722;
    public static final int PESAN = 723;
    public static final int TENTANG = 724;

    //navigation menu titles
    public static final String HOME_TITLE = "Home";
    public static final String VISI_MISI_TITLE = "Visi Misi";
    public static final String NEWS_TITLE = "News";
    public static final String RELAWAN_TITLE = "Relawan";
    public static final String LAPORAN_KAMPANYE_TITLE = "Laporan Kampanye";
    public static final String PEMETAAN_SUARA_TITLE = "Pemetaan Suara";
    /**
     * The title is shorter than the name of its id, and the screen shows this text.
     */
    public static final String PEMETAAN_SUARA_STAKEHOLDER_TITLE = "Pemetaan Stakeholder";
    public static final String TIM_SUKSES_TITLE = "Tim Sukses";
    /**
     * DukunganTest checks the opened screen's title against this exact text, so changing it breaks
     * that test.
     */
    public static final String DATA_DUKUNGAN_TITLE = "Data Dukungan";
    public static final String ATRIBUT_KAMPANYE_TITLE = "Laporan Atr. Kampanye";
    public static final String REAL_COUNT_TITLE = "Real Count";
    public static final String PROFIL_SAYA_TITLE = "Profil Saya";
    /**
     * This entry shows an English title that differs from the name of its id.
     */
    public static final String PESAN_TITLE = "Command Center";
    public static final String TENTANG_TITLE = "Tentang";
}
