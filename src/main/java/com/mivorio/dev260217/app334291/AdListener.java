package com.mivorio.dev260217.app334291;

/**
 * Listener handed to AdViewProvider.show; nothing calls it back.
 */
public interface AdListener {
}
