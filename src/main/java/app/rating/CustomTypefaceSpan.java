/*
 * Replaces the typeface of the text it covers when the text is both measured and drawn. Both
 * overrides route the paint through applyCustomTypeface. That helper fakes any bold or italic the
 * paint's current typeface had but the new typeface lacks, so the styled look survives the swap.
 */
package app.rating;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
    public final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyCustomTypeface(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyCustomTypeface(paint, typeface);
    }

    public static void applyCustomTypeface(Paint paint, Typeface tf) {
        Typeface old = paint.getTypeface();
        int oldStyle = old == null ? 0 : old.getStyle();
        // This keeps only the style bits the old typeface has and tf lacks. For example, an old
        // BOLD_ITALIC (3) and a tf of BOLD (1) give 3 & ~1 = 2, so only italic is faked with a
        // skew. tf must be non-null, since its style is read here.
        int style = oldStyle & ~tf.getStyle();

        if ((style & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((style & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);
    }
}
