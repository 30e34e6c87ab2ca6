/*
 * Connects the eleven view fields of RealCountAddFragment to views found by id in the inflated
 * layout, and sets them all back to null on unbind. Binding happens in the constructor, which the
 * fragment reaches through ButterKnife.bind in onCreateView. The fragment's onDestroyView calls
 * unbind. The fragment's callbacks test btnSimpan for null, and this nulling is what those tests
 * detect.
 */
package com.talvaria.sukses;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public class RealCountAddFragment_ViewBinding implements Unbinder {
  private RealCountAddFragment target;

  @UiThread
  public RealCountAddFragment_ViewBinding(RealCountAddFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with this id is missing or has a different type, so
    // a layout change without a matching field change fails at bind time.
    target.sp_kabupaten = Utils.findRequiredViewAsType(source, R.id.ssp_kabupaten, "field 'sp_kabupaten'", SearchableSpinner.class);
    target.sp_kecamatan = Utils.findRequiredViewAsType(source, R.id.ssp_kecamatan, "field 'sp_kecamatan'", SearchableSpinner.class);
    target.sp_desa = Utils.findRequiredViewAsType(source, R.id.ssp_desa, "field 'sp_desa'", SearchableSpinner.class);
    target.etNoTps = Utils.findRequiredViewAsType(source, R.id.et_no_tps, "field 'etNoTps'", TextInputEditText.class);
    target.btnPhoto = Utils.findRequiredViewAsType(source, R.id.btn_photo, "field 'btnPhoto'", Button.class);
    target.btnSimpan = Utils.findRequiredViewAsType(source, R.id.btn_simpan, "field 'btnSimpan'", Button.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.layParent = Utils.findRequiredViewAsType(source, R.id.lay_parent, "field 'layParent'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealCountAddFragment target = this.target;
    // A second unbind call throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, late network callbacks in the fragment see null views and return early.
    target.sp_kabupaten = null;
    target.sp_kecamatan = null;
    target.sp_desa = null;
    target.etNoTps = null;
    target.btnPhoto = null;
    target.btnSimpan = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.layParent = null;
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
