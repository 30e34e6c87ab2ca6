/*
 * Wires the three view fields of an AtributAdapter.MyViewHolder by looking them up by id in the
 * row view, and nulls them again on unbind.
 */
package com.talvaria.sukses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AtributAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AtributAdapter.MyViewHolder target;

  @UiThread
  public AtributAdapter$MyViewHolder_ViewBinding(AtributAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the quoted field name goes into
    // the error message.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mPesertaAndDate = Utils.findRequiredViewAsType(source, R.id.peserta_and_date, "field 'mPesertaAndDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtributAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTitle = null;
    target.mPesertaAndDate = null;
  }
}
