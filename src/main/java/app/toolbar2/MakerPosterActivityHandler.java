package app.toolbar2;

/**
 * The poster maker's callback for its poster tool bar, handed to the tool bar's select listener
 * together with the maker itself.
 */
public interface MakerPosterActivityHandler {
}
