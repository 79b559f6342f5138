package com.torvivo.distribution.base.network.glide;

import com.bumptech.glide.n.a;

/**
 * Declares nothing itself; all of its behavior is inherited from a.
 */
public class OkHttpAppGlideModule extends a {
}
