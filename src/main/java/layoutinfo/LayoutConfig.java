/*
 * Plain holder with one public field; ratioSize is null until something sets it.
 */
package layoutinfo;

import ratio.RatioSize;

/**
 * Layout settings of an edit restored from a draft: the canvas ratio.
 */
public final class LayoutConfig {
    public RatioSize ratioSize;
}
