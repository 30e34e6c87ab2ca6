/*
 * Connects PemetaanAddFragment's annotated fields to the views in its layout and disconnects them
 * again. The constructor looks up each view by its resource id and casts it to the field's type,
 * and unbind later sets every one of those fields back to null.
 */
package com.talvaria.sukses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public class PemetaanAddFragment_ViewBinding implements Unbinder {
  private PemetaanAddFragment target;

  @UiThread
  public PemetaanAddFragment_ViewBinding(PemetaanAddFragment target, View source) {
    this.target = target;

    target.etNama = Utils.findRequiredViewAsType(source, R.id.nama, "field 'etNama'", TextInputEditText.class);
    target.etNoHP = Utils.findRequiredViewAsType(source, R.id.no_hp, "field 'etNoHP'", TextInputEditText.class);
    target.spJenisKelamin = Utils.findRequiredViewAsType(source, R.id.jenis_kelamin, "field 'spJenisKelamin'", TextInputEditText.class);
    target.etUmur = Utils.findRequiredViewAsType(source, R.id.umur, "field 'etUmur'", TextInputEditText.class);
    target.btLokasi = Utils.findRequiredViewAsType(source, R.id.btn_lokasi, "field 'btLokasi'", Button.class);
    target.etLokasi = Utils.findRequiredViewAsType(source, R.id.lokasi, "field 'etLokasi'", TextInputEditText.class);
    target.sspKabupaten = Utils.findRequiredViewAsType(source, R.id.kabupaten, "field 'sspKabupaten'", SearchableSpinner.class);
    target.sspKecamatan = Utils.findRequiredViewAsType(source, R.id.kecamatan, "field 'sspKecamatan'", SearchableSpinner.class);
    target.sspDesa = Utils.findRequiredViewAsType(source, R.id.desa, "field 'sspDesa'", SearchableSpinner.class);
    target.etAlamat = Utils.findRequiredViewAsType(source, R.id.alamat, "field 'etAlamat'", TextInputEditText.class);
    target.btKirim = Utils.findRequiredViewAsType(source, R.id.btn_kirim, "field 'btKirim'", Button.class);
    target.layAddPemetaan = Utils.findRequiredViewAsType(source, R.id.lay_add_pemetaan, "field 'layAddPemetaan'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PemetaanAddFragment target = this.target;
    // A second call to unbind throws, because the target reference was already cleared by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls are what the fragment's network callbacks check for, so they return early once
    // the view is gone.
    target.etNama = null;
    target.etNoHP = null;
    target.spJenisKelamin = null;
    target.etUmur = null;
    target.btLokasi = null;
    target.etLokasi = null;
    target.sspKabupaten = null;
    target.sspKecamatan = null;
    target.sspDesa = null;
    target.etAlamat = null;
    target.btKirim = null;
    target.layAddPemetaan = null;
  }
}
