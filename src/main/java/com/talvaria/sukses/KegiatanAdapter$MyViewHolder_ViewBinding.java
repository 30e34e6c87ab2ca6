/*
 * Binds the image, the title and the participant-and-date text of one KegiatanAdapter row, and
 * nulls those three fields on unbind. MyViewHolder's constructor triggers it through
 * ButterKnife.bind; each lookup throws if its view is missing, and a second unbind throws
 * IllegalStateException.
 */
package com.talvaria.sukses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class KegiatanAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private KegiatanAdapter.MyViewHolder target;

  @UiThread
  public KegiatanAdapter$MyViewHolder_ViewBinding(KegiatanAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mPesertaAndDate = Utils.findRequiredViewAsType(source, R.id.peserta_and_date, "field 'mPesertaAndDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KegiatanAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTitle = null;
    target.mPesertaAndDate = null;
  }
}
