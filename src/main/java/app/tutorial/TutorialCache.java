/*
 * Holds tutorial items in a shared instance reached through a volatile static field.
 */
package app.tutorial;

import java.util.List;

import model.TutorialItem;

public final class TutorialCache {

    public static volatile TutorialCache instance;

    public List<TutorialItem> tutorialItems;
}
