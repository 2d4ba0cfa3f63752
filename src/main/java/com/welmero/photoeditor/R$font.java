/*
 * Declares the final class R$font with no fields, methods or initializer.
 */
package com.welmero.photoeditor;

public final class R$font {
}
