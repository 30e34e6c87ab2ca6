/*
 * Binds eleven TextView fields of a RelawanViewFragment to views found in a given view tree, and
 * clears them again on unbind. The constructor looks up each view by its resource id and stores it
 * directly into the fragment's fields. unbind nulls those same fields so the fragment stops
 * holding views that belong to a destroyed layout. The stored target records whether bindings are
 * still live, so unbind works only once per binding.
 */
package com.talvaria.sukses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RelawanViewFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call.
   */
  private RelawanViewFragment target;

  @UiThread
  public RelawanViewFragment_ViewBinding(RelawanViewFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view is not a TextView, so a layout without any one of these ids fails at bind time rather
    // than later.
    target.mOrganisasi = Utils.findRequiredViewAsType(source, R.id.organisasi, "field 'mOrganisasi'", TextView.class);
    target.mPartai = Utils.findRequiredViewAsType(source, R.id.partai, "field 'mPartai'", TextView.class);
    target.mPilkada = Utils.findRequiredViewAsType(source, R.id.pilkada, "field 'mPilkada'", TextView.class);
    target.mAktifitas = Utils.findRequiredViewAsType(source, R.id.aktifitas, "field 'mAktifitas'", TextView.class);
    target.mKegiatan = Utils.findRequiredViewAsType(source, R.id.kegiatan, "field 'mKegiatan'", TextView.class);
    target.mIsu = Utils.findRequiredViewAsType(source, R.id.isu, "field 'mIsu'", TextView.class);
    target.mAlasan = Utils.findRequiredViewAsType(source, R.id.alasan, "field 'mAlasan'", TextView.class);
    target.mHarapan = Utils.findRequiredViewAsType(source, R.id.harapan, "field 'mHarapan'", TextView.class);
    target.mTarget = Utils.findRequiredViewAsType(source, R.id.target, "field 'mTarget'", TextView.class);
    target.mPengaruh = Utils.findRequiredViewAsType(source, R.id.pengaruh, "field 'mPengaruh'", TextView.class);
    target.mTokoh = Utils.findRequiredViewAsType(source, R.id.tokoh, "field 'mTokoh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelawanViewFragment target = this.target;
    // A second unbind call ends here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrganisasi = null;
    target.mPartai = null;
    target.mPilkada = null;
    target.mAktifitas = null;
    target.mKegiatan = null;
    target.mIsu = null;
    target.mAlasan = null;
    target.mHarapan = null;
    target.mTarget = null;
    target.mPengaruh = null;
    target.mTokoh = null;
  }
}
