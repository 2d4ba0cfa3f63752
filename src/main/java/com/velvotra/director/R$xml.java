/*
 * Declares no constants, so it adds no resource IDs.
 */
package com.velvotra.director;

public final class R$xml {
}
