/*
 * Fills the view fields of a KegiatanDetailFragment from its inflated layout and clears them
 * again. The constructor looks up each view by id and expected class, then assigns it to the
 * matching fragment field. unbind nulls those fields and may run only once.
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

public class KegiatanDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private KegiatanDetailFragment target;

  @UiThread
  public KegiatanDetailFragment_ViewBinding(KegiatanDetailFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from source or its view is not of the stated class, naming the
    // field in the message; each id here must exist in fragment_kegiatan_detail.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.mNamaKegiatan = Utils.findRequiredViewAsType(source, R.id.nama_kegiatan, "field 'mNamaKegiatan'", TextView.class);
    target.mJumlahPeserta = Utils.findRequiredViewAsType(source, R.id.jumlah_peserta, "field 'mJumlahPeserta'", TextView.class);
    target.mTokoh = Utils.findRequiredViewAsType(source, R.id.tokoh, "field 'mTokoh'", TextView.class);
    target.mTanggalJam = Utils.findRequiredViewAsType(source, R.id.tgl_jam, "field 'mTanggalJam'", TextView.class);
    target.mKeterangan = Utils.findRequiredViewAsType(source, R.id.keterangan, "field 'mKeterangan'", TextView.class);
    target.mAlamat = Utils.findRequiredViewAsType(source, R.id.alamat, "field 'mAlamat'", TextView.class);
    target.mKelurahan = Utils.findRequiredViewAsType(source, R.id.kelurahan, "field 'mKelurahan'", TextView.class);
    target.mKecamatan = Utils.findRequiredViewAsType(source, R.id.kecamatan, "field 'mKecamatan'", TextView.class);
    target.mKota = Utils.findRequiredViewAsType(source, R.id.kota, "field 'mKota'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KegiatanDetailFragment target = this.target;
    // Guards against a double unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every reference the fragment held to views of the destroyed layout.
    target.viewPager = null;
    target.tabLayout = null;
    target.mNamaKegiatan = null;
    target.mJumlahPeserta = null;
    target.mTokoh = null;
    target.mTanggalJam = null;
    target.mKeterangan = null;
    target.mAlamat = null;
    target.mKelurahan = null;
    target.mKecamatan = null;
    target.mKota = null;
  }
}
