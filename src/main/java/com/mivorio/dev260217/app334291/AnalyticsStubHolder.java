/*
 * Holds one shared AnalyticsStub, created when this holder class first initializes.
 */
package com.mivorio.dev260217.app334291;

final class AnalyticsStubHolder {
    public static final AnalyticsStub INSTANCE = new AnalyticsStub();
}
