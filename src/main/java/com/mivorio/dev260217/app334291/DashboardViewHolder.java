/*
 * Caches a grid row's child views as its tag, so reused rows skip lookups.
 */
package com.mivorio.dev260217.app334291;

import android.widget.ImageView;
import android.widget.TextView;

final class DashboardViewHolder {

	TextView titleView = null;
	TextView subtitleView = null;
	ImageView thumbnailView = null;
	int position = 0;

}
