/*
 * Two plain constants that carry no stored code or field.
 */
package com.welvelix.license.business.model;

/**
 * How a purchase was paid: a Play in-app product or a Play subscription.
 */
public enum PaymentMethod {
    PlayInapp,
    PlaySubs
}
