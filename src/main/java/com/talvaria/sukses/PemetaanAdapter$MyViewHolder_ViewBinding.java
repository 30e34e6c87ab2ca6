/*
 * Finds the title and peserta_and_date views of one PemetaanAdapter row and stores them in its
 * holder's fields. unbind clears those fields again.
 */
package com.talvaria.sukses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PemetaanAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PemetaanAdapter.MyViewHolder target;

  @UiThread
  public PemetaanAdapter$MyViewHolder_ViewBinding(PemetaanAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row layout lacks the view, and the error message names
    // the field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mPesertaAndDate = Utils.findRequiredViewAsType(source, R.id.peserta_and_date, "field 'mPesertaAndDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PemetaanAdapter.MyViewHolder target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mPesertaAndDate = null;
  }
}
