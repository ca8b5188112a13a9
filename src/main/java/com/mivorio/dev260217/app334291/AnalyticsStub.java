package com.mivorio.dev260217.app334291;

/**
 * Built through the package-private byte constructor, as AnalyticsStubHolder does.
 */
public final class AnalyticsStub {
    private AnalyticsStub() {
    }

    AnalyticsStub(byte b) {
        this();
    }
}
