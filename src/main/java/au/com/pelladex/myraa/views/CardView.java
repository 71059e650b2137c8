/*
 * A flippable membership card view: a front and a back container are rotated together around the Y
 * axis, and the angle decides which face is visible and how much the card shrinks. Horizontal
 * drags map straight to rotation. Quick taps and the flip button turn it half a turn, and on
 * release an animator snaps the angle to a multiple of 180 degrees, biased by fling velocity. When
 * logged out, only an example image shows and flipping is disabled. Any direct rotation call
 * cancels a running snap animation, so a new touch takes over at once.
 */
package au.com.pelladex.myraa.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.pelladex.myraa.R;
import au.com.pelladex.myraa.utils.MyRAAUtils;

import java.util.Date;

public class CardView extends FrameLayout
{
    View flipButton;

    TextView barcodeText;
    TextView barcode;
    private View cardFrontContainer;
    private ImageView cardView;
    private View cardViewBack;
    private ImageView cardViewBackImage;
    private ImageView exampleView;
    private String memberNumber;
    private String memberName;
    private String memberSince;
    private TextView yearField;
    private TextView numberField;
    private TextView nameField;
    private Boolean loggedIn = false;
    private Boolean showBack = false;

    public CardView(Context context)
    {
        super(context);
        init(null, 0);
    }

    public CardView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Inflates the layout into this frame, caches child views, applies the barcode font and camera
     * distance, then wires the touch and flip handlers; setLoggedIn runs before the member fields
     * are found, which works because invalidateCard touches only the images, back container and
     * flip button.
     */
    private void init(AttributeSet attrs, int defStyle)
    {
        // ViewGroups skip their own drawing by default; clearing the flag lets this view draw
        // itself.
        this.setWillNotDraw(false);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_card_layout, this);

        cardFrontContainer = findViewById(R.id.card_front_container);
        cardView = (ImageView) findViewById(R.id.card_view_card_image);

        cardViewBack = findViewById(R.id.card_back_container);
        cardViewBackImage = (ImageView) findViewById(R.id.card_view_card_image_back);

        exampleView = (ImageView) findViewById(R.id.card_view_example_image);
        flipButton = findViewById(R.id.card_view_flip_button);
        setLoggedIn(false);

        barcode = (TextView) findViewById(R.id.card_back_barcode);
        barcodeText = (TextView) findViewById(R.id.card_back_barcode_text);

        // Barcode digits are drawn by a Code 128 font from assets, so the text set on this view
        // must be the encoded string rather than the raw number.
        barcode.setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), "code128.ttf"));

        final float scale = getResources().getDisplayMetrics().density;
        // A large camera distance, scaled by screen density, flattens the perspective so the card
        // does not distort strongly while turning.
        cardFrontContainer.setCameraDistance(4000 * scale);
        cardViewBack.setCameraDistance(4000 * scale);

        // The back starts mirrored vertically; any later rotation update replaces this scale
        // through setCardScale.
        cardViewBack.setScaleY(-1);

        yearField = (TextView) findViewById(R.id.year);
        numberField = (TextView) findViewById(R.id.member_number);
        nameField = (TextView) findViewById((R.id.member_name));
        // The flip button nudges the angle one degree forward and snaps with a strong positive
        // velocity, so it always turns to the next multiple of 180.
        flipButton.setOnClickListener(view->{setCardRotation(getCardRotation() + 1); resetCardRotation(1000);});

        // Gives the text fields initial contents at construction; callers replace them with
        // setMemberNumber, setMemberName, setMemberSince and setBarcode.
        setMemberNumber("12345678");
        setMemberName("Mr Hef Hefferson");
        setMemberSince("2016");
        setBarcode("123456789012345");

        // Per-gesture state lives in this listener: the start x and rotation at touch-down, the
        // down time for tap detection, a velocity tracker for flings, and whether the finger
        // passed the touch slop.
        setOnTouchListener(new OnTouchListener()
        {
            private Float startX = null;
            private Float currentX = null;

            private float startRotation = 0;
            private long touchDownTime = 0;

            private PointF touchStart = null;

            VelocityTracker velocityTracker;

            private boolean hasDragged = false;

            ViewConfiguration viewConfiguration = ViewConfiguration.get(CardView.this.getContext());

            final float touchSlop = viewConfiguration.getScaledTouchSlop();

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                final float width = view.getMeasuredWidth();
                switch (motionEvent.getActionMasked())
                {
                    case MotionEvent.ACTION_DOWN:
                        hasDragged = false;

                        currentX = startX = motionEvent.getX(0);
                        // Recording the current rotation lets a drag continue from the card's
                        // present angle instead of jumping back to zero.
                        startRotation = CardView.this.getCardRotation();

                        velocityTracker = VelocityTracker.obtain();
                        touchDownTime = new Date().getTime();

                        touchStart = new PointF(motionEvent.getX(), motionEvent.getY());

                        break;

                    case MotionEvent.ACTION_MOVE:
                        currentX = motionEvent.getX(0);

                        velocityTracker.addMovement(motionEvent);

                        // Once horizontal movement exceeds the system touch slop the gesture
                        // counts as a drag, and the parent is told not to intercept so a scrolling
                        // container cannot take it over.
                        if(touchStart != null && Math.abs(touchStart.x - motionEvent.getX()) > touchSlop) {
                            hasDragged = true;
                            view.getParent().requestDisallowInterceptTouchEvent(true);
                        }

                        break;

                    case MotionEvent.ACTION_UP:
                        // A short tap without dragging flips the card towards the tapped side
                        if(!hasDragged && (new Date().getTime() - touchDownTime) < 200) {


                            // The tapped half gives +1000 or -1000, so the one-degree nudge plus
                            // the snap reaches the next multiple of 180 in that direction; from 0,
                            // a right tap ends at 180 and a left tap at -180.
                            int speed = (motionEvent.getX() > (view.getMeasuredWidth() / 2.0f)) ? 1 : -1;

                            speed *= 1000;

                            CardView.this.setCardRotation(CardView.this.getCardRotation() + (speed < 0 ? -1 : 1));
                            CardView.this.resetCardRotation(speed);
                            if(velocityTracker != null)
                            {
                                velocityTracker.recycle();
                                velocityTracker = null;
                            }
                            return true;
                        }
                    // A release that was not a tap falls through to here and shares the cancel
                    // cleanup.
                    case MotionEvent.ACTION_CANCEL:

                        view.getParent().requestDisallowInterceptTouchEvent(false);

                        // Velocity is in pixels per 100 ms, so the 500 snap threshold in
                        // resetCardRotation means about 5000 pixels per second.
                        velocityTracker.computeCurrentVelocity(100);
                        float xVelocity = velocityTracker.getXVelocity(motionEvent.getPointerId(0));
                        CardView.this.resetCardRotation(xVelocity);
                        startX = null;
                        currentX = null;
                        touchStart = null;

                        if(velocityTracker != null)
                        {
                            velocityTracker.recycle();
                            velocityTracker = null;
                        }

                        return true;
                }

                // Reached for down and move events: drag distance as a fraction of the width
                // becomes degrees, a full width being 180, rounded and added to the start
                // rotation; a 250-pixel drag on a 1000-pixel card adds 45 degrees. On down the
                // change is zero, which still cancels a running snap.
                if(currentX != null && startX != null)
                {
                    float change = (currentX - startX) / width;
                    change = change * 180f;
                    change = Math.round(change);

                    change = change + startRotation;
                    CardView.this.setCardRotation(change);
                }

                return true;
            }
        });
    }


    public void setMemberNumber(String number)
    {
        memberNumber = number;
        numberField.setText(number);
    }

    public void setMemberName(String memberName)
    {
        this.memberName = memberName;
        nameField.setText(memberName);
    }

    public void setMemberSince(String memberSince)
    {
        this.memberSince = memberSince;
        yearField.setText(memberSince);
    }

    public void setCardImage(int id, int backId)
    {
        cardView.setImageResource(id);
        cardViewBackImage.setImageResource(backId);
    }

    public void setBarcode(String barcodeText)
    {
        barcode.setText(MyRAAUtils.encodeBarcodeNumberString(barcodeText));
        this.barcodeText.setText(barcodeText);
    }

    public void setLoggedIn(Boolean loggedIn)
    {
        // Switching login state returns the card to rotation 0, front facing, before visibility is
        // refreshed.
        if(this.loggedIn != loggedIn)
            setCardRotation(0);

        this.loggedIn = loggedIn;
        invalidateCard();
    }

    /**
     * Logged out shows only the example image and disables the flip button; logged in shows the
     * front or back image according to showBack.
     */
    private void invalidateCard()
    {
        if (!loggedIn)
        {
            cardView.setVisibility(View.INVISIBLE);
            cardViewBack.setVisibility(View.INVISIBLE);

            exampleView.setVisibility(View.VISIBLE);
            flipButton.setEnabled(false);
        }
        else
        {
            flipButton.setEnabled(true);

            if(showBack) {
                cardView.setVisibility(View.INVISIBLE);
                cardViewBack.setVisibility(View.VISIBLE);
            } else {
                cardView.setVisibility(View.VISIBLE);
                cardViewBack.setVisibility(View.INVISIBLE);
            }

            exampleView.setVisibility(View.INVISIBLE);
        }
    }

    private void setBackShown(Boolean shown)
    {
        this.showBack = shown;
        invalidateCard();
    }

    public void setCardRotation(float rotation) {
        setCardRotation(rotation, true);
    }

    /**
     * Animation updates pass false so their own frames do not cancel the animator that drives
     * them.
     */
    private void setCardRotation(float rotation, boolean clearAnimation)
    {
        if(clearAnimation)
            clearResetAnimation();

        cardFrontContainer.setRotationY(rotation % 360f);
        cardViewBack.setRotationY(rotation % 360f);

        // across is the fraction of the current quarter turn and z the quarter index truncated
        // toward zero; odd quarters grow the scale from 0.6 back to 1, even quarters shrink it
        // from 1 to 0.6. So 45 degrees gives 0.8, and 120 gives 0.6 + 0.4 * 30/90, about 0.73.
        float across = (rotation % 90) / 90.0f;

        float z = rotation / 90;
        if(rotation > 0)
            z = (float)Math.floor(z);
        else
            z = (float)Math.ceil(z);

        boolean isEdge = (Math.abs((int)z) % 2) == 1;

        rotation = Math.abs(rotation) % 360;

        // The back is visible only while the normalised angle lies strictly between 90 and 270;
        // -120 normalises to 120 and shows the back.
        setBackShown(rotation > 90 && rotation < 270);

        if(isEdge) {
            across = Math.abs(across * 0.4f);
            setCardScale(across + 0.6f);
        }
        else {
            across = Math.abs(across * 0.4f);
            setCardScale(1 - across);
        }
    }

    private void setCardScale(float zScale) {
        cardFrontContainer.setScaleX(zScale);
        cardFrontContainer.setScaleY(zScale);

        // Negative x scale mirrors the back so its content reads the right way when seen from
        // behind after a half turn.
        cardViewBack.setScaleX(-zScale);
        cardViewBack.setScaleY(zScale);
    }

    public float getCardRotation() {
        // The front container's angle was stored modulo 360, so the value lies strictly between
        // -360 and 360.
        return cardFrontContainer.getRotationY();
    }

    ValueAnimator resetAnimator;

    private void clearResetAnimation() {
        if(resetAnimator != null) {
            resetAnimator.cancel();
            resetAnimator = null;
        }
    }

    /**
     * Animates over 300 ms from the current angle to a multiple of 180: velocity above 500 rounds
     * up, below -500 rounds down, otherwise to the nearest. From 100 degrees, 1000 gives 180,
     * -1000 gives 0, and 0 gives 180, since 100/180 rounds to 1.
     */
    public void resetCardRotation(float velocity)
    {
        clearResetAnimation();

        resetAnimator = ObjectAnimator.ofFloat(0f, 1f).setDuration(300);
        final float initial = getCardRotation() % 360;
        float end = 0;
        if (velocity > 500)
        {
            end = (float)Math.ceil(initial / 180);
            end = end * 180;
        }
        else if (velocity < -500)
        {
            end = (float)Math.floor(initial / 180);
            end = end * 180;
        }
        else
        {
            end = Math.round(initial / 180) * 180;
        }

        float endTarget = end;
        resetAnimator.addUpdateListener(valueAnimator->
        {
            float fraction = valueAnimator.getAnimatedFraction();
            // Linear interpolation from the starting angle to the target as the animated fraction
            // goes from 0 to 1.
            float newRotation = initial * (1 - fraction) + endTarget * fraction;

            setCardRotation(newRotation, false);
        });

        resetAnimator.start();
    }

}
