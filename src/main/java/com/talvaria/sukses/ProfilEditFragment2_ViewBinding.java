/*
 * Binds ProfilEditFragment2's ten view fields to views looked up by id in the inflated layout, and
 * clears them again on unbind. Each lookup fails at bind time with an exception naming the field
 * if the id is missing or has the wrong view type. A second unbind throws because the target
 * reference is dropped on the first.
 */
package com.talvaria.sukses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProfilEditFragment2_ViewBinding implements Unbinder {
  private ProfilEditFragment2 target;

  @UiThread
  public ProfilEditFragment2_ViewBinding(ProfilEditFragment2 target, View source) {
    this.target = target;

    target.jenisKelamin = Utils.findRequiredViewAsType(source, R.id.jenis_kelamin, "field 'jenisKelamin'", TextInputEditText.class);
    target.umur = Utils.findRequiredViewAsType(source, R.id.umur, "field 'umur'", TextInputEditText.class);
    target.pendidikan = Utils.findRequiredViewAsType(source, R.id.pendidikan, "field 'pendidikan'", TextInputEditText.class);
    target.agama = Utils.findRequiredViewAsType(source, R.id.agama, "field 'agama'", TextInputEditText.class);
    target.suku = Utils.findRequiredViewAsType(source, R.id.suku, "field 'suku'", TextInputEditText.class);
    target.pekerjaan = Utils.findRequiredViewAsType(source, R.id.pekerjaan, "field 'pekerjaan'", TextInputEditText.class);
    target.pendapatan = Utils.findRequiredViewAsType(source, R.id.pendapatan, "field 'pendapatan'", TextInputEditText.class);
    target.pernikahan = Utils.findRequiredViewAsType(source, R.id.pernikahan, "field 'pernikahan'", TextInputEditText.class);
    target.medsos = Utils.findRequiredViewAsType(source, R.id.akun, "field 'medsos'", TextInputEditText.class);
    target.btSave = Utils.findRequiredViewAsType(source, R.id.simpan, "field 'btSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfilEditFragment2 target = this.target;
    // A second call finds target null and throws, so unbind must run once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls are what ProfilEditFragment2's callbacks test btSave against after the view is
    // destroyed.
    target.jenisKelamin = null;
    target.umur = null;
    target.pendidikan = null;
    target.agama = null;
    target.suku = null;
    target.pekerjaan = null;
    target.pendapatan = null;
    target.pernikahan = null;
    target.medsos = null;
    target.btSave = null;
  }
}
