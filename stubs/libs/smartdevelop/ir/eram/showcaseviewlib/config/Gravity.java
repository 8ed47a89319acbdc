/*
 * Stand-in for smartdevelop.ir.eram.showcaseviewlib.config.Gravity (the library is not served
 * here). center: the message box is centred on the target view horizontally.
 */
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum Gravity {
    center
}
