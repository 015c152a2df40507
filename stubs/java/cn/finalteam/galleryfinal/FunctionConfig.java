// Stand-in for GalleryFinal's FunctionConfig (cn.finalteam.galleryfinal), which no registry serves.
// The stand-in hands back the picked or taken photo as it is, with no editor, rotation or crop and
// no list of earlier picks, so the options the app sets are ignored.
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class FunctionConfig {

    private FunctionConfig() {
    }

    public static class Builder {

        public Builder setEnableEdit(boolean enable) {
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            return this;
        }

        public Builder setCropSquare(boolean square) {
            return this;
        }

        public Builder setEnableCamera(boolean enable) {
            return this;
        }

        public Builder setSelected(List<PhotoInfo> photos) {
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig();
        }
    }
}
