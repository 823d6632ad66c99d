/*
 * Binds a list of image path strings to grid cells and loads each path into the cell's ImageView
 * through GlideImages. Taps are reported back as the tapped path. The adapter itself is the click
 * listener of every cell: binding stores the path as the image's tag, and onClick reads that tag
 * back, so the tag is the only link from a view to its data.
 */
package com.norbeno.frameworklib.widget.nineimg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.IdRes;
import app.resource.LayoutRes;
import app.util.ClickUtils;
import app.util.SoundPlayer;

import com.norbeno.frameworklib.utils.glide.GlideImages;

import java.util.ArrayList;
import java.util.List;

public class NineImageAdapter extends RecyclerView.Adapter<NineImageAdapter.ImageViewHolder> implements View.OnClickListener {
  /**
   * This is the live backing list, and getData hands out this same instance, so edits made outside
   * change what is shown.
   */
  private ArrayList<String> data = new ArrayList<>();
  private OnItemClickListener listener;
  private Context context;

  public NineImageAdapter(Context context) {
    this.context = context;
  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void onBindViewHolder(final ImageViewHolder holder, int position) {
    String path = this.data.get(position);
    GlideImages.loadImage(context, holder.imageView, path);
    // onClick depends on this tag to know which path was tapped; a recycled holder gets its tag
    // overwritten on each bind.
    holder.imageView.setTag(path);
  }

  /**
   * Appends without notifying, so the caller must call notifyDataSetChanged afterwards; null input
   * is ignored.
   */
  public void addData(List<String> data) {
    if (data != null) {
      this.data.addAll(data);
    }
  }

  @Override
  public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.view_nine_img_item, parent, false);
    ImageViewHolder holder = new ImageViewHolder(view);
    holder.imageView.setOnClickListener(this);
    return holder;
  }

  /**
   * Null leaves the current list as it is rather than clearing it; like addData, this does not
   * notify.
   */
  public void setData(List<String> data) {
    if (data != null) {
      this.data.clear();
      this.data.addAll(data);
    }
  }

  public List<String> getData() {
    return this.data;
  }

  @Override
  public void onClick(View v) {
    // Taps that ClickUtils.isFastClick rejects are dropped before any sound or callback; with no
    // listener set, no sound plays either.
    if (!ClickUtils.isFastClick()) {
      if (listener != null) {
        SoundPlayer.getInstance().playClick();
        Object tag = v.getTag();
        if (tag instanceof String) {
          listener.onItemClick(tag.toString());
        }
      }
    }
  }

  public interface OnItemClickListener {
    void onItemClick(String path);
  }

  protected class ImageViewHolder extends RecyclerView.ViewHolder {
    private ImageView imageView;

    public ImageViewHolder(View itemView) {
      super(itemView);
      imageView = itemView.findViewById(IdRes.iv_nine_img);
    }

  }
}
