/*
 * Holds the text toolbar for font adapter events. FontDownloadCallback reads its fragment field.
 */
package app.textedit;

public final class FontPanelCallback implements FontAdapter.FontListener {
  public final EditTextToolBar fragment;

  public FontPanelCallback(EditTextToolBar fragment) {
    this.fragment = fragment;
  }
}
