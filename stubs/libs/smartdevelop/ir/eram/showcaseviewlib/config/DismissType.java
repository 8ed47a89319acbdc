/*
 * Stand-in for smartdevelop.ir.eram.showcaseviewlib.config.DismissType (the library is not
 * served here). outside: the guide goes away on a tap outside its message box.
 */
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum DismissType {
    outside
}
