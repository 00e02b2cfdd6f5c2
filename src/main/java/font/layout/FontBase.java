/*
 * Empty abstract base class with no members; GlyphTable extends it.
 */
package font.layout;

public abstract class FontBase {

}
