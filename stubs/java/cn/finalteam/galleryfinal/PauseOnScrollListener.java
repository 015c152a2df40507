// Stand-in for GalleryFinal's PauseOnScrollListener (cn.finalteam.galleryfinal), which no registry
// serves. The app subclasses it to pause and resume its image loading while GalleryFinal's photo
// grid scrolls; the stand-in shows the platform's picker instead of a grid, so nothing calls them.
package cn.finalteam.galleryfinal;

public abstract class PauseOnScrollListener {

    public PauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
    }

    public abstract void resume();

    public abstract void pause();
}
