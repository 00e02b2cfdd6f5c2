// Stand-in for Sceneform's Material (ARCore/Sceneform is not served here).
package com.google.ar.sceneform.rendering;

import java.util.HashMap;
import java.util.Map;

public class Material {
    private final Map<String, Texture> textures = new HashMap<String, Texture>();

    public void setTexture(String name, Texture texture) {
        textures.put(name, texture);
    }
}
