/*
 * Binds the seven views that PendaftaranActivity marks with @BindView. Each id is looked up in a
 * source view and cast to the field's type, and unbind clears the fields again.
 */
package com.talvaria.sukses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PendaftaranActivity_ViewBinding implements Unbinder {
  private PendaftaranActivity target;

  @UiThread
  public PendaftaranActivity_ViewBinding(PendaftaranActivity target) {
    // With only the activity given, its window decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PendaftaranActivity_ViewBinding(PendaftaranActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // naming the field in the message.
    target.warning = Utils.findRequiredViewAsType(source, R.id.warning, "field 'warning'", TextView.class);
    target.mNama = Utils.findRequiredViewAsType(source, R.id.nama, "field 'mNama'", TextInputEditText.class);
    target.mHp = Utils.findRequiredViewAsType(source, R.id.hp, "field 'mHp'", TextInputEditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", TextInputEditText.class);
    target.btnDaftar = Utils.findRequiredViewAsType(source, R.id.daftar, "field 'btnDaftar'", Button.class);
    target.spListEmail = Utils.findRequiredViewAsType(source, R.id.listEmail, "field 'spListEmail'", Spinner.class);
    target.btToLogin = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'btToLogin'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PendaftaranActivity target = this.target;
    // A binding can be undone only once; a second unbind throws because target was already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views of the layout.
    target.warning = null;
    target.mNama = null;
    target.mHp = null;
    target.mPassword = null;
    target.btnDaftar = null;
    target.spListEmail = null;
    target.btToLogin = null;
  }
}
