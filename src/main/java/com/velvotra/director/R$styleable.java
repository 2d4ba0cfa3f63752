/*
 * Empty body: it declares neither ints nor arrays for callers.
 */
package com.velvotra.director;

public final class R$styleable {
}
