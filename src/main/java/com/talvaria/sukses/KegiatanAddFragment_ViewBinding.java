/*
 * Fills the view fields of a KegiatanAddFragment from its inflated layout and clears them again.
 * The constructor looks up each view by id and expected class and stores it straight into the
 * fragment's field. unbind nulls those same fields. unbind works once per binding, and a second
 * call throws.
 */
package com.talvaria.sukses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public class KegiatanAddFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private KegiatanAddFragment target;

  @UiThread
  public KegiatanAddFragment_ViewBinding(KegiatanAddFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or its view is not of the
    // given class; the quoted text names the field in that error, so each layout id listed here
    // must exist in the inflated layout.
    target.mNamaKegiatan = Utils.findRequiredViewAsType(source, R.id.nama_kegiatan, "field 'mNamaKegiatan'", TextInputEditText.class);
    target.mJumlahPeserta = Utils.findRequiredViewAsType(source, R.id.jumlah_peserta, "field 'mJumlahPeserta'", TextInputEditText.class);
    target.mTokoh = Utils.findRequiredViewAsType(source, R.id.tokoh, "field 'mTokoh'", TextInputEditText.class);
    target.mWaktu = Utils.findRequiredViewAsType(source, R.id.waktu, "field 'mWaktu'", TextInputEditText.class);
    target.mKeterangan = Utils.findRequiredViewAsType(source, R.id.keterangan, "field 'mKeterangan'", TextInputEditText.class);
    target.btnLokasi = Utils.findRequiredViewAsType(source, R.id.btn_lokasi, "field 'btnLokasi'", Button.class);
    target.mLokasi = Utils.findRequiredViewAsType(source, R.id.lokasi, "field 'mLokasi'", TextInputEditText.class);
    target.mAlamat = Utils.findRequiredViewAsType(source, R.id.alamat, "field 'mAlamat'", TextInputEditText.class);
    // The three SearchableSpinner fields are bound the same way as the text inputs; nothing here
    // links their selections to one another.
    target.sp_kabupaten = Utils.findRequiredViewAsType(source, R.id.kabupaten, "field 'sp_kabupaten'", SearchableSpinner.class);
    target.sp_kecamatan = Utils.findRequiredViewAsType(source, R.id.kecamatan, "field 'sp_kecamatan'", SearchableSpinner.class);
    target.sp_desa = Utils.findRequiredViewAsType(source, R.id.desa, "field 'sp_desa'", SearchableSpinner.class);
    target.btnPhoto = Utils.findRequiredViewAsType(source, R.id.btn_photo, "field 'btnPhoto'", Button.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.btnKirim = Utils.findRequiredViewAsType(source, R.id.btn_kirim, "field 'btnKirim'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KegiatanAddFragment target = this.target;
    // A second unbind on the same binding fails here instead of silently nulling fields that may
    // belong to a newer view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer references the fragment once unbinding
    // starts.
    this.target = null;

    // Nulling every bound field drops the fragment's references to views of the destroyed layout;
    // any use of them after this point sees null.
    target.mNamaKegiatan = null;
    target.mJumlahPeserta = null;
    target.mTokoh = null;
    target.mWaktu = null;
    target.mKeterangan = null;
    target.btnLokasi = null;
    target.mLokasi = null;
    target.mAlamat = null;
    target.sp_kabupaten = null;
    target.sp_kecamatan = null;
    target.sp_desa = null;
    target.btnPhoto = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.btnKirim = null;
  }
}
