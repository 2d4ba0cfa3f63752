/*
 * Declares the scan and clean calls the similar-photo screen makes. The photos to clean are passed
 * as HashJob items.
 */
package contract;

import app.model.HashJob;

import java.util.Set;

import mvp.Presenter;

/**
 * The similar-photo cleaner's presenter: scans for similar photos and cleans the chosen ones.
 */
public interface PhotoMainPresenter extends Presenter {
    void loadData();

    void cleanPhotos(Set<HashJob> photos);
}
