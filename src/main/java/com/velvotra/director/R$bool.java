/*
 * Empty final class; it contributes no IDs and no behaviour to lookups.
 */
package com.velvotra.director;

public final class R$bool {
}
