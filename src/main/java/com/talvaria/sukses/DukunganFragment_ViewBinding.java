/*
 * Connects DukunganFragment's progress bar, refresh layout, list and floating button to its
 * layout, and clears them again. The constructor finds each required view by id and type and
 * assigns the field. unbind nulls the fields and throws if the bindings were already cleared.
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

import com.github.clans.fab.FloatingActionButton;

public class DukunganFragment_ViewBinding implements Unbinder {
  private DukunganFragment target;

  @UiThread
  public DukunganFragment_ViewBinding(DukunganFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view's type
    // differs.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DukunganFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mSwipe = null;
    target.mRecyclerView = null;
    target.fab = null;
  }
}
