/*
 * Connects AtributDetailFragment's eleven view fields to the views in its inflated layout and
 * clears them again on unbind. The constructor looks each view up by id, and ButterKnife's
 * findRequiredViewAsType throws if a view is absent or has the wrong type, using the quoted field
 * name in the message.
 */
package com.talvaria.sukses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AtributDetailFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind is detected.
   */
  private AtributDetailFragment target;

  @UiThread
  public AtributDetailFragment_ViewBinding(AtributDetailFragment target, View source) {
    // The target is kept so unbind can later null the same fields it set here.
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.mNamaKegiatan = Utils.findRequiredViewAsType(source, R.id.nama_kegiatan, "field 'mNamaKegiatan'", TextView.class);
    target.mJumlahPeserta = Utils.findRequiredViewAsType(source, R.id.jumlah_peserta, "field 'mJumlahPeserta'", TextView.class);
    target.mTanggalJam = Utils.findRequiredViewAsType(source, R.id.tgl_jam, "field 'mTanggalJam'", TextView.class);
    target.mKeterangan = Utils.findRequiredViewAsType(source, R.id.keterangan, "field 'mKeterangan'", TextView.class);
    target.mAtribut = Utils.findRequiredViewAsType(source, R.id.atribut, "field 'mAtribut'", TextView.class);
    target.mAlamat = Utils.findRequiredViewAsType(source, R.id.alamat, "field 'mAlamat'", TextView.class);
    target.mKota = Utils.findRequiredViewAsType(source, R.id.kota, "field 'mKota'", TextView.class);
    target.mKecamatan = Utils.findRequiredViewAsType(source, R.id.kecamatan, "field 'mKecamatan'", TextView.class);
    target.mKelurahan = Utils.findRequiredViewAsType(source, R.id.kelurahan, "field 'mKelurahan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtributDetailFragment target = this.target;
    // Unbinding twice is an error and throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so the binding no longer holds the fragment
    // even if a later step fails.
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.mNamaKegiatan = null;
    target.mJumlahPeserta = null;
    target.mTanggalJam = null;
    target.mKeterangan = null;
    target.mAtribut = null;
    target.mAlamat = null;
    target.mKota = null;
    target.mKecamatan = null;
    target.mKelurahan = null;
  }
}
