/*
 * Declares an empty public final class R$dimen with no fields or methods.
 */
package com.welvelix.easytrackerfacebook;

public final class R$dimen {
}
