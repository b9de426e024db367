package live.voip.view.glsl;

import live.gles.DYGL2DFilter;

/**
 * Draws the converted remote video texture onto the bound surface with the caller's vertex and
 * texture coordinates.
 */
public class DYGLRemoteVideoFilter extends DYGL2DFilter {
}
