/*
 * Callbacks for text choice, reset, toggling and indexed selection.
 */
package draft.callback;

public interface FrameCallback {
    
    void onTextChosen(String text);
    
    void onReset();
    
    void onToggled(boolean isOn);
    
    void onIndexSelected(int index, String text);
}
