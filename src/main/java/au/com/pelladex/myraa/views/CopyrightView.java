/*
 * A compound view that inflates a layout holding a text view and an image view, sets the text
 * directly and loads the image from a URL with the app's Picasso instance. Each constructor stores
 * the context and runs the same inflation.
 */
package au.com.pelladex.myraa.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.utils.MyRAAUtils;

public class CopyrightView extends LinearLayout {

    TextView textView;
    ImageView imageView;
    /**
     * Kept so the Picasso instance can be obtained when an image is loaded.
     */
    private Context context;

    public CopyrightView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CopyrightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public CopyrightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_copyright, this);

        textView = findViewById(R.id.my_card_copyright_textView);
        imageView = findViewById(R.id.my_card_copyright_imageView);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setImage(String url) {
        // Picasso loads asynchronously, so the image view is filled later, when the download
        // completes.
        MyRAAUtils.picassoInstance(context).load(url).into(imageView);
    }
}
