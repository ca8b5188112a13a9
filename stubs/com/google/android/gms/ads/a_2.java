package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's ad listener (obfuscated name a_2), which no registry serves under
 * this name. The ad network is not rebuilt: nothing calls these but the project's own code.
 */
public abstract class a_2 {
    /** An ad was received. */
    public void a() {
    }

    /** The ad request failed with an error code. */
    public void a(int errorCode) {
    }
}
