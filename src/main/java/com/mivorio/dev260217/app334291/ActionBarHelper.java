package com.mivorio.dev260217.app334291;

import android.app.Activity;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * Action bar setup and the menu items every page shares (Share and Settings).
 */
final class ActionBarHelper {

	static int getActionBarMode(Activity activity) {
		return ActionBar.NAVIGATION_MODE_STANDARD;
	}

	static void setHomeAsUpEnabled(ActionBar actionBar, boolean enabled) {
		actionBar.setDisplayHomeAsUpEnabled(enabled);
	}

	static void applyActionBarMode(ActionBar actionBar, int mode) {
		actionBar.setNavigationMode(mode);
	}

	/**
	 * The pages call this from onStart without checking for a bar, so a missing one is skipped.
	 */
	static void updateActionBarMode(ActionBar actionBar, int mode) {
		if (actionBar != null) {
			applyActionBarMode(actionBar, mode);
		}
	}

	static void addCommonMenuItems(MenuInflater inflater, Menu menu) {
		inflater.inflate(R.menu.common_menu, menu);
	}

	/**
	 * Returns true for the items handled here; Share is handled by its action provider.
	 */
	static boolean handleMenuItem(Activity activity, MenuItem item) {
		if (item.getItemId() == R.id.menu_settings) {
			activity.startActivity(new Intent(activity, MivorioSettingsActivity.class));
			return true;
		}
		return false;
	}
}
