package com.norvavio.excellentclass;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Makes Glide generate GlideApp for this package.
 */
@GlideModule
public final class ExcellentGlideModule extends AppGlideModule {
}
