/*
 * An empty final class, providing no IDs to any caller.
 */
package com.velvotra.director;

public final class R$menu {
}
