/*
 * A holder with no members of its own, only the nested enum.
 */
package com.welvelix.license.business.model;

public final class IabItemInfos {

    /**
     * The Play product type of an IAB item.
     */
    public enum IabProductItemType {
        INAPP,
        SUBS
    }
}
