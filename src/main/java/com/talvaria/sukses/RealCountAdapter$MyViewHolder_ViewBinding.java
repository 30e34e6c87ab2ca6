/*
 * Fills the three row views of a RealCountAdapter.MyViewHolder from its item view: an image, a
 * title and one more text line. unbind clears those fields again. The holder's constructor
 * triggers this binding, and a missing or wrongly typed id fails at bind time.
 */
package com.talvaria.sukses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RealCountAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it so that a repeated unbind throws IllegalStateException.
   */
  private RealCountAdapter.MyViewHolder target;

  @UiThread
  public RealCountAdapter$MyViewHolder_ViewBinding(RealCountAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mPesertaAndDate = Utils.findRequiredViewAsType(source, R.id.peserta_and_date, "field 'mPesertaAndDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Swap to a local first so the cleared state is recorded before any field is touched.
    RealCountAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTitle = null;
    target.mPesertaAndDate = null;
  }
}
