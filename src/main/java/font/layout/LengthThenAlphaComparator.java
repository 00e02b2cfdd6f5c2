/*
 * Orders strings longest first and breaks length ties alphabetically. For example, "b", "abc" and
 * "aa" sort as "abc", "aa", "b".
 */
package font.layout;

import java.util.Comparator;

public class LengthThenAlphaComparator implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        String left = (String) first;
        String right = (String) second;
        if (right.length() > left.length()) {
            return 1;
        } else if (left.length() > right.length()) {
            return -1;
        } else {
            return left.compareTo(right);
        }
    }
}
