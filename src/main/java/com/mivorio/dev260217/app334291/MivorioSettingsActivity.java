package com.mivorio.dev260217.app334291;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockPreferenceActivity;

/**
 * The settings screen: the analytics preference that AnalyticsHelper sets up.
 */
public class MivorioSettingsActivity extends SherlockPreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsHelper.setupPreferences(this);
	}
}
