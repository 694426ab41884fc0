/*
 * Applies a custom font from the app's assets to text views, driven by the customTv XML
 * attributes. The XML constructors pass their attributes to the static setTypeface. It builds the
 * file name, reuses a Typeface from a process-wide cache or loads it from the fonts folder, and
 * applies it with the requested style.
 */
package popular.libs.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import popular.libs.R;

public class FontTv extends TextView {

    private static final String CONST_FONT_FOLDER_NAME = "fonts/";
    private static final String CONST_FONT_FILE_SUFFIX = ".ttf";
    /**
     * Shared by all views and keyed by file name. Example: tv_name title gives the key title.ttf
     * and the asset path fonts/title.ttf.
     */
    private static Map<String, Typeface> typefaceCache = new HashMap<>();

    /**
     * Applies no custom font, since there are no attributes to read.
     */
    public FontTv(Context context) {
        super(context);
    }

    public FontTv(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode())
            setTypeface(attrs, this);
    }

    public FontTv(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode())
            setTypeface(attrs, this);
    }

    public static void setTypeface(AttributeSet attr, TextView typeFaceView) {

        Context context = typeFaceView.getContext();
        TypedArray styled = context.obtainStyledAttributes(attr, R.styleable.customTv);

        // A missing tv_name yields the key null.ttf through string concatenation.
        String fontFileName = styled.getString(R.styleable.customTv_tv_name) + CONST_FONT_FILE_SUFFIX;
        int fontWeight = styled.getInt(R.styleable.customTv_tv_style, Typeface.NORMAL);

        if (typefaceCache.containsKey(fontFileName)) {
            typeFaceView.setTypeface(typefaceCache.get(fontFileName), fontWeight);
        } else {
            Typeface typeface;
            try {
                typeface = Typeface.createFromAsset(typeFaceView.getContext().getAssets(), CONST_FONT_FOLDER_NAME + fontFileName);
            } catch (Exception e) {
                Log.e(context.getString(R.string.app_name), String.format("Typeface %s not found", fontFileName));
                styled.recycle();
                return;
            }
            typefaceCache.put(fontFileName, typeface);
            typeFaceView.setTypeface(typeface, fontWeight);
        }
        styled.recycle();
    }
}
