/*
 * Carries a reference to its SplicingContainer so MyScrollView can reach the container's selection
 * listener during scrolling.
 */
package com.welvelix.photoeditor.splicing;

public final class ContainerScrollListener implements MyScrollView.OnScrollListener {
    public final SplicingContainer container;

    public ContainerScrollListener(SplicingContainer container) {
        this.container = container;
    }
}
