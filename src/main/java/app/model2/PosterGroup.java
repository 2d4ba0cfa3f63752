package app.model2;

import app.helper.DataHelper;

import postermodel.PosterItem;

/**
 * Carries one poster item; the field stays null until assigned.
 */
public final class PosterGroup extends DataHelper {
    public PosterItem posterItem;
}
