/*
 * Data binding mapper that turns a view and a layout id into a binding object; the search screen
 * is the only layout it handles. It returns the library's base adapter mapper as a dependency, so
 * that mapper's bindings can also be found. A lookup first maps the layout id to a small local id,
 * then uses the view's root tag to confirm which layout was inflated.
 */
package com.renvodor.mvmaster;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.SearchActivityBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps R.layout ids to local ids. SparseIntArray returns 0 for a missing key, and both lookups
   * treat 0 as a layout they do not handle.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.activity_search, 1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root of a bound layout carries a tag that names it; a view without one was not
      // inflated from a binding layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only this exact tag is accepted; any other tag throws instead of building a binding
          // over the wrong view tree.
          if ("layout/activity_search_0".equals(tag)) {
            return new SearchActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Layouts with several root views come through here; the switch above has no case for them, so
    // after the tag check the result is null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  // The root tag of activity_search names its layout.
  @Override
  public int getLayoutId(String tag) {
    return "layout/activity_search_0".equals(tag) ? R.layout.activity_search : 0;
  }

  // The only binding id is 0, which data binding names _all; the layout declares no variables.
  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }
}
