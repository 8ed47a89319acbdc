/*
 * Stand-in for soup.neumorphism.NeumorphCardView (the library is not served here).
 * A plain card: androidx CardView, without the neumorphic shadows.
 */
package soup.neumorphism;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

public class NeumorphCardView extends CardView {

    public NeumorphCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
