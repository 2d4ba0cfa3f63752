/*
 * Double-checked lazy singleton that owns one mutable list of observers.
 */
package resource;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide list of resource observers. The home screen clears it and drops the instance when
 * it is destroyed, so the next getInstance starts empty.
 */
public final class ResourceObserverManager {
    /**
     * volatile makes a reset of this field to null visible to the unlocked first check in
     * getInstance, which then builds a new instance.
     */
    public static volatile ResourceObserverManager instance;

    /**
     * A plain ArrayList, so threads that share it must coordinate access themselves.
     */
    public List<ResourceObserver> observers = new ArrayList<>();

    public static ResourceObserverManager getInstance() {
        if (instance == null) {
            synchronized (ResourceObserverManager.class) {
                if (instance == null) {
                    instance = new ResourceObserverManager();
                }
            }
        }
        return instance;
    }
}
