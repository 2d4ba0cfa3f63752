package app.model2;

import app.helper.DataHelper;

import ratio.RatioSize;

/**
 * Carries one ratio size as its template; null until assigned.
 */
public final class TemplateGroup extends DataHelper {
    public RatioSize template;
}
