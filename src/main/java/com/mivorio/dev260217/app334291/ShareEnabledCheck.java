/*
 * A single-method check whose result ShareProviderAdapter returns as its interception decision.
 */
package com.mivorio.dev260217.app334291;

public interface ShareEnabledCheck {
	boolean canShare();
}
