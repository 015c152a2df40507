// Stand-in for the AMap services SDK's Tip (com.amap.api.services.help), which no registry serves:
// one input suggestion.
package com.amap.api.services.help;

public class Tip {
    private final String name;

    Tip(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
