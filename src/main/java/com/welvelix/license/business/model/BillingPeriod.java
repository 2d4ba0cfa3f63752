/*
 * Immutable period value holding an amount of a PeriodType unit, either built directly or parsed
 * from a number followed by a unit letter. PeriodType also gives a fixed day length for one unit.
 */
package com.welvelix.license.business.model;

import android.text.TextUtils;

public final class BillingPeriod {

    public final int amount;
    public final PeriodType periodType;

    public BillingPeriod(PeriodType periodType, int amount) {
        this.amount = amount;
        this.periodType = periodType;
    }

    /**
     * Takes everything but the last character as the amount and the lowercased last character as
     * the unit, so "3M" becomes MONTH with amount 3 and "1w" becomes WEEK with amount 1. Null,
     * empty or one-character input and an unknown unit letter return null. A non-numeric amount
     * such as "xd" makes Integer.parseInt throw NumberFormatException. LIFETIME is never produced
     * here.
     */
    public static BillingPeriod parse(String str) {
        if (!TextUtils.isEmpty(str)) {
            if (str.length() >= 2) {
                String lowerCaseStr = str.toLowerCase();
                String valueString = lowerCaseStr.substring(0, lowerCaseStr.length() - 1);
                int value;
                PeriodType periodType;
                if (lowerCaseStr.endsWith("d")) {
                    value = Integer.parseInt(valueString);
                    periodType = PeriodType.DAY;
                    return new BillingPeriod(periodType, value);
                } else if (lowerCaseStr.endsWith("w")) {
                    value = Integer.parseInt(valueString);
                    periodType = PeriodType.WEEK;
                    return new BillingPeriod(periodType, value);
                } else if (lowerCaseStr.endsWith("m")) {
                    value = Integer.parseInt(valueString);
                    periodType = PeriodType.MONTH;
                    return new BillingPeriod(periodType, value);
                } else if (lowerCaseStr.endsWith("y")) {
                    value = Integer.parseInt(valueString);
                    periodType = PeriodType.YEAR;
                    return new BillingPeriod(periodType, value);
                } else {
                    return null;
                }
            }
        }
        return null;
    }

    public enum PeriodType {
        DAY,
        WEEK,
        MONTH,
        YEAR,
        LIFETIME;

        /**
         * Fixed day counts for one unit: a month counts as 30 days, a year as 365, and DAY falls
         * through to the default of 1.
         */
        public int getDays() {
            switch (this) {
                case WEEK:
                    return 7;
                case MONTH:
                    return 30;
                case YEAR:
                    return 365;
                case LIFETIME:
                    return Integer.MAX_VALUE;
                default:
                    return 1;
            }
        }
    }
}
