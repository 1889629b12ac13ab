package solrato.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * 应用的 Glide 模块：由它生成 GlideApp、GlideRequests、GlideRequest、GlideOptions
 */
@GlideModule
public final class DoctorGlideModule extends AppGlideModule {
}
