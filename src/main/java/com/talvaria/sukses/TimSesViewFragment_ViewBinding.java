/*
 * Binds TimSesViewFragment's two TextView fields to views in the supplied tree by id and clears
 * them in unbind, which can be called only once per binding.
 */
package com.talvaria.sukses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TimSesViewFragment_ViewBinding implements Unbinder {
  private TimSesViewFragment target;

  @UiThread
  public TimSesViewFragment_ViewBinding(TimSesViewFragment target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, throws here with the field named in the
    // message.
    target.mRekom = Utils.findRequiredViewAsType(source, R.id.rekom, "field 'mRekom'", TextView.class);
    target.mRekomIdentity = Utils.findRequiredViewAsType(source, R.id.rekom_identity, "field 'mRekomIdentity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimSesViewFragment target = this.target;
    // target serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRekom = null;
    target.mRekomIdentity = null;
  }
}
