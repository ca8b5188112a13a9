/*
 * Pairs a resource id with the target that receives its drawable.
 */
package com.mivorio.dev260217.app334291;

final class LoadRequest {
    public int resourceId;
    public DrawableTarget target;
    final ImageLoader loader;

    LoadRequest(ImageLoader imageLoader) {
        this.loader = imageLoader;
    }
}
