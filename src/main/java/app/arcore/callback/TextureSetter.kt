/*
 * Puts a texture on a material by setting the material parameter named texture.
 */
package app.arcore.callback

import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.Texture
import java.util.function.BiConsumer

object TextureSetter : BiConsumer<Material, Texture> {

    /**
     * Holds no state, so the single shared object serves every call.
     */
    override fun accept(material: Material, texture: Texture) =
        material.setTexture("texture", texture)
}
