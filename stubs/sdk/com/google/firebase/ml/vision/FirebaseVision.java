// Stand-in for Firebase ML Kit's FirebaseVision (firebase-ml-vision is not served here).
package com.google.firebase.ml.vision;

import com.google.firebase.ml.vision.label.FirebaseVisionLabelDetector;
import com.google.firebase.ml.vision.label.FirebaseVisionLabelDetectorOptions;

/**
 * Needs no FirebaseApp; each call makes a new label detector.
 */
public class FirebaseVision {
    private static final FirebaseVision instance = new FirebaseVision();

    public static FirebaseVision getInstance() {
        return instance;
    }

    public FirebaseVisionLabelDetector getVisionLabelDetector(FirebaseVisionLabelDetectorOptions options) {
        return new FirebaseVisionLabelDetector(options);
    }
}
