/*
 * Its body is empty; callers find no constants to reference here.
 */
package com.velvotra.director;

public final class R$integer {
}
