package app.model2;

import app.helper.DataHelper;

import model.PosterItem;

/**
 * Carries one poster item; the field stays null until assigned.
 */
public final class PosterGroup extends DataHelper {
    public PosterItem posterItem;
}
