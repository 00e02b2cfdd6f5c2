// Stand-in for Sceneform's ModelRenderable (ARCore/Sceneform is not served here). No model can be
// loaded: the future that build() returns fails.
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
            CompletableFuture<ModelRenderable> future = new CompletableFuture<>();
            future.completeExceptionally(new UnsupportedOperationException("No AR support in this build: " + source));
            return future;
        }
    }
}
