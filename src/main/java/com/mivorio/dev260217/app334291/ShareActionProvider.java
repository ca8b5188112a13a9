package com.mivorio.dev260217.app334291;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;

/**
 * Built by the menu inflater for the Share item. Its sub menu lists the apps that take a plain
 * text share, most used first, and each pick is kept in share_history.xml.
 */
public class ShareActionProvider extends ActionProvider {

	/**
	 * Null unless a caller sets it; ShareProviderAdapter reads it.
	 */
	ShareEnabledCheck shareEnabledCheck;
	private final Context context;
	private final ActivityHistoryModel model;
	private final MenuItem.OnMenuItemClickListener itemClickListener = new ShareItemClickListener();

	public ShareActionProvider(Context context) {
		super(context);
		this.context = context;
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_text));
		model = ActivityHistoryModel.getInstance(context, "share_history.xml");
		model.setPolicy(new ShareProviderAdapter(this));
		model.setIntent(shareIntent);
	}

	@Override
	public View onCreateActionView() {
		return null;
	}

	@Override
	public boolean hasSubMenu() {
		return true;
	}

	@Override
	public void onPrepareSubMenu(SubMenu subMenu) {
		subMenu.clear();
		PackageManager packageManager = context.getPackageManager();
		int count = model.getActivityCount();
		// The item id is the activity's index in the model.
		for (int i = 0; i < count; i++) {
			ResolveInfo info = model.getActivity(i);
			subMenu.add(0, i, i, info.loadLabel(packageManager))
					.setIcon(info.loadIcon(packageManager))
					.setOnMenuItemClickListener(itemClickListener);
		}
	}

	private final class ShareItemClickListener implements MenuItem.OnMenuItemClickListener {
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			Intent intent = model.chooseActivity(item.getItemId());
			// Null when the policy intercepted the choice.
			if (intent != null) {
				context.startActivity(intent);
			}
			return true;
		}
	}

}
