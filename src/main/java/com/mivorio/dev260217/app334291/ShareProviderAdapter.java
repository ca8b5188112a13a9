/*
 * Connects a ShareActionProvider to VisibilityPolicy, so that activity choices are intercepted
 * only when its share check returns true.
 */
package com.mivorio.dev260217.app334291;

final class ShareProviderAdapter implements VisibilityPolicy {

	final ShareActionProvider provider;

	ShareProviderAdapter(ShareActionProvider provider) {
		this.provider = provider;
	}

	@Override
	public final boolean interceptChoice() {
		if (provider.shareEnabledCheck != null) {
			return provider.shareEnabledCheck.canShare();
		}
		// With no check set, no choice is intercepted.
		return false;
	}

}
