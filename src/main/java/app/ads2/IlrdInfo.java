/*
 * Immutable record of one ad impression's revenue data: mediation, source, record id, country,
 * network, unit and placement ids, ad type, currency, amount, precision, scene and an extra
 * string. The ten-argument constructor delegates to the full one with mediation "max", currency
 * "USD" and a null extra.
 */
package app.ads2;

import androidx.annotation.NonNull;

import com.velvotra.core.AdType;

public final class IlrdInfo {
    public final String mediation;
    public final String revenueFrom;
    public final String impRecordId;
    public final String countryCode;
    public final String networkName;
    public final String adUnitId;
    /**
     * Takes the constructors' adPlacement argument.
     */
    public final String thirdPartyAdPlacementId;
    public final AdType adType;
    public final String currency;
    /**
     * The amount is stored as given, in the unit named by currency.
     */
    public final double revenue;
    public final String revenuePrecision;
    public final String scene;
    public final String extra;

    public IlrdInfo(String revenueFrom, String impRecordId, String countryCode, String networkName, String adUnitId, String adPlacement, AdType adType, double revenue, String revenuePrecision, String scene) {
        this("max", revenueFrom, impRecordId, countryCode, networkName, adUnitId, adPlacement, adType, "USD", revenue, revenuePrecision, scene, (String) null);
    }

    public IlrdInfo(String mediation, String revenueFrom, String impRecordId, String countryCode, String networkName, String adUnitId, String adPlacement, AdType adType, String currency, double revenue, String revenuePrecision, String scene, String extra) {
        this.mediation = mediation;
        this.revenueFrom = revenueFrom;
        this.impRecordId = impRecordId;
        this.countryCode = countryCode;
        this.networkName = networkName;
        this.adUnitId = adUnitId;
        this.thirdPartyAdPlacementId = adPlacement;
        this.adType = adType;
        this.currency = currency;
        this.revenue = revenue;
        this.revenuePrecision = revenuePrecision;
        this.scene = scene;
        this.extra = extra;
    }

    @Override
    @NonNull
    public final String toString() {
        // toString calls adType.getName(), so a null adType makes it throw NullPointerException.
        // It prints userSegment as a fixed null and leaves extra out.
        return "ILRDInfo{mediation='" + this.mediation + '\'' + ", revenueFrom='" + this.revenueFrom + '\'' + ", impRecordId='" + this.impRecordId + '\'' + ", countryCode='" + this.countryCode + '\'' + ", networkName='" + this.networkName + '\'' + ", adUnitId='" + this.adUnitId + '\'' + ", thirdPartyAdPlacementId='" + this.thirdPartyAdPlacementId + '\'' + ", adType='" + this.adType.getName() + '\'' + ", userSegment='" + (String) null + '\'' + ", currency='" + this.currency + '\'' + ", revenue=" + this.revenue + ", revenuePrecision='" + this.revenuePrecision + '\'' + ", scene='" + this.scene + '\'' + '}';
    }
}
