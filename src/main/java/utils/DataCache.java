/*
 * Keeps one map of objects under string keys. The map is reached through a static instance field
 * that stays null until a user creates it.
 */
package utils;

import java.util.HashMap;

/**
 * Objects handed from one screen to the next under a key, where an Intent can't carry them.
 * Created lazily by its users.
 */
public final class DataCache {
    public static volatile DataCache instance;

    public final HashMap<String, Object> data = new HashMap<>();
}
