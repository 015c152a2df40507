// Stand-in for GalleryFinal's CoreConfig (cn.finalteam.galleryfinal), which no registry serves.
// Holds the context GalleryFinal starts its picker screen from. The stand-in shows the platform's
// picker, so the image loader, theme, options and scroll listener the app passes are ignored.
package cn.finalteam.galleryfinal;

import android.content.Context;

public class CoreConfig {
    private final Context context;

    private CoreConfig(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            this.context = context;
        }

        public Builder setFunctionConfig(FunctionConfig config) {
            return this;
        }

        public Builder setPauseOnScrollListener(PauseOnScrollListener listener) {
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig(context);
        }
    }
}
