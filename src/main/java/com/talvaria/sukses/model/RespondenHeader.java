/*
 * Plain holder for a respondent group's name.
 */
package com.talvaria.sukses.model;

public class RespondenHeader {
    public String nama;

    public RespondenHeader(String nama) {
        this.nama = nama;
    }
}
