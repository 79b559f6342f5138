package com.torvivo.distribution.base.network.glide;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Declares nothing itself; all of its behavior is inherited from AppGlideModule.
 */
public class OkHttpAppGlideModule extends AppGlideModule {
}
