/*
 * Stand-in for smartdevelop.ir.eram.showcaseviewlib.GuideView (the library is not served here).
 * show() lays a dimmed overlay over the activity, leaves the target view's area clear, draws a
 * line with a circle indicator from the target to a message box with the title and the text,
 * and removes itself on a tap outside that box.
 */
package smartdevelop.ir.eram.showcaseviewlib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;

public class GuideView extends FrameLayout {

    private final View target;
    private final float density;
    private final float indicatorRadius;
    private final LinearLayout messageBox;
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect targetRect = new Rect();

    private GuideView(Context context, Builder builder) {
        super(context);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        target = builder.targetView;
        density = context.getResources().getDisplayMetrics().density;
        indicatorRadius = builder.circleIndicatorSize * density / 2;

        dimPaint.setColor(0xB0000000);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(2 * density);

        int pad = Math.round(12 * density);
        messageBox = new LinearLayout(context);
        messageBox.setOrientation(LinearLayout.VERTICAL);
        messageBox.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        messageBox.setBackground(background);
        TextView title = new TextView(context);
        title.setText(builder.title);
        title.setTextColor(Color.BLACK);
        title.setTextSize(18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        messageBox.addView(title);
        TextView content = new TextView(context);
        content.setText(builder.contentText);
        content.setTextColor(Color.DKGRAY);
        messageBox.addView(content);
        addView(messageBox, new LayoutParams(Math.min(Math.round(280 * density),
                context.getResources().getDisplayMetrics().widthPixels - 2 * pad), LayoutParams.WRAP_CONTENT));
    }

    public void show() {
        ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The library also reports the dismissal to a listener set through its builder, but this stub
     * has no listener and only removes the overlay from its parent.
     */
    private void dismiss() {
        ((ViewGroup) getParent()).removeView(this);
    }

    /** The target's rectangle in this view's coordinates. */
    private void measureTarget() {
        int[] own = new int[2];
        int[] other = new int[2];
        getLocationInWindow(own);
        target.getLocationInWindow(other);
        targetRect.set(other[0] - own[0], other[1] - own[1],
                other[0] - own[0] + target.getWidth(), other[1] - own[1] + target.getHeight());
    }

    /**
     * Places the message box centred on the target horizontally, below it, or above it when it
     * does not fit below.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        measureTarget();
        int gap = Math.round(48 * density);
        int margin = Math.round(12 * density);
        int width = messageBox.getMeasuredWidth();
        int height = messageBox.getMeasuredHeight();
        int x = targetRect.centerX() - width / 2;
        x = Math.max(margin, Math.min(x, right - left - width - margin));
        int y = targetRect.bottom + gap;
        if (y + height > bottom - top) {
            y = Math.max(0, targetRect.top - gap - height);
        }
        messageBox.layout(x, y, x + width, y + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), dimPaint);
        canvas.drawRoundRect(new RectF(targetRect), 8 * density, 8 * density, clearPaint);
        float x = targetRect.centerX();
        boolean below = messageBox.getTop() >= targetRect.bottom;
        float from = below ? targetRect.bottom : targetRect.top;
        float to = below ? messageBox.getTop() : messageBox.getBottom();
        canvas.drawLine(x, from, x, to, linePaint);
        canvas.drawCircle(x, from, indicatorRadius, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Rect box = new Rect();
            messageBox.getHitRect(box);
            if (!box.contains((int) event.getX(), (int) event.getY())) {
                dismiss();
            }
        }
        return true;
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String contentText;
        private View targetView;
        private float circleIndicatorSize = 6;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setTargetView(View targetView) {
            this.targetView = targetView;
            return this;
        }

        /** Diameter of the indicator circle, in dp. */
        public Builder setCircleIndicatorSize(float size) {
            this.circleIndicatorSize = size;
            return this;
        }

        /** outside, the only dismiss type, is how the guide always behaves. */
        public Builder setDismissType(DismissType dismissType) {
            // The argument is ignored here, whereas the library keeps the chosen dismiss type and
            // closes the guide on the touches that type names.
            return this;
        }

        /** center, the only gravity, is how the message box is always placed. */
        public Builder setGravity(Gravity gravity) {
            // The argument is ignored here, whereas the library places the message box according
            // to the gravity it is given.
            return this;
        }

        public GuideView build() {
            return new GuideView(context, this);
        }
    }
}
