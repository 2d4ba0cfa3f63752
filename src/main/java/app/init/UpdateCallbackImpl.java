/*
 * An update callback with no members of its own, handed to the update controller when the app is
 * created.
 */
package app.init;

import com.welvelix.common.appupdate.UpdateController;

public final class UpdateCallbackImpl implements UpdateController.UpdateCallback {
}
