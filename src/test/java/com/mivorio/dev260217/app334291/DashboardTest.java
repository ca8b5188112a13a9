/*
 * Robolectric tests of the launcher. They build MivorioDashboardActivity and check the twelve
 * tiles with their titles, subtitles and icons, and that a tap opens a page. They also check the
 * column count at two screen widths, and that ImageViewTarget refuses to set an icon on a view
 * whose tag names another position.
 */
package com.mivorio.dev260217.app334291;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a person does: the launcher activity. Also the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

	private static MivorioDashboardActivity launch() {
		return Robolectric.buildActivity(MivorioDashboardActivity.class).setup().get();
	}

	@Test
	public void dashboardShowsTilesWithIconsAndOpensPages() throws Exception {
		MivorioDashboardActivity activity = launch();
		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		String[] titles = activity.getResources().getStringArray(R.array.activity_titles);
		assertEquals(12, grid.getAdapter().getCount());

		// Tile 11 is the last one; its subtitle is hidden, while tile 0 shows its subtitle.
		View tile = grid.getAdapter().getView(11, null, grid);
		assertEquals(titles[11], ((TextView) tile.findViewById(R.id.dashboard_title)).getText().toString());
		assertEquals(View.GONE, tile.findViewById(R.id.dashboard_subtitle).getVisibility());
		assertEquals(View.VISIBLE, grid.getAdapter().getView(0, null, grid)
				.findViewById(R.id.dashboard_subtitle).getVisibility());

		// The icon is read on the worker thread and set on the main looper, also after a
		// collection has cleared the loader's weakly held icons array.
		ImageView icon = (ImageView) tile.findViewById(R.id.dashboard_thumbnail);
		System.gc();
		// Polls every 10 ms, at most 500 times (about five seconds), until the tile's tag reads
		// null. Each pass idles the main looper so that the posted onDrawableLoaded can run.
		for (int i = 0; i < 500 && icon.getTag() != null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(((BitmapDrawable) icon.getDrawable()).getBitmap());

		grid.performItemClick(tile, 11, 11);
		assertEquals(Custompage156354.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void gridHasThreeColumnsOnlyAbove1000Pixels() {
		RuntimeEnvironment.setQualifiers("w1000dp-h800dp-mdpi");
		// At mdpi, 1000 dp is 1000 pixels, which still gives two columns; one pixel more gives
		// three.
		assertEquals(2, ((GridView) launch().findViewById(R.id.gridview)).getNumColumns());
		RuntimeEnvironment.setQualifiers("w1001dp-h800dp-mdpi");
		assertEquals(3, ((GridView) launch().findViewById(R.id.gridview)).getNumColumns());
	}

	@Test
	public void iconForARecycledViewIsNotSet() {
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		// The tag names the position the view now shows. A target made for position 1 leaves the
		// view empty, while one made for position 3 sets the drawable.
		view.setTag(Integer.valueOf(3));
		new ImageViewTarget(view, 1).onDrawableLoaded(new ColorDrawable(0xff00ff00));
		assertNull(view.getDrawable());
		new ImageViewTarget(view, 3).onDrawableLoaded(new ColorDrawable(0xff00ff00));
		assertNotNull(view.getDrawable());
	}
}
