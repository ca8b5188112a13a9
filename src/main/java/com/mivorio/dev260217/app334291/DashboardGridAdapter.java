/*
 * Supplies the rows of a dashboard grid: titles and subtitles come from two string-array
 * resources, and thumbnails come through an ImageLoader keyed by row position. getView reuses
 * recycled rows through a DashboardViewHolder stored as the row's tag. It uses a cached drawable
 * when one exists; otherwise it queues a LoadRequest and makes sure the loader thread is running.
 * release frees the loader's arrays and any TypedArray once the adapter is done.
 */
package com.mivorio.dev260217.app334291;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public final class DashboardGridAdapter extends BaseAdapter {

	private final Context context;
	protected final LayoutInflater inflater;
	/**
	 * Read from R.color.secondary_color, or set to a fixed ARGB fallback when that resource or the
	 * Resources object is missing.
	 */
	private int defaultColor;

	protected int layoutRes;
	protected int titleId;
	protected int subtitleId;
	protected int thumbnailId;

	private TypedArray typedArray;

	private String[] titles;
	private String[] subtitles;
	private ImageLoader imageLoader = null;

	private Bitmap placeholderBitmap = null;

	public DashboardGridAdapter(Context context) {

		this.context = context;
		this.inflater = LayoutInflater.from(context);

		this.layoutRes = R.layout.mivorio_dashboard_buttongrid_row;
		this.thumbnailId = R.id.dashboard_thumbnail;
		this.titleId = R.id.dashboard_title;
		this.subtitleId = R.id.dashboard_subtitle;

		Resources resources = context.getResources();
		if (resources != null) {
			titles = resources.getStringArray(R.array.activity_titles);
			subtitles = resources.getStringArray(R.array.activity_subtitles);
			// getView reads this loader's cache, request queue and thread directly.
			imageLoader = new ImageLoader(new ImageCache(context), context);

			try {
				defaultColor = resources.getColor(R.color.secondary_color);
			} catch (Resources.NotFoundException e) {
				defaultColor = 0xff0084c1;
			}
		} else {
			defaultColor = 0xff0084c1;
		}
	}

	// Call when done with this object
	public void release() {
		if (typedArray != null) {
			typedArray.recycle();
		}
		if (imageLoader != null) {
			imageLoader.recycleArray();
		}
	}

	public void updateResources(Context context) {
		if (context != null && imageLoader != null) {
			final Resources resources = context.getResources();
			if (resources != null) {
				imageLoader.updateResources(resources);
			}
		}
	}

	@Override
	public int getCount() {
		// Subtitles are indexed by the same position, so that array must be at least as long as
		// titles.
		return titles.length;
	}

	@Override
	public Object getItem(final int position) {
		return null;
	}

	@Override
	public long getItemId(final int position) {
		// The id is the position, which stays stable because the arrays never change after
		// construction.
		return position;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflate a new view based on the layout res
			convertView = inflater.inflate(layoutRes, parent, false);
			if (convertView != null) {
				// Set up a view holder for this view and set as "tag"
				DashboardViewHolder viewHolder = new DashboardViewHolder();
				viewHolder.titleView = (TextView) convertView.findViewById(titleId);
				viewHolder.subtitleView = (TextView) convertView.findViewById(subtitleId);

				viewHolder.thumbnailView = (ImageView) convertView.findViewById(thumbnailId);

				convertView.setTag(viewHolder);
			}
		}

		if (convertView != null) {
			DashboardViewHolder viewHolder = (DashboardViewHolder) convertView.getTag();
			if (viewHolder != null) {
				if (viewHolder.thumbnailView != null) {
					// Load icon
					ImageViewTarget target = new ImageViewTarget(viewHolder.thumbnailView, position);

					// Since this view gets re-used, store the position
					// in its tag
					viewHolder.thumbnailView.setTag(Integer.valueOf(position));

					// Now set the image, taking it from the cache if present
					Drawable drawable = null;
					// Cache entries are keyed by row position, the same key placed in
					// request.resourceId.
					if (imageLoader.cache.containsDrawable(position)) {
						drawable = imageLoader.cache.getDrawable(position);
					}
					if (drawable == null) {
						// Queue an asynchronous load and make sure the worker thread runs
						LoadRequest request = new LoadRequest(imageLoader);
						request.resourceId = position;
						request.target = target;
						imageLoader.requests.add(request);
						// A Java Thread cannot be started twice, so a finished thread is replaced
						// by a new one wrapping the same runner; a thread that is already running
						// is left alone.
						if (imageLoader.thread.getState() == Thread.State.NEW) {
							imageLoader.thread.start();
						} else if (imageLoader.thread.getState() == Thread.State.TERMINATED) {
							imageLoader.thread = new Thread(imageLoader.runner);
							imageLoader.thread.start();
						}
					}
					if (drawable != null) {
						viewHolder.thumbnailView.setImageDrawable(drawable);
						// Clear tag to flag that this image has been set
						viewHolder.thumbnailView.setTag(null);
					} else {
						// Clears the recycled row's old thumbnail while the load is pending.
						viewHolder.thumbnailView.setImageBitmap(null);
					}
				}

				if (viewHolder.subtitleView != null) {
					final String subtitle = subtitles[position];
					viewHolder.subtitleView.setText(subtitle);
					// An empty subtitle is set to GONE, so it takes no space in the row.
					if (subtitle.equals("")) {
						viewHolder.subtitleView.setVisibility(View.GONE);
					} else {
						viewHolder.subtitleView.setVisibility(View.VISIBLE);
					}
				}

				if (viewHolder.titleView != null) {
					viewHolder.titleView.setText(titles[position]);
				}
			}
		}

		return convertView;
	}

}
