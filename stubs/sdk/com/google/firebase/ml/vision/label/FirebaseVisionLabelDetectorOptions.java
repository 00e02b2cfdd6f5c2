// Stand-in for Firebase ML Kit's FirebaseVisionLabelDetectorOptions (firebase-ml-vision is not
// served here).
package com.google.firebase.ml.vision.label;

public class FirebaseVisionLabelDetectorOptions {
    final float confidenceThreshold;

    FirebaseVisionLabelDetectorOptions(float confidenceThreshold) {
        this.confidenceThreshold = confidenceThreshold;
    }

    public static class Builder {
        private float confidenceThreshold = 0.5f;

        public Builder setConfidenceThreshold(float confidenceThreshold) {
            this.confidenceThreshold = confidenceThreshold;
            return this;
        }

        public FirebaseVisionLabelDetectorOptions build() {
            return new FirebaseVisionLabelDetectorOptions(confidenceThreshold);
        }
    }
}
