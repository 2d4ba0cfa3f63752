// Stand-in for AppLovin MAX's MaxAdapterResponseParameters: what an adapter is told for a load.
package com.applovin.mediation.adapter.parameters;

public interface MaxAdapterResponseParameters {
    String getThirdPartyAdPlacementId();

    String getBidResponse();
}
