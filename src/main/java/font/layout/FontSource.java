/*
 * Empty interface with no methods, so it places no requirements on implementors.
 */
package font.layout;

public interface FontSource {

}
