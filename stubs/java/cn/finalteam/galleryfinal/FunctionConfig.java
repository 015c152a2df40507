// Stand-in for GalleryFinal's FunctionConfig (cn.finalteam.galleryfinal), which no registry serves.
// Keeps the options the app sets. The stand-in hands back the picked or taken photo as it is: the
// edit, rotate and crop options are kept but no editor is shown.
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

public class FunctionConfig {
    private final boolean enableEdit;
    private final boolean enableRotate;
    private final boolean enableCrop;
    private final boolean cropSquare;
    private final boolean enableCamera;
    private final List<PhotoInfo> selected;

    private FunctionConfig(Builder b) {
        enableEdit = b.enableEdit;
        enableRotate = b.enableRotate;
        enableCrop = b.enableCrop;
        cropSquare = b.cropSquare;
        enableCamera = b.enableCamera;
        selected = b.selected;
    }

    public static class Builder {
        private boolean enableEdit;
        private boolean enableRotate;
        private boolean enableCrop;
        private boolean cropSquare;
        private boolean enableCamera;
        private List<PhotoInfo> selected = new ArrayList<>();

        public Builder setEnableEdit(boolean enable) {
            enableEdit = enable;
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            enableRotate = enable;
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            enableCrop = enable;
            return this;
        }

        public Builder setCropSquare(boolean square) {
            cropSquare = square;
            return this;
        }

        public Builder setEnableCamera(boolean enable) {
            enableCamera = enable;
            return this;
        }

        public Builder setSelected(List<PhotoInfo> photos) {
            selected = new ArrayList<>(photos);
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
