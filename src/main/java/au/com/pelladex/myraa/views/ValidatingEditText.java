/*
 * An edit text that checks its current text against a predicate supplied by the caller and shows
 * errors through setError. Static predicates cover common fields, and matchPattern and matchString
 * build predicates for a regular expression or a fixed value.
 */
package au.com.pelladex.myraa.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.arch.core.util.Function;

public class ValidatingEditText extends AppCompatEditText implements ValidationInterface {

    public static final Function<String, Boolean> notEmpty = s -> (!s.isEmpty());
    /**
     * The whole string must be 6 to 10 letters or digits with at least one digit and one letter:
     * "abc123" passes, while "abcdef" and "abc12" fail.
     */
    public static final Function<String, Boolean> myRAAPassword = s -> s.matches("^[0-9a-zA-Z]{6,10}$")
            && s.matches(".*\\d.*") && s.matches(".*[a-zA-Z].*");
    public static final Function<String, Boolean> simpleEmailAddress = s -> (s.matches(".+@.+\\..+"));
    /**
     * Counts characters only, so any 8 characters pass.
     */
    public static final Function<String, Boolean> memberNumber = s -> (s.length() == 8);

    public ValidatingEditText(Context context) {
        super(context);
    }

    public ValidatingEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ValidatingEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Boolean validate(Function<String, Boolean> validator) {
        // A null validator counts as valid.
        if (validator == null)
            return true;
        else
            return validator.apply(this.getText().toString());
    }

    @Override
    public void showError(String error) {
        setError(error);
    }

    public static Function<String, Boolean> matchPattern(final String pattern) {
        return (new Function<String, Boolean>(){
            public Boolean apply(String s) {
                // Empty text always fails; otherwise String.matches requires the whole text to
                // match the pattern.
                return (s.isEmpty() == false && s.matches(pattern));
            }
        });
    }

    public static Function<String, Boolean> matchString(final CharSequence string) {
        return (new Function<String, Boolean>(){
            public Boolean apply(String s) {
                // The target is read each time the check runs, so a mutable argument such as
                // another field's text is compared by its content at that moment.
                return (s.isEmpty() == false && s.equals(string.toString()));
            }
        });
    }

    @Override
    public View getView() {
        return this;
    }
}
