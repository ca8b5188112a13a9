package com.mivorio.dev260217.app334291;

/**
 * This class is a no-op.
 */
public final class Placeholder {
}
