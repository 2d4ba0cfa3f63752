/*
 * Holds one volatile static slot that stays null until code elsewhere assigns it.
 */
package app.util;

public final class InstanceHolder {
    public static volatile InstanceHolder instance = null;
}
