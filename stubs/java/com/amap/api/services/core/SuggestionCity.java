// Stand-in for the AMap services SDK's SuggestionCity (com.amap.api.services.core), which no
// registry serves: a city that has places matching a search that found none in the asked city.
// The app only counts them, so it holds nothing.
package com.amap.api.services.core;

public class SuggestionCity {
}
