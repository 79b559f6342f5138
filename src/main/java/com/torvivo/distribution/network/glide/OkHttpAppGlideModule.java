/*
 * Extends Glide's AppGlideModule without overriding anything, so it adds no configuration of its
 * own.
 */
package com.torvivo.distribution.network.glide;

import com.bumptech.glide.module.AppGlideModule;

public class OkHttpAppGlideModule extends AppGlideModule {
}
