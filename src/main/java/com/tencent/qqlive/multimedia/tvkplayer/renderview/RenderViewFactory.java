package com.tencent.qqlive.multimedia.tvkplayer.renderview;

import android.content.Context;

/**
 * Render view factory
 */
public class RenderViewFactory {
	/**
	 * Create the render view according to the configuration
	 * @param context
	 * Context
	 * @param bUseSurfaceRenderView
	 * Use surface to render or not
	 * @param bUseHwRenderView
	 * @param bDetachedSurfaceTextureEnabled
	 * @param bSupportRenderAccessibility
	 * @return
	 * Render view instance
	 */
	public static RenderView createRenderView(Context context, boolean bUseSurfaceRenderView, boolean bUseHwRenderView, boolean bDetachedSurfaceTextureEnabled, final boolean bSupportRenderAccessibility) {
		// The surface flag wins; when it is set, the hardware and detached surface texture flags
		// are ignored.
		if (bUseSurfaceRenderView)
			return new SurfaceRenderView(context, bSupportRenderAccessibility);
		else {
			return new TextureRenderView(context, bUseHwRenderView, bDetachedSurfaceTextureEnabled, bSupportRenderAccessibility);
		}
	}
}
