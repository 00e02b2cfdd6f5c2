// Stand-in for Firebase ML Kit's FirebaseVisionImage (firebase-ml-vision is not served here).
package com.google.firebase.ml.vision.common;

import java.nio.ByteBuffer;

/**
 * Only keeps the buffer and metadata given; nothing reads or checks them.
 */
public class FirebaseVisionImage {
    final ByteBuffer data;
    final FirebaseVisionImageMetadata metadata;

    private FirebaseVisionImage(ByteBuffer data, FirebaseVisionImageMetadata metadata) {
        this.data = data;
        this.metadata = metadata;
    }

    public static FirebaseVisionImage fromByteBuffer(ByteBuffer data, FirebaseVisionImageMetadata metadata) {
        return new FirebaseVisionImage(data, metadata);
    }
}
