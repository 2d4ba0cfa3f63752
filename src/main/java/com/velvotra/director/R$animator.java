/*
 * Declares no fields, so it supplies no resource IDs at all.
 */
package com.velvotra.director;

public final class R$animator {
}
