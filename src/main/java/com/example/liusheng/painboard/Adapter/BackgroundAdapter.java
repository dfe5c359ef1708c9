/*
 * Feeds a RecyclerView with background choices from a list of drawable ids, inflating one item
 * layout per entry and passing each tap, with its position and id, to the listener given at
 * construction. Position 0 gets no image and shows its "none" label. Every other position shows
 * its id as an image and hides that label.
 */
package com.example.liusheng.painboard.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aihuajingji.ahjj.R;

import java.util.List;

/**
 * 背景列表；第 0 项是“无背景”（一个 id，不是图片）
 */
public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.ViewHolder> {
	private Context context;
	private List<Integer> ids;
	private OnItemClickListener listener;

	public BackgroundAdapter(Context context, List<Integer> ids, OnItemClickListener listener) {
		this.context = context;
		this.ids = ids;
		this.listener = listener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.bg_select_item_layout, parent, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		final int id = ids.get(position);
		// setImageResource(0) clears the image, so whatever id sits at position 0 is never drawn.
		holder.image.setImageResource(position == 0 ? 0 : id);
		holder.none.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reports the position and id that were captured when this holder was last bound.
				listener.onItemClick(v, position, id);
			}
		});
	}

	@Override
	public int getItemCount() {
		return ids.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		ImageView image;
		TextView none;

		ViewHolder(View itemView) {
			super(itemView);
			image = itemView.findViewById(R.id.iv_bg);
			none = itemView.findViewById(R.id.tv_none);
		}
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position, int id);
	}
}
