/*
 * Defines no fields, leaving it without any resource IDs to supply.
 */
package com.velvotra.director;

public final class R$interpolator {
}
