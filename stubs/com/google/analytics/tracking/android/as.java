package com.google.analytics.tracking.android;

/**
 * Stand-in for Google Analytics v2's app opt-out callback (obfuscated name as).
 */
public interface as {
    void a(boolean optOut);
}
