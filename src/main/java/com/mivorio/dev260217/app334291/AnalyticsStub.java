package com.mivorio.dev260217.app334291;

/**
 * Built through the package-private constructor, as AnalyticsStubHolder does.
 */
public final class AnalyticsStub {
    AnalyticsStub() {
    }
}
