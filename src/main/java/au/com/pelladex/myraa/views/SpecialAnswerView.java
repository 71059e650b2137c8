/*
 * Base class for answer views. Each constructor calls the subclass's init hook right after the
 * LinearLayout setup, which is before the subclass field initializers run, so fields that init
 * sets must have no initializers.
 */
package au.com.pelladex.myraa.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public abstract class SpecialAnswerView extends LinearLayout implements ValidationInterface {

    protected SpecialAnswerView(Context context) {
        super(context);
        init(null, 0);
    }

    protected SpecialAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    protected SpecialAnswerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    protected abstract void init(AttributeSet attrs, int defStyle);

    public abstract String getAnswer();

    @Override
    public abstract View getView();
}
