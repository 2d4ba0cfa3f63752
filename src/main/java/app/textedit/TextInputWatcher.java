/*
 * Mirrors typed text into the edited text item after every change. It shows the clear button only
 * while the field has text and stores the text on the toolbar as currentTextContent. It then
 * passes the text to the text item listener when one is set. The other two watcher callbacks are
 * ignored.
 */
package app.textedit;

import com.welvelix.photoeditor.main.ui.activity.TextStyleListener;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;

public final class TextInputWatcher implements TextWatcher {
  public final EditTextToolBar fragment;

  public TextInputWatcher(EditTextToolBar fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
  }

  @Override
  public final void onTextChanged( CharSequence charSequence, int start, int before, int count) {
  }

  @Override
  public final void afterTextChanged( Editable editable) {
    String text = editable.toString();
    if (text.isEmpty()) {
      this.fragment.cleanTextButton.setVisibility(View.GONE);
    } else {
      this.fragment.cleanTextButton.setVisibility(View.VISIBLE);
    }
    this.fragment.currentTextContent = text;
    if (this.fragment.textItemListener != null) {
      // An emptied field still reaches the listener as an empty string instead of being skipped.
      if (TextUtils.isEmpty(text)) {
        ((TextStyleListener) this.fragment.textItemListener).setTextContent(
                "");
      } else {
        ((TextStyleListener) this.fragment.textItemListener).setTextContent(
                text);
      }
    }
  }
}
