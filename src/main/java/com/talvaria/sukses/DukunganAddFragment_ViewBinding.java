/*
 * Connects DukunganAddFragment's view fields to the views of its layout and clears them again. The
 * constructor looks up each required view by id, checks its type and assigns it to the matching
 * field. unbind sets those fields back to null, which the fragment's asynchronous callbacks test
 * for after its view is gone.
 */
package com.talvaria.sukses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

/**
 * Holds the fragment only between binding and unbind, so a second unbind can be detected.
 */
public class DukunganAddFragment_ViewBinding implements Unbinder {
  private DukunganAddFragment target;

  @UiThread
  public DukunganAddFragment_ViewBinding(DukunganAddFragment target, View source) {
    this.target = target;

    // A required lookup throws an exception naming the field when the layout lacks the id or the
    // view has another type, so the layout and the fields must change together.
    target.imagePendukung = Utils.findRequiredViewAsType(source, R.id.iv_pendukung, "field 'imagePendukung'", ImageView.class);
    target.etNama = Utils.findRequiredViewAsType(source, R.id.nama, "field 'etNama'", TextInputEditText.class);
    target.etNoKtp = Utils.findRequiredViewAsType(source, R.id.no_ktp, "field 'etNoKtp'", TextInputEditText.class);
    target.etNoHP = Utils.findRequiredViewAsType(source, R.id.no_hp, "field 'etNoHP'", TextInputEditText.class);
    target.btnLokasi = Utils.findRequiredViewAsType(source, R.id.btn_lokasi, "field 'btnLokasi'", Button.class);
    target.mLokasi = Utils.findRequiredViewAsType(source, R.id.lokasi, "field 'mLokasi'", TextInputEditText.class);
    target.sp_kabupaten = Utils.findRequiredViewAsType(source, R.id.kabupaten, "field 'sp_kabupaten'", SearchableSpinner.class);
    target.sp_kecamatan = Utils.findRequiredViewAsType(source, R.id.kecamatan, "field 'sp_kecamatan'", SearchableSpinner.class);
    target.sp_desa = Utils.findRequiredViewAsType(source, R.id.desa, "field 'sp_desa'", SearchableSpinner.class);
    target.mAlamat = Utils.findRequiredViewAsType(source, R.id.alamat, "field 'mAlamat'", TextInputEditText.class);
    target.btnPhoto = Utils.findRequiredViewAsType(source, R.id.btn_photo, "field 'btnPhoto'", Button.class);
    target.btnKirim = Utils.findRequiredViewAsType(source, R.id.btn_kirim, "field 'btnKirim'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DukunganAddFragment target = this.target;
    // A second call throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what the fragment's callbacks check, for example btnKirim == null,
    // before touching views.
    target.imagePendukung = null;
    target.etNama = null;
    target.etNoKtp = null;
    target.etNoHP = null;
    target.btnLokasi = null;
    target.mLokasi = null;
    target.sp_kabupaten = null;
    target.sp_kecamatan = null;
    target.sp_desa = null;
    target.mAlamat = null;
    target.btnPhoto = null;
    target.btnKirim = null;
  }
}
