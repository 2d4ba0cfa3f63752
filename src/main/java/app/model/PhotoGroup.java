/*
 * Holds the photos the scan judged alike plus the subset chosen for removal; selected holds the
 * same HashJob objects as photos, and since HashJob keeps identity equality, membership means the
 * very same object. Sorting compares getDate results, which walks both photo lists on every
 * comparison.
 */
package app.model;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * A group of similar photos found by the scan, newest first, with the photos picked for removal.
 * Groups order by their newest photo.
 */
public final class PhotoGroup implements Comparable<PhotoGroup> {
    public final String id;
    public final List<HashJob> photos = new ArrayList<>();
    public final HashSet<HashJob> selected = new HashSet<>();

    public PhotoGroup(String id) {
        this.id = id;
    }

    /**
     * Copies the groups and their lists; the photos themselves are shared.
     */
    public static ArrayList<PhotoGroup> copyList(List<PhotoGroup> groups) {
        ArrayList<PhotoGroup> copies = new ArrayList<>();
        for (PhotoGroup group : groups) {
            PhotoGroup copy = new PhotoGroup(group.id);
            copy.photos.addAll(group.photos);
            copy.selected.addAll(group.selected);
            copies.add(copy);
        }
        return copies;
    }

    /**
     * The sharpest photo (highest variance); the first one on a tie, null for an empty group.
     */
    public final HashJob getBestPhoto() {
        HashJob best = null;
        for (HashJob photo : photos) {
            // Strict greater-than keeps the earlier photo on equal variance: variances 5, 9, 9
            // pick the second photo, not the third.
            if (best == null || photo.variance > best.variance) {
                best = photo;
            }
        }
        return best;
    }

    /**
     * Time of the newest photo, 0 for an empty group.
     */
    public final long getDate() {
        long date = 0;
        for (HashJob photo : photos) {
            date = Math.max(date, photo.lastModified);
        }
        return date;
    }

    @Override
    public final int compareTo(PhotoGroup other) {
        // Ascending by newest time, so sorting with this puts the group whose newest photo is
        // oldest first.
        return Long.compare(getDate(), other.getDate());
    }
}
