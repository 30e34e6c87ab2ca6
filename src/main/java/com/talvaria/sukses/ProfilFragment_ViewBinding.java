/*
 * Binds the profile screen's views to the fields of a ProfilFragment, and unbinds them later. The
 * constructor looks up each id in the given root view, checks its type and stores it into the
 * target's field. unbind sets every one of those fields back to null. The constructor must run
 * first, on the UI thread, with a view that contains all these ids. unbind can succeed only once
 * per binding.
 */
package com.talvaria.sukses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;

public class ProfilFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled. It is set to null by unbind, and that null marks the
   * bindings as already cleared.
   */
  private ProfilFragment target;

  @UiThread
  public ProfilFragment_ViewBinding(ProfilFragment target, View source) {
    this.target = target;

    // Every lookup is required. Butter Knife's findRequiredViewAsType fails with the given
    // description, naming the field, when the id is absent or the view has a different type. An
    // optional view would need a different lookup here.
    target.mPhotoProfile = Utils.findRequiredViewAsType(source, R.id.photo_profile, "field 'mPhotoProfile'", PorterShapeImageView.class);
    target.tvNamaLengkap = Utils.findRequiredViewAsType(source, R.id.tv_nama_lengkap, "field 'tvNamaLengkap'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvNamaAkrab = Utils.findRequiredViewAsType(source, R.id.tv_nama_akrab, "field 'tvNamaAkrab'", TextView.class);
    target.tvHp = Utils.findRequiredViewAsType(source, R.id.tv_hp, "field 'tvHp'", TextView.class);
    target.tvKtp = Utils.findRequiredViewAsType(source, R.id.tv_ktp, "field 'tvKtp'", TextView.class);
    target.tvKota = Utils.findRequiredViewAsType(source, R.id.tv_kota, "field 'tvKota'", TextView.class);
    target.tvKecamatan = Utils.findRequiredViewAsType(source, R.id.tv_kecamatan, "field 'tvKecamatan'", TextView.class);
    target.tvKelurahan = Utils.findRequiredViewAsType(source, R.id.tv_kelurahan, "field 'tvKelurahan'", TextView.class);
    target.tvRw = Utils.findRequiredViewAsType(source, R.id.tv_rw, "field 'tvRw'", TextView.class);
    target.tvRt = Utils.findRequiredViewAsType(source, R.id.tv_rt, "field 'tvRt'", TextView.class);
    target.tvAlamat = Utils.findRequiredViewAsType(source, R.id.tv_alamat, "field 'tvAlamat'", TextView.class);
    target.tvJenisKelamin = Utils.findRequiredViewAsType(source, R.id.tv_jenis_kelamin, "field 'tvJenisKelamin'", TextView.class);
    target.tvUmur = Utils.findRequiredViewAsType(source, R.id.tv_umur, "field 'tvUmur'", TextView.class);
    target.tvPendidikan = Utils.findRequiredViewAsType(source, R.id.tv_pendidikan, "field 'tvPendidikan'", TextView.class);
    target.tvAgama = Utils.findRequiredViewAsType(source, R.id.tv_agama, "field 'tvAgama'", TextView.class);
    target.tvSuku = Utils.findRequiredViewAsType(source, R.id.tv_suku, "field 'tvSuku'", TextView.class);
    target.tvPekerjaan = Utils.findRequiredViewAsType(source, R.id.tv_pekerjaan, "field 'tvPekerjaan'", TextView.class);
    target.tvPendapatan = Utils.findRequiredViewAsType(source, R.id.tv_pendapatan, "field 'tvPendapatan'", TextView.class);
    // Unlike the other rows, the id and the field name differ here: the view with id tv_pernikahan
    // fills tvStatusNikah.
    target.tvStatusNikah = Utils.findRequiredViewAsType(source, R.id.tv_pernikahan, "field 'tvStatusNikah'", TextView.class);
    target.tvAkun = Utils.findRequiredViewAsType(source, R.id.tv_akun, "field 'tvAkun'", TextView.class);
    // Edit and print each have both a plain Button and a floating action button, and each one is
    // bound to its own field.
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btnEdit'", Button.class);
    target.btnPrint = Utils.findRequiredViewAsType(source, R.id.btn_print, "field 'btnPrint'", Button.class);
    target.fabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'fabMenu'", FloatingActionMenu.class);
    target.fabEdit = Utils.findRequiredViewAsType(source, R.id.fab_edit, "field 'fabEdit'", FloatingActionButton.class);
    target.fabPrint = Utils.findRequiredViewAsType(source, R.id.fab_print, "field 'fabPrint'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the target into a local and then nulling the field makes a second unbind call find
    // null and throw, instead of clearing fields it no longer owns.
    ProfilFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field leaves the fragment holding no references to views from this layout,
    // while the fragment itself may outlive them.
    target.mPhotoProfile = null;
    target.tvNamaLengkap = null;
    target.tvEmail = null;
    target.tvNamaAkrab = null;
    target.tvHp = null;
    target.tvKtp = null;
    target.tvKota = null;
    target.tvKecamatan = null;
    target.tvKelurahan = null;
    target.tvRw = null;
    target.tvRt = null;
    target.tvAlamat = null;
    target.tvJenisKelamin = null;
    target.tvUmur = null;
    target.tvPendidikan = null;
    target.tvAgama = null;
    target.tvSuku = null;
    target.tvPekerjaan = null;
    target.tvPendapatan = null;
    target.tvStatusNikah = null;
    target.tvAkun = null;
    target.btnEdit = null;
    target.btnPrint = null;
    target.fabMenu = null;
    target.fabEdit = null;
    target.fabPrint = null;
  }
}
