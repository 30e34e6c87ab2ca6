/*
 * Assigns the title and body TextViews of PesanDetailFragment from its inflated view, throwing if
 * either id is missing. Unbind, called from onDestroyView, nulls them again.
 */
package com.talvaria.sukses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PesanDetailFragment_ViewBinding implements Unbinder {
  private PesanDetailFragment target;

  @UiThread
  public PesanDetailFragment_ViewBinding(PesanDetailFragment target, View source) {
    this.target = target;

    target.judulPesan = Utils.findRequiredViewAsType(source, R.id.judul_pesan, "field 'judulPesan'", TextView.class);
    target.detailPesan = Utils.findRequiredViewAsType(source, R.id.detail_pesan, "field 'detailPesan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PesanDetailFragment target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.judulPesan = null;
    target.detailPesan = null;
  }
}
