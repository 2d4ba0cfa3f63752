package resource;

/**
 * An observer kept by ResourceObserverManager.
 */
public interface ResourceObserver {
}
