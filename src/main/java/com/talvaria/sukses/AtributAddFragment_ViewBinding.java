/*
 * Binds and releases the views of AtributAddFragment for ButterKnife. The constructor looks up
 * each of the eighteen view ids under the given root and assigns the view to the matching fragment
 * field. unbind drops the target and sets every one of those fields back to null, and a second
 * call throws IllegalStateException, so it must run exactly once, after the constructor.
 */
package com.talvaria.sukses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public class AtributAddFragment_ViewBinding implements Unbinder {
  private AtributAddFragment target;

  /**
   * Called through ButterKnife.bind from the fragment's onCreateView, on the UI thread.
   */
  @UiThread
  public AtributAddFragment_ViewBinding(AtributAddFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another class, naming
    // the quoted field in its message.
    target.mNamaKegiatan = Utils.findRequiredViewAsType(source, R.id.nama_kegiatan, "field 'mNamaKegiatan'", TextInputEditText.class);
    target.mJumlahPeserta = Utils.findRequiredViewAsType(source, R.id.jumlah_peserta, "field 'mJumlahPeserta'", TextInputEditText.class);
    target.mTanggalJam = Utils.findRequiredViewAsType(source, R.id.tanggal_dan_jam, "field 'mTanggalJam'", TextInputEditText.class);
    target.mKeterangan = Utils.findRequiredViewAsType(source, R.id.keterangan, "field 'mKeterangan'", TextInputEditText.class);
    target.btnLokasi = Utils.findRequiredViewAsType(source, R.id.btn_lokasi, "field 'btnLokasi'", Button.class);
    target.mLokasi = Utils.findRequiredViewAsType(source, R.id.lokasi, "field 'mLokasi'", TextInputEditText.class);
    target.mAlamat = Utils.findRequiredViewAsType(source, R.id.alamat, "field 'mAlamat'", TextInputEditText.class);
    target.sp_kabupaten = Utils.findRequiredViewAsType(source, R.id.kabupaten, "field 'sp_kabupaten'", SearchableSpinner.class);
    target.sp_kecamatan = Utils.findRequiredViewAsType(source, R.id.kecamatan, "field 'sp_kecamatan'", SearchableSpinner.class);
    target.sp_desa = Utils.findRequiredViewAsType(source, R.id.desa, "field 'sp_desa'", SearchableSpinner.class);
    target.mNamaAtribut = Utils.findRequiredViewAsType(source, R.id.nama_atribut, "field 'mNamaAtribut'", TextInputEditText.class);
    target.mJumlah = Utils.findRequiredViewAsType(source, R.id.jumlah, "field 'mJumlah'", TextInputEditText.class);
    target.btnTambahAtribut = Utils.findRequiredViewAsType(source, R.id.btn_tambah_atribut, "field 'btnTambahAtribut'", Button.class);
    target.mAtribut = Utils.findRequiredViewAsType(source, R.id.atribut, "field 'mAtribut'", TextView.class);
    target.btnPhoto = Utils.findRequiredViewAsType(source, R.id.btn_photo, "field 'btnPhoto'", Button.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.btnKirim = Utils.findRequiredViewAsType(source, R.id.btn_kirim, "field 'btnKirim'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtributAddFragment target = this.target;
    // A null target means unbind already ran; throwing makes a double unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so this binding no longer refers to the fragment.
    this.target = null;

    // Nulling the fields lets the fragment outlive its view without holding the old views.
    target.mNamaKegiatan = null;
    target.mJumlahPeserta = null;
    target.mTanggalJam = null;
    target.mKeterangan = null;
    target.btnLokasi = null;
    target.mLokasi = null;
    target.mAlamat = null;
    target.sp_kabupaten = null;
    target.sp_kecamatan = null;
    target.sp_desa = null;
    target.mNamaAtribut = null;
    target.mJumlah = null;
    target.btnTambahAtribut = null;
    target.mAtribut = null;
    target.btnPhoto = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.btnKirim = null;
  }
}
