/*
 * Exercises the share menu and the activity history model behind it under Robolectric. setUp
 * clears cached models and registers activities A and B to accept plain-text sends, so that intent
 * resolves to those two. Tests cover listing and launching, the saved choice becoming default, an
 * intercepting check, sorting, trimming and a corrupt file.
 */
package com.mivorio.dev260217.app334291;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.database.DataSetObserver;
import android.os.Looper;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	/**
	 * Send targets registered in setUp; each one's label is its package name, which the menu test
	 * reads back as titles.
	 */
	private static final ComponentName A = new ComponentName("com.example.a", "com.example.a.Send");
	private static final ComponentName B = new ComponentName("com.example.b", "com.example.b.Send");
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		// Robolectric gives each test a new application but keeps statics: drop models built on
		// an earlier test's context (a page menu builds the share model).
		Field models = ActivityHistoryModel.class.getDeclaredField("sModels");
		// The field is private and static, so access must be opened before the map can be cleared.
		models.setAccessible(true);
		((Map<?, ?>) models.get(null)).clear();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		for (ComponentName c : Arrays.asList(A, B)) {
			shadowOf(activity.getPackageManager()).addActivityIfNotPresent(c).nonLocalizedLabel = c.getPackageName();
			// This filter is what makes A and B resolve for the plain-text send intent.
			IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
			filter.addDataType("text/plain");
			shadowOf(activity.getPackageManager()).addIntentFilterForActivity(c, filter);
		}
	}

	private static Intent shareIntent() {
		return new Intent(Intent.ACTION_SEND).setType("text/plain");
	}

	// Runs main looper tasks until the condition holds, while the history executor works.
	private static void await(BooleanSupplier condition) throws InterruptedException {
		// At most 250 rounds of 20 ms, about five seconds, idling the main looper each round so
		// posted callbacks run.
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	private static String name(ResolveInfo info) {
		return info.activityInfo.name;
	}

	@Test
	public void shareMenuListsAppsStartsPickAndRemembersIt() throws Exception {
		Custompage156344 page = Robolectric.buildActivity(Custompage156344.class).setup().get();
		android.view.MenuItem share = PageTest.menuOf(page).findItem(R.id.menu_share);
		android.view.SubMenu menu = share.getSubMenu();
		// Fills the submenu; the test expects one item per registered target, each with an icon.
		share.getActionProvider().onPrepareSubMenu(menu);
		assertEquals(2, menu.size());
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < 2; i++) {
			titles.add(menu.getItem(i).getTitle().toString());
			assertNotNull(menu.getItem(i).getIcon());
		}
		assertTrue(titles.containsAll(Arrays.asList("com.example.a", "com.example.b")));
		// Position 1 of this model is expected to match the menu's second item.
		ActivityHistoryModel model = ActivityHistoryModel.getInstance(page, "share_history.xml");
		String second = name(model.getActivity(1));

		menu.performIdentifierAction(menu.getItem(1).getItemId(), 0);
		Intent started = shadowOf(page).getNextStartedActivity();
		assertEquals(second, started.getComponent().getClassName());
		assertEquals(Intent.ACTION_SEND, started.getAction());
		assertEquals(page.getString(R.string.share_text), started.getStringExtra(Intent.EXTRA_TEXT));

		// Another name for the same file: a fresh model that reads what was persisted.
		ActivityHistoryModel reread = ActivityHistoryModel.getInstance(page, "share_history");
		reread.setIntent(shareIntent());
		assertEquals(2, reread.getActivityCount());
		// The persisted record is read in the background, so the default is awaited rather than
		// checked at once.
		await(() -> second.equals(name(reread.getDefaultActivity())));
	}

	@Test
	public void shareCheckThatInterceptsLeavesNoIntentAndNoHistory() {
		ShareActionProvider provider = new ShareActionProvider(activity);
		// A check returning true is expected to intercept any choice.
		provider.shareEnabledCheck = () -> true;
		ActivityHistoryModel model = ActivityHistoryModel.getInstance(activity, "share_history.xml");
		// Choosing position 1 gives no intent and adds no history record.
		assertNull(model.chooseActivity(1));
		assertTrue(model.historicalRecords.isEmpty());
	}

	@Test
	public void sortPutsMoreAndNewerHistoryFirstAndTrimKeepsNewest50() {
		List<ResolveInfo> infos = activity.getPackageManager().queryIntentActivities(shareIntent(), 0);
		List<ActivityRecord> records = new ArrayList<ActivityRecord>();
		for (ResolveInfo info : infos) {
			records.add(new ActivityRecord(null, info));
		}
		SortStrategy sorter = new DefaultSortStrategy(null);
		// One record of weight 1 each; B's is newer, so B sorts first.
		sorter.sort(records, Arrays.asList(new HistoricalRecord(A, 1, 1f), new HistoricalRecord(B, 2, 1f)));
		assertEquals(B.getClassName(), name(records.get(0).resolveInfo));
		// A now has two records against B's one, so A leads though B's record is newest.
		sorter.sort(records, Arrays.asList(new HistoricalRecord(A, 1, 1f), new HistoricalRecord(A, 2, 1f),
				new HistoricalRecord(B, 3, 1f)));
		assertEquals(A.getClassName(), name(records.get(0).resolveInfo));

		ActivityHistoryModel model = ActivityHistoryModel.getInstance(activity, "trim.xml");
		synchronized (model.lock) {
			// Records at times 0 to 52; trimming to 50 drops the three oldest, leaving time 3
			// first.
			for (int t = 0; t < 53; t++) {
				model.historicalRecords.add(new HistoricalRecord(A, t, 1f));
			}
			model.trimHistory();
			assertEquals(50, model.historicalRecords.size());
			assertEquals(3, model.historicalRecords.get(0).time);
		}
	}

	@Test
	public void recordSelectionMakesChoiceDefault() {
		ActivityHistoryModel model = ActivityHistoryModel.getInstance(activity, "select.xml");
		model.setIntent(shareIntent());
		// Captured before recording, so the check compares against what position 1 held when
		// chosen.
		ResolveInfo second = model.getActivity(1);
		model.recordSelection(1);
		assertEquals(second, model.getDefaultActivity());
	}

	@Test
	public void corruptHistoryFileReadsAsEmpty() throws Exception {
		try (OutputStream out = activity.openFileOutput("corrupt.xml", 0)) {
			// A history document cut off mid-attribute, so parsing it fails.
			out.write("<historical-records><historical-record activity=".getBytes("UTF-8"));
		}
		ActivityHistoryModel model = ActivityHistoryModel.getInstance(activity, "corrupt.xml");
		model.setIntent(shareIntent());
		boolean[] notified = new boolean[1];
		model.registerObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				notified[0] = true;
			}
		});
		// The failed read still ends in a change notification; waiting for it means the empty list
		// is checked after loading.
		await(() -> notified[0]);
		assertTrue(model.historicalRecords.isEmpty());
	}
}
