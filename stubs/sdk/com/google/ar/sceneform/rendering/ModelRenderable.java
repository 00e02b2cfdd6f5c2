// Stand-in for Sceneform's ModelRenderable (ARCore/Sceneform is not served here). Nothing is rendered:
// build() completes at once with an empty model.
package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.net.Uri;

import java.util.concurrent.CompletableFuture;

public class ModelRenderable extends Renderable {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Uri source;

        public Builder setSource(Context context, Uri source) {
            this.source = source;
            return this;
        }

        public CompletableFuture<ModelRenderable> build() {
            return CompletableFuture.completedFuture(new ModelRenderable());
        }
    }
}
