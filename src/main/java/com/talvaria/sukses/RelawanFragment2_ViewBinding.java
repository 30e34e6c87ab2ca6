/*
 * Assigns each of the thirteen views of RelawanFragment2's layout to its field by id and type, and
 * later clears them all. ButterKnife.bind in the fragment's onCreateView builds it, and the
 * fragment keeps it as its Unbinder until onDestroyView.
 */
package com.talvaria.sukses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RelawanFragment2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; its null state is how a second unbind is
   * detected.
   */
  private RelawanFragment2 target;

  @UiThread
  public RelawanFragment2_ViewBinding(RelawanFragment2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the view tree or the view is not of
    // the given class; the quoted text names the field in that error.
    target.mOrganisasi = Utils.findRequiredViewAsType(source, R.id.organisasi, "field 'mOrganisasi'", EditText.class);
    target.mPartai = Utils.findRequiredViewAsType(source, R.id.partai, "field 'mPartai'", EditText.class);
    target.mPilkada = Utils.findRequiredViewAsType(source, R.id.pilkada, "field 'mPilkada'", EditText.class);
    target.mAktifitas = Utils.findRequiredViewAsType(source, R.id.aktifitas, "field 'mAktifitas'", EditText.class);
    target.mKegiatan = Utils.findRequiredViewAsType(source, R.id.kegiatan, "field 'mKegiatan'", EditText.class);
    target.mIsu = Utils.findRequiredViewAsType(source, R.id.isu, "field 'mIsu'", EditText.class);
    target.mAlasan = Utils.findRequiredViewAsType(source, R.id.alasan, "field 'mAlasan'", EditText.class);
    target.mHarapan = Utils.findRequiredViewAsType(source, R.id.harapan, "field 'mHarapan'", EditText.class);
    target.mLawan = Utils.findRequiredViewAsType(source, R.id.lawan, "field 'mLawan'", EditText.class);
    target.mTarget = Utils.findRequiredViewAsType(source, R.id.target, "field 'mTarget'", EditText.class);
    target.mPengaruh = Utils.findRequiredViewAsType(source, R.id.pengaruh, "field 'mPengaruh'", EditText.class);
    target.mTokoh = Utils.findRequiredViewAsType(source, R.id.tokoh, "field 'mTokoh'", EditText.class);
    target.btnSimpan = Utils.findRequiredViewAsType(source, R.id.simpan, "field 'btnSimpan'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelawanFragment2 target = this.target;
    // A second unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's callbacks see that its view is gone, as its btnSimpan
    // checks do.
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
    target.btnSimpan = null;
  }
}
