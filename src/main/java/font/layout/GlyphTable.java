/*
 * Returns a Glyph for a character. A hit in the string-keyed glyph map wins; otherwise a new Glyph
 * is built from the first two ints of that character's metrics entry.
 */
package font.layout;

import font.Glyph;

import java.util.Map;

public class GlyphTable extends FontBase {

    public static final String[] markChars = {"\u09bf", "\u09c7", "\u09c8"};
    public final Map<Integer, int[]> metrics;
    public final Map<String, Glyph> glyphs;

    public GlyphTable(Map<Integer, int[]> metrics, Map<String, Glyph> glyphs) {
        this.metrics = metrics;
        this.glyphs = glyphs;
    }

    public final Glyph glyphFor(char c) {
        Glyph glyph = this.glyphs.get(String.valueOf(c));
        if (glyph != null) {
            return glyph;
        } else {
            // A character missing from both maps leaves metric null and throws a
            // NullPointerException at metric[0].
            int[] metric = this.metrics.get((int) c);
            int first = metric[0];
            int second = metric[1];
            return new Glyph(first, second, String.valueOf(c));
        }
    }
}
