/*
 * Finds each view that ProfilEditFragemnt1 marks with @BindView by its layout id under the given
 * root view and stores it in the matching field, with ButterKnife throwing if a view is missing or
 * of another type. unbind clears those same fields so the fragment holds no views after its view
 * is destroyed, and it may run only once.
 */
package com.talvaria.sukses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

/**
 * This is the Unbinder that ButterKnife.bind returns in the fragment's onCreateView and that
 * onDestroyView calls.
 */
public class ProfilEditFragemnt1_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private ProfilEditFragemnt1 target;

  /**
   * Must be called on the UI thread, since it reads the view hierarchy.
   */
  @UiThread
  public ProfilEditFragemnt1_ViewBinding(ProfilEditFragemnt1 target, View source) {
    this.target = target;

    // The quoted field description is used in the exception message when the view is missing or
    // has the wrong type.
    target.bt_take_pic = Utils.findRequiredViewAsType(source, R.id.bt_take_pic, "field 'bt_take_pic'", Button.class);
    target.btnLokasi = Utils.findRequiredViewAsType(source, R.id.btn_lokasi, "field 'btnLokasi'", Button.class);
    target.imageProfil = Utils.findRequiredViewAsType(source, R.id.iv_profil, "field 'imageProfil'", ImageView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.next, "field 'btnNext'", LinearLayout.class);
    target.noHp = Utils.findRequiredViewAsType(source, R.id.et_no_hp, "field 'noHp'", TextInputEditText.class);
    target.namaLengkap = Utils.findRequiredViewAsType(source, R.id.et_nama_lengkap, "field 'namaLengkap'", TextInputEditText.class);
    target.namaAkrab = Utils.findRequiredViewAsType(source, R.id.et_nama_akrab, "field 'namaAkrab'", TextInputEditText.class);
    target.noKtp = Utils.findRequiredViewAsType(source, R.id.et_ktp, "field 'noKtp'", TextInputEditText.class);
    target.sp_kabupaten = Utils.findRequiredViewAsType(source, R.id.kabupaten, "field 'sp_kabupaten'", SearchableSpinner.class);
    target.sp_kecamatan = Utils.findRequiredViewAsType(source, R.id.kecamatan, "field 'sp_kecamatan'", SearchableSpinner.class);
    target.sp_desa = Utils.findRequiredViewAsType(source, R.id.desa, "field 'sp_desa'", SearchableSpinner.class);
    target.etLokasi = Utils.findRequiredViewAsType(source, R.id.et_lokasi, "field 'etLokasi'", TextInputEditText.class);
    target.rw = Utils.findRequiredViewAsType(source, R.id.et_rw, "field 'rw'", TextInputEditText.class);
    target.rt = Utils.findRequiredViewAsType(source, R.id.et_rt, "field 'rt'", TextInputEditText.class);
    target.alamat = Utils.findRequiredViewAsType(source, R.id.et_alamat, "field 'alamat'", TextInputEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfilEditFragemnt1 target = this.target;
    // A second unbind throws IllegalStateException because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the old views be garbage collected while the fragment object itself
    // lives on, for example on the back stack.
    target.bt_take_pic = null;
    target.btnLokasi = null;
    target.imageProfil = null;
    target.btnNext = null;
    target.noHp = null;
    target.namaLengkap = null;
    target.namaAkrab = null;
    target.noKtp = null;
    target.sp_kabupaten = null;
    target.sp_kecamatan = null;
    target.sp_desa = null;
    target.etLokasi = null;
    target.rw = null;
    target.rt = null;
    target.alamat = null;
  }
}
