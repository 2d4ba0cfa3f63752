/*
 * Single callback that receives a Bundle holding earlier saved state.
 */
package app.state;

import android.os.Bundle;

/**
 * Takes back a state saved in a bundle.
 */
public interface StateRestorer {
    void restoreState(Bundle bundle);
}
