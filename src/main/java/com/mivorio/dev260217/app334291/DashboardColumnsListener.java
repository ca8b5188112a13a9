/*
 * Sets the dashboard grid's column count once, from its measured width, after the first layout
 * pass that finds the grid.
 */
package com.mivorio.dev260217.app334291;

import android.view.ViewTreeObserver;
import android.widget.GridView;

final class DashboardColumnsListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MivorioDashboardActivity activity;

    DashboardColumnsListener(MivorioDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        GridView gridView = (GridView) this.activity.findViewById(R.id.gridview);
        if (gridView != null) {
            // The listener removes itself first so it runs only once. If the grid is missing, the
            // listener stays registered and retries on the next layout.
            gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            // Width is in pixels: 1080 gives 3 columns, while exactly 1000 or 720 gives 2.
            if (gridView.getWidth() > 1000) {
                gridView.setNumColumns(3);
            } else {
                gridView.setNumColumns(2);
            }
        }
    }
}
