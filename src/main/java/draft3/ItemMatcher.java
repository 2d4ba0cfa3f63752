/*
 * Tests an object against one stored string, using a mode fixed at construction. Mode 0 compares a
 * File's name exactly, mode 1 compares a String ignoring case, and any other mode compares a
 * BackgroundItemGroup's guid ignoring case. An object of another type throws ClassCastException.
 */
package draft3;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundItemGroup;

import java.util.function.Predicate;

import java.io.File;

/**
 * 按模式将对象与给定字符串比对
 */
public final class ItemMatcher implements Predicate {

  public final int matchMode;
  public final String matchValue;

  public ItemMatcher(String value, int matchMode) {
    this.matchMode = matchMode;
    this.matchValue = value;
  }

  @Override
  public boolean test(Object object) {

    switch (matchMode) {

      case 0:
        return ((File) object).getName().equals(matchValue);

      case 1:
        return ((String) object).equalsIgnoreCase(matchValue);

      default:
        return ((BackgroundItemGroup) object).getGuid().equalsIgnoreCase(matchValue);

    }

  }

}
