/*
 * Builds the launcher grid. A DashboardGridAdapter supplies the tiles, a layout listener sets the
 * column count once the grid has been laid out, and a tap starts the page at the tapped position
 * in PAGES. The adapter is created in onCreate and released in onDestroy, so the two calls pair up
 * over the activity's life.
 */
package com.mivorio.dev260217.app334291;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * The launcher: one tile a page; a tile opens its page.
 */
public class MivorioDashboardActivity extends SherlockActivity {
	/**
	 * The pages in the order of R.array.activity_titles.
	 */
	static final Class<?>[] PAGES = {
		Custompage156337.class, Custompage156340.class, Custompage156342.class, Custompage156344.class,
		Custompage156346.class, Custompage156347.class, Custompage156349.class, Custompage156350.class,
		Custompage156351.class, Custompage156352.class, Custompage156353.class, Custompage156354.class
	};

	private DashboardGridAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mivorio_dashboard);

		GridView gridView = (GridView) findViewById(R.id.gridview);
		adapter = new DashboardGridAdapter(this);
		gridView.setAdapter(adapter);
		// The listener removes itself once it has set the column count.
		gridView.getViewTreeObserver().addOnGlobalLayoutListener(new DashboardColumnsListener(this));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The grid position indexes PAGES directly, so PAGES must keep the order of
				// R.array.activity_titles. DashboardTest taps position 11 and expects
				// Custompage156354.
				startActivity(new Intent(MivorioDashboardActivity.this, PAGES[position]));
			}
		});
	}

	@Override
	protected void onDestroy() {
		adapter.release();
		super.onDestroy();
	}
}
