/*
 * Declares nothing, so no ID can be read from this class.
 */
package com.velvotra.director;

public final class R$font {
}
