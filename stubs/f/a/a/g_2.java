package f.a.a;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the count badge library: a round number shown over a view, hidden at 0.
 */
public class g_2 extends TextView {

    public g_2(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (16 * getResources().getDisplayMetrics().density));
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.RED);
        setBackground(background);
        setVisibility(GONE);
    }

    /** Its offset from the top centre of the view it sits over, in dp when true. */
    public void a(float x, float y, boolean dp) {
        float scale = dp ? getResources().getDisplayMetrics().density : 1;
        setTranslationX(x * scale);
        setTranslationY(y * scale);
    }

    /** Sits over the given view, which must be a ViewGroup. */
    public void a(View target) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ((ViewGroup) target).addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    /** Shows the number; 0 hides the badge. */
    public void a(int count) {
        setText(String.valueOf(count));
        setVisibility(count == 0 ? GONE : VISIBLE);
    }
}
