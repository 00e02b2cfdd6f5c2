// Stand-in for Firebase ML Kit's FirebaseVisionImageMetadata (firebase-ml-vision is not served
// here).
package com.google.firebase.ml.vision.common;

/**
 * Keeps format, size and rotation as set, zero when unset; build() checks none of them.
 */
public class FirebaseVisionImageMetadata {
    public static final int IMAGE_FORMAT_NV21 = 17;

    final int format;
    final int width;
    final int height;
    final int rotation;

    FirebaseVisionImageMetadata(Builder builder) {
        format = builder.format;
        width = builder.width;
        height = builder.height;
        rotation = builder.rotation;
    }

    public static class Builder {
        int format;
        int width;
        int height;
        int rotation;

        public Builder setFormat(int format) {
            this.format = format;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public FirebaseVisionImageMetadata build() {
            return new FirebaseVisionImageMetadata(this);
        }
    }
}
