/*
 * Lists the supported app stores with integer codes; detectStore returns the first one in
 * declaration order whose code is 0, which is GOOGLE_PLAY.
 */
package com.mivorio.dev260217.app334291;

public enum AppStore {
    GOOGLE_PLAY(0),
    AMAZON_APP_STORE(1),
    SAMSUNG_APP_STORE(2);

    private final int code;

    AppStore(int code) {
        this.code = code;
    }

    public static AppStore detectStore() {
        if (GOOGLE_PLAY.code == 0) {
            return GOOGLE_PLAY;
        }
        if (AMAZON_APP_STORE.code == 0) {
            return AMAZON_APP_STORE;
        }
        if (SAMSUNG_APP_STORE.code == 0) {
            return SAMSUNG_APP_STORE;
        }
        return GOOGLE_PLAY;
    }
}
