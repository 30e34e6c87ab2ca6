/*
 * Builds a vertical block with a plain label above a number-only text field. The field gets the
 * given viewId, so the caller can find it later with findViewById and read what was typed.
 */
package com.talvaria.sukses.util;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class InputUtil {

    //label above a number field with the given id
    public View inputaNameAndValue(Context context, String label, int viewId, String hint) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView textView = new TextView(context);
        textView.setText(label);
        layout.addView(textView);

        TextInputLayout textInputLayout = new TextInputLayout(context);
        TextInputEditText editText = new TextInputEditText(context);
        // This id is the only way to reach the field afterwards. If two blocks in one layout share
        // an id, findViewById returns only the first.
        editText.setId(viewId);
        editText.setHint(hint);
        // Sets the number class without signed or decimal flags.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        textInputLayout.addView(editText);
        layout.addView(textInputLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return layout;
    }
}
