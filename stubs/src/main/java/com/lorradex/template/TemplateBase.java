// Stand-in for the ad template engine (com.lorradex; no registry serves it). Templates are not
// rendered here: the base of template providers; the base knows no template.
package com.lorradex.template;

import com.lorradex.render.RenderContext;

public abstract class TemplateBase {
    public String getTemplate(RenderContext renderContext, int templateType, int templateId) {
        return null;
    }
}
