// Stand-in for the AMap services SDK's SuggestionCity (com.amap.api.services.core), which no
// registry serves: a city that has places matching a search that found none in the asked city.
package com.amap.api.services.core;

public class SuggestionCity {
    private final String cityName;

    public SuggestionCity(String cityName) {
        this.cityName = cityName;
    }
}
