/*
 * Compound view that inflates a layout holding a RecyclerView and shows image paths in a grid
 * through NineImageAdapter, forwarding taps to its own OnImageClickListener. The adapter, grid
 * layout manager and spacing decoration are built lazily on the first non-empty setData and kept
 * afterwards, so the column count is fixed from then on.
 */
package com.norbeno.frameworklib.widget.nineimg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resource.IdRes;
import app.resource.LayoutRes;

import com.norbeno.frameworklib.widget.SpaceItemDecoration;

import java.util.List;

/**
 * <p>公共九宫格图片
 *
 */
public class NineImageView extends LinearLayout {
  private NineImageAdapter adapter;
  private RecyclerView recyclerView;
  private OnImageClickListener listener;
  /**
   * When true the grid always has 3 columns; when false, fewer than 3 items shrink it, e.g. 2
   * paths give 2 columns. The value is read only when the adapter is first built, so setFixSize
   * must come before the first non-empty setData.
   */
  private boolean fixSize = true;

  public NineImageView(Context context) {
    this(context, null);
  }

  public NineImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    View.inflate(getContext(), LayoutRes.view_nine_img, this);
    recyclerView = findViewById(IdRes.iv_nine_recycle_view);
  }

  private void refreshData(List<String> data, boolean ifAdd) {
    // Setup runs once; null or empty data before that builds nothing, and the whole call does
    // nothing.
    if (adapter == null && data != null && data.size() > 0) {
      adapter = new NineImageAdapter(getContext());
      int columns =3;
      if(!fixSize&&data.size()<columns){
        columns=data.size();
      }
      GridLayoutManager manager = new GridLayoutManager(getContext(), columns);
      recyclerView.setLayoutManager(manager);
      SpaceItemDecoration decoration = new SpaceItemDecoration(30, 30, columns);
      recyclerView.addItemDecoration(decoration);
      recyclerView.setAdapter(adapter);
      // The listener field is read at tap time, so setListener works whether it is called before
      // or after data is set.
      adapter.setOnItemClickListener(new NineImageAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(String path) {
          if (listener != null) {
            listener.onImageClick(path);
          }
        }
      });
    }
    // Once the adapter exists, null data keeps the old list, because the adapter ignores null, and
    // only triggers a redraw.
    if (adapter != null) {
      if (ifAdd) {
        adapter.addData(data);
      } else {
        adapter.setData(data);
      }
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * 获取数量
   */
  public int getCount() {
    if (adapter == null) {
      return 0;
    }
    return adapter.getItemCount();
  }

  /**
   * 获取图片
   */
  public List<String> getData() {
    if (adapter != null) {
      return adapter.getData();
    }
    // Returns null, not an empty list, until data has been set at least once.
    return null;
  }

  public void setData(List<String> data) {
    refreshData(data, false);
  }

  public void setFixSize(boolean fixSize) {
    this.fixSize = fixSize;
  }

  public void setListener(OnImageClickListener listener) {
    this.listener = listener;
  }


  public interface OnImageClickListener {
    void onImageClick(String path);
  }
}
