/*
 * Declares an empty public final class R$attr with no fields or methods.
 */
package com.welvelix.easytrackerfacebook;

public final class R$attr {
}
