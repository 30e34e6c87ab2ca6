/*
 * Converts between app model objects and JSON with one shared Gson instance. Gson's
 * JsonSyntaxException is turned into org.json's JSONException, so callers catch a single exception
 * type. It also renders a Profil as a printable HTML page with one table row per field, and encode
 * escapes every value. The full name goes into the title element, which is the part
 * PrinterPDF.doWebViewPrint reads as its job name.
 */
package com.talvaria.sukses.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.talvaria.sukses.model.Profil;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.List;

public class DataWrapper {
    private static Gson gson = new Gson();

    public static Object jsonObjectToObject(JSONObject json, Class<?> type) throws JSONException {
        try {
            // Turns the JSONObject back into text and lets Gson map it onto the class. Fields that
            // are absent from the JSON keep Gson's defaults, such as null for objects.
            return gson.fromJson(json.toString(), type);
        } catch (JsonSyntaxException e) {
            // Only the message is carried over; the original exception is not attached as the
            // cause.
            throw new JSONException(e.getMessage());
        }
    }

    //json array text to list (an ArrayList)
    public static List stringToListObject(String json, Type type) throws JSONException {
        try {
            // The list's element type comes from the Type argument, so pass a full generic type
            // rather than a bare List.class.
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        }
    }

    public static JSONObject objectToJsonObject(Object obj) throws JSONException {
        // Goes through Gson's text, so the JSONObject has the field names Gson writes. By Gson's
        // default, fields that are null are left out.
        return new JSONObject(gson.toJson(obj));
    }

    public static String objectToString(Object obj) throws JSONException {
        return gson.toJson(obj);
    }

    //html page of the profile, for printing
    public static String printProfilContent(Profil profil) {
        StringBuilder html = new StringBuilder();
        // The full name appears twice, in the title and in the heading, and is escaped both times.
        // A null name leaves just "Profil " in both.
        html.append("<html><head><meta charset=\"UTF-8\"><title>Profil ").append(encode(profil.getNama_lengkap())).append("</title></head><body>")
                .append("<h2>Profil ").append(encode(profil.getNama_lengkap())).append("</h2><table>");
        row(html, "Nama Lengkap", profil.getNama_lengkap());
        row(html, "Email", profil.getEmail());
        row(html, "Nama Panggilan", profil.getNama_panggilan());
        row(html, "No. HP", profil.getNo_hp());
        row(html, "Nomor KTP", profil.getNomor_ktp());
        row(html, "Kabupaten/Kota", profil.getKabupaten());
        row(html, "Kecamatan", profil.getKecamatan());
        row(html, "Kelurahan/Desa", profil.getDesa());
        row(html, "RW", profil.getRw());
        row(html, "RT", profil.getRt());
        row(html, "Alamat", profil.getAlamat());
        row(html, "Jenis Kelamin", profil.getJenis_kelamin());
        row(html, "Umur", profil.getUmur());
        row(html, "Pendidikan Terakhir", profil.getPendidikan_terakhir());
        row(html, "Agama", profil.getAgama());
        row(html, "Suku", profil.getSuku());
        row(html, "Pekerjaan", profil.getPekerjaan());
        row(html, "Pendapatan", profil.getPendapatan());
        row(html, "Status Pernikahan", profil.getStatus_pernikahan());
        row(html, "Sosial Media", profil.getSosial_media());
        html.append("</table></body></html>");
        return html.toString();
    }

    private static void row(StringBuilder html, String label, String value) {
        // The label is written as-is because callers pass fixed text; only the value is escaped.
        html.append("<tr><td><b>").append(label).append("</b></td><td>: ").append(encode(value)).append("</td></tr>");
    }

    private static String encode(String value) {
        // A null value becomes an empty cell instead of the text "null". Characters such as <, >
        // and & are escaped so a value cannot add markup.
        return value == null ? "" : TextUtils.htmlEncode(value);
    }
}
