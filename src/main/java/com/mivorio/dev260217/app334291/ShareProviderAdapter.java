package com.mivorio.dev260217.app334291;

final class ShareProviderAdapter implements VisibilityPolicy {

	final ShareActionProvider provider;

	private ShareProviderAdapter(ShareActionProvider provider) {
		this.provider = provider;
	}

	/**
	 * The byte is ignored and only routes to the private constructor.
	 */
	ShareProviderAdapter(ShareActionProvider provider, byte marker) {
		this(provider);
	}

	@Override
	public final boolean interceptChoice() {
		// Without a check, no choice is ever intercepted.
		if (provider.shareEnabledCheck != null) {
			return provider.shareEnabledCheck.canShare();
		}
		return false;
	}

}
