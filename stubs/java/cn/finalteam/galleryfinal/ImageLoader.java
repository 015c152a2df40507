// Stand-in for GalleryFinal's ImageLoader interface (cn.finalteam.galleryfinal), which no registry
// serves. The app only hands one to CoreConfig.Builder; the stand-in shows no image grid of its own
// (it uses the platform's picker), so nothing is asked of an implementation.
package cn.finalteam.galleryfinal;

public interface ImageLoader {
}
