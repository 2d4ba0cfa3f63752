/*
 * Declares an empty public final class R$integer with no fields or methods.
 */
package com.welvelix.easytrackerfacebook;

public final class R$integer {
}
