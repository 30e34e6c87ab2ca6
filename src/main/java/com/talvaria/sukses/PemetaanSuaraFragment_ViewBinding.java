/*
 * Binds PemetaanSuaraFragment's six annotated views. The constructor finds each one by id in the
 * inflated layout and stores it in the fragment's field, and unbind nulls them again when the
 * fragment's onDestroyView calls it.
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

public class PemetaanSuaraFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind clears it so that a repeat call can be detected.
   */
  private PemetaanSuaraFragment target;

  /**
   * A missing id or a view of the wrong class throws at once, naming the field in the message.
   */
  @UiThread
  public PemetaanSuaraFragment_ViewBinding(PemetaanSuaraFragment target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.fabWarga = Utils.findRequiredViewAsType(source, R.id.fab_warga, "field 'fabWarga'", FloatingActionButton.class);
    target.fabTokoh = Utils.findRequiredViewAsType(source, R.id.fab_tokoh, "field 'fabTokoh'", FloatingActionButton.class);
    target.fabUlama = Utils.findRequiredViewAsType(source, R.id.fab_ulama, "field 'fabUlama'", FloatingActionButton.class);
  }

  /**
   * Throws IllegalStateException on a second call. After the first call, every bound field of the
   * fragment is null.
   */
  @Override
  @CallSuper
  public void unbind() {
    PemetaanSuaraFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mSwipe = null;
    target.mRecyclerView = null;
    target.fabWarga = null;
    target.fabTokoh = null;
    target.fabUlama = null;
  }
}
