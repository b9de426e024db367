// Stand-in for the ad template engine (com.lorradex; no registry serves it). Templates are not
// rendered here: the base of template providers.
package com.lorradex.base;

public abstract class TemplateBase {
}
