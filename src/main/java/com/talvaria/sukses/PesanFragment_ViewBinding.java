/*
 * Binds PesanFragment's swipe-refresh, list and progress bar fields to views under the given root
 * and clears them on unbind. The swipe-refresh view is looked up first; the order only matters
 * when a lookup fails, since fields bound before the failing one stay set.
 */
package com.talvaria.sukses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PesanFragment_ViewBinding implements Unbinder {
  private PesanFragment target;

  @UiThread
  public PesanFragment_ViewBinding(PesanFragment target, View source) {
    this.target = target;

    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PesanFragment target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipe = null;
    target.mRecyclerView = null;
    target.mProgressBar = null;
  }
}
