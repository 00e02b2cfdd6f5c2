// Stand-in for Firebase ML Kit's FirebaseVisionLabelDetector (firebase-ml-vision is not served
// here). It has no model, so it finds no labels in any image, unless a test's or a try's own call
// to detectNextWith(...) gives the labels of the next detection.
package com.google.firebase.ml.vision.label;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseVisionLabelDetector implements Closeable {
    final FirebaseVisionLabelDetectorOptions options;
    private static List<FirebaseVisionLabel> nextLabels = Collections.emptyList();

    /** For tests and tries only: the next detectInImage finds these labels (then none again). */
    public static void detectNextWith(List<FirebaseVisionLabel> labels) {
        nextLabels = new ArrayList<>(labels);
    }

    public FirebaseVisionLabelDetector(FirebaseVisionLabelDetectorOptions options) {
        this.options = options;
    }

    public Task<List<FirebaseVisionLabel>> detectInImage(FirebaseVisionImage image) {
        List<FirebaseVisionLabel> labels = nextLabels;
        nextLabels = Collections.emptyList();
        return Tasks.forResult(labels);
    }

    @Override
    public void close() throws IOException {
    }
}
