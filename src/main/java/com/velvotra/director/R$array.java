/*
 * Has an empty body; no constant here can be referenced by callers.
 */
package com.velvotra.director;

public final class R$array {
}
