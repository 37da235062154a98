package com.draronor.bikiniphotosuit.vq1.exitdailog;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerUtil{

  public static boolean isRecyclerView(View view) {
    return (view instanceof RecyclerView);
  }

  /**
   * Precondition: view is a RecyclerView with an adapter. Otherwise the cast or getItemCount
   * throws.
   */
  public static boolean canRecyclerViewScroll(View view) {
    RecyclerView recyclerView = (RecyclerView)view;
    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    int totalItemCount = recyclerView.getAdapter().getItemCount();

    // Check if last item is visible
    int lastVisibleItemPosition;
    // GridLayoutManager extends LinearLayoutManager, so this first branch also handles grids.
    if(layoutManager instanceof LinearLayoutManager) {
      lastVisibleItemPosition = ((LinearLayoutManager)layoutManager).findLastVisibleItemPosition();
    } else if(layoutManager instanceof GridLayoutManager) {
      lastVisibleItemPosition = ((GridLayoutManager)layoutManager).findLastVisibleItemPosition();
    } else {
      throw new MaterialDialog.NotImplementedException("Material Dialogs currently only supports LinearLayoutManager and GridLayoutManager. " +
              "Please report any new layout managers.");
    }
    // If there are no visible items in the RecyclerView, we can't scroll.
    if( lastVisibleItemPosition == RecyclerView.NO_POSITION) {
      return false;
    }

    // Even at the last item, the view can still scroll when that child's bottom lies below the
    // padded content bottom.
    boolean atLastItem = lastVisibleItemPosition == totalItemCount - 1;
    // If we're at the last item, check if it extends beyond the visible area
    return !atLastItem
            || recyclerView.getChildAt(recyclerView.getChildCount() - 1).getBottom() > (recyclerView.getHeight() - recyclerView.getPaddingBottom());
  }
}
