/*
 * Immutable pair of id and display name for one feedback category; it has no equals, so callers
 * match by id.
 */
package feedbackinfo;

/**
 * One kind of feedback the user can pick: the id it is selected and reported by, and the name
 * shown and sent in the subject.
 */
public final class FeedbackType {
    public final String id;
    public final String name;

    public FeedbackType(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
