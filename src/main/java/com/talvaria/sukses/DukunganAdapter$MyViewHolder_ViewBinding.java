/*
 * Connects the three view fields of a DukunganAdapter row holder to the views in its row layout
 * and nulls them on unbind. Each lookup throws if the id is missing or has the wrong type, and a
 * second unbind throws because the target reference is already cleared.
 */
package com.talvaria.sukses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DukunganAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DukunganAdapter.MyViewHolder target;

  @UiThread
  public DukunganAdapter$MyViewHolder_ViewBinding(DukunganAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.detailDukungan = Utils.findRequiredViewAsType(source, R.id.detail_dukungan, "field 'detailDukungan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DukunganAdapter.MyViewHolder target = this.target;
    // A null target means unbind already ran for this holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTitle = null;
    target.detailDukungan = null;
  }
}
