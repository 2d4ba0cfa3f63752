/*
 * Holds the text toolbar and a view for solid background color adapter events.
 */
package app.textedit;

import android.view.View;

public final class ViewClickCallback implements SolidBgColorAdapter.SolidBgColorListener {
  public final EditTextToolBar fragment;
  public final View view;

  public ViewClickCallback(EditTextToolBar fragment, View view) {
    this.fragment = fragment;
    this.view = view;
  }

}
