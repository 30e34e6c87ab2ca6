/*
 * Builds the app's standard dialogs: a loading dialog that is returned without being shown, a
 * single-choice list and a multi-choice list. Both lists report the chosen text through the OnOk
 * callback. The single-choice list calls back on the first tap and closes. The multi-choice list
 * collects ticks in a local array and calls back only when OK is pressed, so leaving it any other
 * way never calls back.
 */
package com.talvaria.sukses.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogUtil {

    //not shown yet, callers show and dismiss it
    public ProgressDialog progressDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        // Back presses and taps outside cannot close it, so the caller has to dismiss it on both
        // the success path and the error path.
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    //one choice, delivered on tap
    public void dialogRadio(Context context, String title, final String[] items, final OnOk onOk) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The tapped index maps to its label, so tapping the second row passes
                        // items[1].
                        onOk.getValueDialog(items[which]);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    //several choices, delivered joined with ", " on OK
    public void dialogCheckBox(Context context, String title, final String[] items, final OnOk onOk) {
        // All entries start false, and the listener copies each tick into this array, which is
        // only read when OK is pressed.
        final boolean[] checked = new boolean[items.length];
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMultiChoiceItems(items, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        List<String> values = new ArrayList<>();
                        for (int i = 0; i < items.length; i++) {
                            if (checked[i]) {
                                values.add(items[i]);
                            }
                        }
                        // With nothing ticked the callback gets an empty string; ticking items A
                        // and C gives "A, C".
                        onOk.getValueDialog(TextUtils.join(", ", values));
                    }
                })
                .show();
    }

    /**
     * Both dialogs pass a String as the value.
     */
    public interface OnOk {
        void getValueDialog(Object value);
    }
}
