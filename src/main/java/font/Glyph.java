package font;

/**
 * One character of a font table: the pair of metrics stored for its char code and the character
 * itself as a one-character string.
 */
public class Glyph {

    public final int first;
    public final int second;
    public final String text;

    public Glyph(int first, int second, String text) {
        this.first = first;
        this.second = second;
        this.text = text;
    }
}
