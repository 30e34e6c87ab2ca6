/*
 * Binds PemetaanPengaruhAddFragment's seven annotated views. The constructor finds each one by id
 * in the inflated layout and assigns it to the fragment's field, and unbind sets those fields back
 * to null when the fragment's onDestroyView calls it.
 */
package com.talvaria.sukses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public class PemetaanPengaruhAddFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until the first unbind; null afterwards marks the binding as cleared.
   */
  private PemetaanPengaruhAddFragment target;

  /**
   * Each lookup throws if the id is missing from the layout or the view has another class; the
   * quoted field name only labels that error.
   */
  @UiThread
  public PemetaanPengaruhAddFragment_ViewBinding(PemetaanPengaruhAddFragment target,
      View source) {
    this.target = target;

    target.etNama = Utils.findRequiredViewAsType(source, R.id.nama, "field 'etNama'", TextInputEditText.class);
    target.etNoHp = Utils.findRequiredViewAsType(source, R.id.no_hp, "field 'etNoHp'", TextInputEditText.class);
    target.sp_kabupaten = Utils.findRequiredViewAsType(source, R.id.kabupaten, "field 'sp_kabupaten'", SearchableSpinner.class);
    target.sp_kecamatan = Utils.findRequiredViewAsType(source, R.id.kecamatan, "field 'sp_kecamatan'", SearchableSpinner.class);
    target.sp_desa = Utils.findRequiredViewAsType(source, R.id.desa, "field 'sp_desa'", SearchableSpinner.class);
    target.btAddPengaruh = Utils.findRequiredViewAsType(source, R.id.bt_add_pengaruh, "field 'btAddPengaruh'", Button.class);
    target.btKirim = Utils.findRequiredViewAsType(source, R.id.bt_kirim, "field 'btKirim'", Button.class);
  }

  /**
   * A second call throws IllegalStateException because the first one cleared target. Afterwards
   * the fragment's view fields stay null until it is bound again.
   */
  @Override
  @CallSuper
  public void unbind() {
    PemetaanPengaruhAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNama = null;
    target.etNoHp = null;
    target.sp_kabupaten = null;
    target.sp_kecamatan = null;
    target.sp_desa = null;
    target.btAddPengaruh = null;
    target.btKirim = null;
  }
}
