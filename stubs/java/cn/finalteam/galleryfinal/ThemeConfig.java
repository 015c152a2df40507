// Stand-in for GalleryFinal's ThemeConfig (cn.finalteam.galleryfinal), which no registry serves.
// The stand-in uses the platform's own picker and camera screens, so a theme holds nothing.
package cn.finalteam.galleryfinal;

public class ThemeConfig {
    public static final ThemeConfig DEFAULT = new ThemeConfig();

    private ThemeConfig() {
    }
}
