/*
 * Plain holder for one respondent row: number, name, phone, position and reason, all public
 * strings set once by the constructor.
 */
package com.talvaria.sukses.model;

public class RespondenDetail {
    public String no;
    public String nama;
    public String no_hp;
    public String jabatan;
    public String alasan;

    public RespondenDetail(String no, String nama, String no_hp, String jabatan, String alasan) {
        this.no = no;
        this.nama = nama;
        this.no_hp = no_hp;
        this.jabatan = jabatan;
        this.alasan = alasan;
    }
}
