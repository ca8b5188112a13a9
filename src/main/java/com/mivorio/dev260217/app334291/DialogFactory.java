package com.mivorio.dev260217.app334291;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Builds the rate prompt, dialog 0 of the pages. Rate opens the app's page in the store that
 * AppStore.detectStore() names; Later only dismisses.
 */
final class DialogFactory {

	static Dialog create(final Activity activity) {
		return new AlertDialog.Builder(activity)
				.setTitle(R.string.rate_title)
				.setMessage(R.string.rate_message)
				.setPositiveButton(R.string.rate_button, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String link = storeLink(AppStore.detectStore(), activity.getPackageName());
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
					}
				})
				.setNegativeButton(R.string.rate_later_button, null)
				.create();
	}

	/**
	 * The built dialog shows again as it is, so there is nothing to refresh.
	 */
	static void prepare(Dialog dialog) {
	}

	static String storeLink(AppStore store, String packageName) {
		switch (store) {
		case AMAZON_APP_STORE:
			return "amzn://apps/android?p=" + packageName;
		case SAMSUNG_APP_STORE:
			return "samsungapps://ProductDetail/" + packageName;
		default:
			return "market://details?id=" + packageName;
		}
	}
}
