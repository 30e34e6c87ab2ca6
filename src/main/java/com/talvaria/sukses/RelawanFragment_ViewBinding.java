/*
 * Binds the fifteen views of RelawanFragment's layout, fourteen TextInputEditText inputs and one
 * Button, onto its fields and clears them on unbind. It follows the same scheme as
 * RelawanFragment2_ViewBinding, with two extra inputs, rekom and rekom_identity.
 */
package com.talvaria.sukses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RelawanFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind; a null here marks the bindings as
   * already released.
   */
  private RelawanFragment target;

  @UiThread
  public RelawanFragment_ViewBinding(RelawanFragment target, View source) {
    this.target = target;

    // Each view is looked up in source and checked against TextInputEditText. A layout that uses a
    // plain EditText for any of these ids fails at bind time, with the field named in the message.
    target.mOrganisasi = Utils.findRequiredViewAsType(source, R.id.organisasi, "field 'mOrganisasi'", TextInputEditText.class);
    target.mPartai = Utils.findRequiredViewAsType(source, R.id.partai, "field 'mPartai'", TextInputEditText.class);
    target.mPilkada = Utils.findRequiredViewAsType(source, R.id.pilkada, "field 'mPilkada'", TextInputEditText.class);
    target.mAktifitas = Utils.findRequiredViewAsType(source, R.id.aktifitas, "field 'mAktifitas'", TextInputEditText.class);
    target.mKegiatan = Utils.findRequiredViewAsType(source, R.id.kegiatan, "field 'mKegiatan'", TextInputEditText.class);
    target.mIsu = Utils.findRequiredViewAsType(source, R.id.isu, "field 'mIsu'", TextInputEditText.class);
    target.mAlasan = Utils.findRequiredViewAsType(source, R.id.alasan, "field 'mAlasan'", TextInputEditText.class);
    target.mHarapan = Utils.findRequiredViewAsType(source, R.id.harapan, "field 'mHarapan'", TextInputEditText.class);
    target.mLawan = Utils.findRequiredViewAsType(source, R.id.lawan, "field 'mLawan'", TextInputEditText.class);
    target.mTarget = Utils.findRequiredViewAsType(source, R.id.target, "field 'mTarget'", TextInputEditText.class);
    target.mPengaruh = Utils.findRequiredViewAsType(source, R.id.pengaruh, "field 'mPengaruh'", TextInputEditText.class);
    target.mTokoh = Utils.findRequiredViewAsType(source, R.id.tokoh, "field 'mTokoh'", TextInputEditText.class);
    // mRekom and mRekomIdentity have no counterpart in RelawanFragment2's binding, so the layout
    // behind this class must contain both ids.
    target.mRekom = Utils.findRequiredViewAsType(source, R.id.rekom, "field 'mRekom'", TextInputEditText.class);
    target.mRekomIdentity = Utils.findRequiredViewAsType(source, R.id.rekom_identity, "field 'mRekomIdentity'", TextInputEditText.class);
    target.btnSimpan = Utils.findRequiredViewAsType(source, R.id.simpan, "field 'btnSimpan'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelawanFragment target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fifteen fields are set to null, so any later use of them in RelawanFragment must check
    // for null first.
    target.mOrganisasi = null;
    target.mPartai = null;
    target.mPilkada = null;
    target.mAktifitas = null;
    target.mKegiatan = null;
    target.mIsu = null;
    target.mAlasan = null;
    target.mHarapan = null;
    target.mLawan = null;
    target.mTarget = null;
    target.mPengaruh = null;
    target.mTokoh = null;
    target.mRekom = null;
    target.mRekomIdentity = null;
    target.btnSimpan = null;
  }
}
