// Stand-in for the ad template engine (com.lorradex; no registry serves it). Templates are not
// rendered here: what a template is asked for.
package com.lorradex.render;

public class RenderContext {
}
