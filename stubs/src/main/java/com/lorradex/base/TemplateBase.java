// Stand-in for the ad template engine (com.lorradex; no registry serves it). Templates are not
// rendered here: the base of template providers.
package com.lorradex.base;

import com.lorradex.render.RenderContext;

public abstract class TemplateBase {
    /** The template text for this id, type and render context. */
    public abstract String getTemplate(RenderContext renderContext, int templateType, int templateId);
}
