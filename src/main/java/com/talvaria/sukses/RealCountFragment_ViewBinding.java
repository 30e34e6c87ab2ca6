/*
 * Binds RealCountFragment's list, swipe-refresh and floating button fields to views under the
 * given root, holding the fragment until unbind clears them. The root must be a layout that
 * contains the recyclerview, swipe and fab ids.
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

public class RealCountFragment_ViewBinding implements Unbinder {
  private RealCountFragment target;

  @UiThread
  public RealCountFragment_ViewBinding(RealCountFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled; a repeat call throws
    // before touching the fragment.
    RealCountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipe = null;
    target.fab = null;
  }
}
