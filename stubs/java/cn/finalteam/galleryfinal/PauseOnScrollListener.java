// Stand-in for GalleryFinal's PauseOnScrollListener (cn.finalteam.galleryfinal), which no registry
// serves. The app subclasses it to pause image loading while GalleryFinal's photo grid scrolls; the
// stand-in shows the platform's picker instead of a grid, so it never pauses anything.
package cn.finalteam.galleryfinal;

public abstract class PauseOnScrollListener {

    public PauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
    }
}
