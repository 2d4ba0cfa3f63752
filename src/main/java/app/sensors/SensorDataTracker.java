/*
 * Only a volatile static instance slot; the class keeps no other state.
 */
package app.sensors;

/**
 * The sensor-data analytics channel, created once when the remote config is ready.
 */
public final class SensorDataTracker {
    public static volatile SensorDataTracker instance;
}
