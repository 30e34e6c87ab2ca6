/*
 * Fills TimSesFragment's three view fields from a given view tree by resource id and sets them to
 * null again in unbind. The fragment's listeners use these fields, so binding has to happen before
 * onViewCreated, as TimSesFragment's onCreateView does.
 */
package com.talvaria.sukses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TimSesFragment_ViewBinding implements Unbinder {
  private TimSesFragment target;

  @UiThread
  public TimSesFragment_ViewBinding(TimSesFragment target, View source) {
    this.target = target;

    target.daftarSebagai = Utils.findRequiredViewAsType(source, R.id.daftar_sebagai, "field 'daftarSebagai'", EditText.class);
    // Here rekom_identity must be an EditText; TimSesViewFragment binds an id of the same name in
    // its own layout as a TextView.
    target.mRekomIdentity = Utils.findRequiredViewAsType(source, R.id.rekom_identity, "field 'mRekomIdentity'", EditText.class);
    target.btnSimpan = Utils.findRequiredViewAsType(source, R.id.simpan, "field 'btnSimpan'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimSesFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.daftarSebagai = null;
    target.mRekomIdentity = null;
    target.btnSimpan = null;
  }
}
