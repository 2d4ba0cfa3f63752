/*
 * Nothing is declared here; no ID lookup can use it.
 */
package com.velvotra.director;

public final class R$raw {
}
