/*
 * Fills PemetaanTokohFragment's list, swipe-refresh and floating button fields from a given root
 * view and clears them on unbind. The floating button type comes from the com.github.clans.fab
 * library, so the layout's fab view must be that class or the lookup throws.
 */
package com.talvaria.sukses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;

public class PemetaanTokohFragment_ViewBinding implements Unbinder {
  private PemetaanTokohFragment target;

  @UiThread
  public PemetaanTokohFragment_ViewBinding(PemetaanTokohFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local and nulling the field first means a repeated unbind finds null
    // and throws.
    PemetaanTokohFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipe = null;
    target.fab = null;
  }
}
