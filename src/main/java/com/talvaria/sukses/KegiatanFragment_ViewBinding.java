/*
 * Fills the view fields of a KegiatanFragment from its inflated layout and clears them again. The
 * constructor finds each required view by id and class. unbind nulls the same fields and can be
 * called only once, since a second call throws.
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

public class KegiatanFragment_ViewBinding implements Unbinder {
  private KegiatanFragment target;

  @UiThread
  public KegiatanFragment_ViewBinding(KegiatanFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing from source or has another view class.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KegiatanFragment target = this.target;
    // Rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the destroyed layout's views.
    target.mProgressBar = null;
    target.mSwipe = null;
    target.mRecyclerView = null;
    target.fab = null;
  }
}
