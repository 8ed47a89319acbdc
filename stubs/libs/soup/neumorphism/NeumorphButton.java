/*
 * Stand-in for soup.neumorphism.NeumorphButton (the library is not served here).
 * A plain button: AppCompatButton, without the neumorphic shadows.
 */
package soup.neumorphism;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class NeumorphButton extends AppCompatButton {

    public NeumorphButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
