/*
 * Contains no members, so it supplies no resource IDs.
 */
package com.velvotra.director;

public final class R$plurals {
}
