/*
 * A text input view that also carries two plain string fields, a question and an answer, which
 * callers set and read. The three constructors only pass through to the parent, so the view can be
 * created in code or from XML.
 */
package com.talvaria.sukses.util.component;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.util.AttributeSet;

//input that keeps its question and the chosen answer
public class TextInputEditTextCustom extends TextInputEditText {
    private String pertanyaan;
    private String jawaban;

    public TextInputEditTextCustom(Context context) {
        super(context);
    }

    public TextInputEditTextCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextInputEditTextCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
