/*
 * Holds the text toolbar for watermark, text background type and text type adapter events.
 * TextTypeAdapter reads its fragment to forward selections.
 */
package app.textedit;

public final class TextPanelCallbacks implements WatermarkAdapter.WatermarkClickListener,
        TextBgTypeAdapter.TextBgTypeListener, TextTypeAdapter.TextTypeListener {
    public final EditTextToolBar fragment;

    public TextPanelCallbacks(EditTextToolBar fragment) {
        this.fragment = fragment;
    }

}
