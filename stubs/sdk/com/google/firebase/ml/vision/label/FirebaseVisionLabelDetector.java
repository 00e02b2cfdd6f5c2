// Stand-in for Firebase ML Kit's FirebaseVisionLabelDetector (firebase-ml-vision is not served
// here). It has no model, so it finds no labels in any image.
package com.google.firebase.ml.vision.label;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.io.Closeable;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class FirebaseVisionLabelDetector implements Closeable {
    final FirebaseVisionLabelDetectorOptions options;

    public FirebaseVisionLabelDetector(FirebaseVisionLabelDetectorOptions options) {
        this.options = options;
    }

    public Task<List<FirebaseVisionLabel>> detectInImage(FirebaseVisionImage image) {
        return Tasks.forResult(Collections.<FirebaseVisionLabel>emptyList());
    }

    @Override
    public void close() throws IOException {
    }
}
