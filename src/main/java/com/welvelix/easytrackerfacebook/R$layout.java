/*
 * Declares an empty public final class R$layout with no fields or methods.
 */
package com.welvelix.easytrackerfacebook;

public final class R$layout {
}
