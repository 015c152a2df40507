// Stand-in for the AMap services SDK's InputtipsQuery (com.amap.api.services.help), which no
// registry serves: the typed text and the city whose places are suggested first.
package com.amap.api.services.help;

public class InputtipsQuery {
    final String keyword;
    final String city;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }
}
