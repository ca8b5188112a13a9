/*
 * Two static integers shared within the package; both start at zero.
 */
package com.mivorio.dev260217.app334291;

public final class SettingsValues {
    static int valueA;
    static int valueB;
}
