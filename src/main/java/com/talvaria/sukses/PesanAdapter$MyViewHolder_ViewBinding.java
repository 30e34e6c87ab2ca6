/*
 * Assigns the row container, title and detail views of one PesanAdapter.MyViewHolder from the row
 * view passed to ButterKnife.bind in the holder's constructor. Unbind nulls those three fields
 * again.
 */
package com.talvaria.sukses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PesanAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PesanAdapter.MyViewHolder target;

  @UiThread
  public PesanAdapter$MyViewHolder_ViewBinding(PesanAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or has another view type.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.lilay, "field 'linearLayout'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pesan_title, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_pesan_detail, "field 'tvDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PesanAdapter.MyViewHolder target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.tvTitle = null;
    target.tvDetail = null;
  }
}
