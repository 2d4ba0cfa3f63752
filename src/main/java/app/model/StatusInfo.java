package app.model;

// "enabled" 开关标记
// "text" 开关注释

public final class StatusInfo {
    /**
     * Mutable public fields with no constructor, so they start as false and null.
     */
    public boolean enabled;
    public String text;
}
