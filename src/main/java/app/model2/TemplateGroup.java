/*
 * Plain mutable holder of a single RatioSize reference, no behavior.
 */
package app.model2;


import ratio.RatioSize;

public final class TemplateGroup {
    public RatioSize template;
}
