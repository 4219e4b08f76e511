/*
 * Tracks one touch drag and draws a marker at its start point, a line to the current point and a
 * marker there. On release it turns the drag into one of eight compass directions for registered
 * observers. The view listens to its own touches: onTouch writes the start point (mLastMotion) and
 * the current point (mDrawMotion), and onDraw reads them. Horizontal or vertical movement can be
 * switched off, which freezes that coordinate and zeroes it in the classification. A drag shorter
 * than the threshold on both axes notifies no one, and every release resets both points to -1.
 */
package com.norderex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class WaveGestureView extends View implements View.OnTouchListener {

    //Interface permettant à une classe de s'abonner aux gestes détectés
    public interface WaveGestureObserver {

        enum SingleGestureDirection {
            SingleGestureNone,
            SingleGestureNorth,
            SingleGestureNorthEast,
            SingleGestureEast,
            SingleGestureSouthEast,
            SingleGestureSouth,
            SingleGestureSouthWest,
            SingleGestureWest,
            SingleGestureNorthWest
        }

        /**
         * Called only on release and only when at least one axis passed the threshold, so
         * SingleGestureNone is never passed here.
         */
        void onGestureDetected(SingleGestureDirection direction);
    }

    /**
     * Minimum drag, in touch pixels, along an axis for that axis to count.
     */
    private static int defaultMinDetectable = 60;
    private int iMinDetectable;

    /**
     * Observers are notified in the order they were added.
     */
    private ArrayList<WaveGestureObserver> _observers;

    private boolean allowHorizontal = true;
    private boolean allowVertical = true;

    /**
     * Start point of the drag; -1 means no drag is in progress.
     */
    int mLastMotionX = -1;
    int mLastMotionY = -1;

    /**
     * Current end point of the drag, drawn as the second marker.
     */
    int mDrawMotionX = -1;
    int mDrawMotionY = -1;

    public WaveGestureView(Context context) {
        super(context);
        init(context);
    }

    public WaveGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WaveGestureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Takes effect mid-drag too, for both tracking and classification.
     */
    public void setAllowHorizontal(boolean allow){
        allowHorizontal = allow;
    }

    public void setAllowVertical(boolean allow) {
        allowVertical = allow;
    }

    // En general, cette fonction sert juste à mettre des valeurs par défaut
    private void init(Context context) {
        iMinDetectable = defaultMinDetectable;
        _observers = new ArrayList<>();
        // The view handles its own touches through onTouch.
        setOnTouchListener(this);
        setBackgroundColor(android.R.color.transparent);

        //Couleur différente pour vérifier
        setBackgroundColor(android.R.color.black);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws only while mDrawMotionX is above zero, so the -1 set on release hides everything.
        if(mDrawMotionX > 0 && mDrawMotionX > 0) {
            Paint p = new Paint();
            Paint myPaint = new Paint();

            // Cercle au point de départ
            p.setARGB(99, 192, 192, 192);
            p.setStyle(Paint.Style.FILL);
            canvas.drawCircle(mLastMotionX, mLastMotionY, 23, p);

            p.setARGB(149, 128, 128, 128);
            canvas.drawCircle(mLastMotionX, mLastMotionY, 18, p);

            p.setARGB(200, 128, 128, 128);
            canvas.drawCircle(mLastMotionX, mLastMotionY, 13, p);

            // Trait entre le point de départ et le point courant
            myPaint.setARGB(149, 192, 192, 192);
            myPaint.setStrokeWidth(18);
            myPaint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawLine(mLastMotionX, mLastMotionY, mDrawMotionX, mDrawMotionY, myPaint);
            myPaint.setARGB(200, 192, 192, 192);
            myPaint.setStrokeWidth(13);
            canvas.drawLine(mLastMotionX, mLastMotionY, mDrawMotionX, mDrawMotionY, myPaint);

            // Cercle au point courant
            p.setARGB(99, 192, 192, 192);
            p.setStyle(Paint.Style.FILL);
            canvas.drawCircle(mDrawMotionX, mDrawMotionY, 23, p);

            p.setARGB(149, 255, 255, 255);
            canvas.drawCircle(mDrawMotionX, mDrawMotionY, 18, p);

            p.setARGB(200, 255, 255, 255);
            canvas.drawCircle(mDrawMotionX, mDrawMotionY, 13, p);

        }
    }

    public void setDetectionThreshold(int value) {
        iMinDetectable = value;
    }

    public int getDetectionThreshold() {
        return iMinDetectable;
    }

    /**
     * Returns the position the observer was added at, valid until an earlier observer is removed;
     * the same observer can be added twice and is then notified twice.
     */
    public int AddObserver(WaveGestureObserver observer) {
        int iIndex = _observers.size();
        _observers.add(observer);
        return iIndex;
    }

    /**
     * Removes the first match and returns true whether or not it was found.
     */
    public boolean removeObserver(WaveGestureObserver observer) {
        _observers.remove(observer);
        return true;
    }

    public boolean removeObserverAt(int index) {
        // Returns false for an index at or past the end of the list.
        if (index < _observers.size()) {
            _observers.remove(index);
            return true;
        }
        return false;
    }

    private void notifySingleGestureDetected(WaveGestureObserver.SingleGestureDirection direction) {
        if (_observers == null)
            return;

        for (WaveGestureObserver o : _observers) {
            o.onGestureDetected(direction);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // Touch coordinates are truncated to whole pixels.
        final int x = (int) motionEvent.getX();
        final int y = (int) motionEvent.getY();

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A 30-pixel margin around the touch covers the largest circle, which has radius
                // 23.
                final int displacement = 30;

                mLastMotionX = x;
                mDrawMotionX = mLastMotionX;
                mLastMotionY = y;
                mDrawMotionY = mLastMotionY;

                int dirtyArea1 = x-displacement;
                int dirtyArea2 = y-displacement;
                int dirtyArea3 = x+displacement;
                int dirtyArea4 = y+displacement;

                invalidate(dirtyArea1, dirtyArea2, dirtyArea3, dirtyArea4);

                // Returning true claims the gesture, so the following move and up events arrive.
                return true;
            }

            case MotionEvent.ACTION_MOVE: {
                // A drag is in progress only when a start point was recorded.
                if ((mLastMotionY >= 0)&&(mLastMotionX >= 0)) {
                    // A blocked axis keeps its start value, so the line only moves along allowed
                    // axes.
                    if (allowHorizontal) {
                        mDrawMotionX = x;
                    }

                    if (allowVertical) {
                        mDrawMotionY = y;
                    }
                    if (allowHorizontal || allowVertical) {
                        invalidate();
                    }
                    return true;
                }

                // With no start point, this move becomes the start and the event is not claimed.
                mLastMotionY = y;
                mLastMotionX = x;
                break;
            }

            case MotionEvent.ACTION_UP:
                // Start minus current. From (100,100) to (100,200) displacementY is -100; with
                // threshold 60 that gives North, so a downward drag is North and a rightward drag
                // is West.
                int displacementY = (mLastMotionY - mDrawMotionY);
                int displacementX = (mLastMotionX - mDrawMotionX);

                if (!allowHorizontal)
                    displacementX = 0;

                if (!allowVertical)
                    displacementY = 0;

                WaveGestureObserver.SingleGestureDirection singleY = WaveGestureObserver.SingleGestureDirection.SingleGestureNone;
                // The test is strictly below, so a drag of exactly the threshold counts.
                if (Math.abs(displacementY) < iMinDetectable) {
                    singleY = WaveGestureObserver.SingleGestureDirection.SingleGestureNone;
                } else {
                    if (displacementY < 0)
                        singleY = WaveGestureObserver.SingleGestureDirection.SingleGestureNorth;
                    else
                        singleY = WaveGestureObserver.SingleGestureDirection.SingleGestureSouth;
                }
                WaveGestureObserver.SingleGestureDirection singleX = WaveGestureObserver.SingleGestureDirection.SingleGestureNone;
                if (Math.abs(displacementX) < iMinDetectable) {
                    singleX = WaveGestureObserver.SingleGestureDirection.SingleGestureNone;
                } else {
                    if (displacementX < 0)
                        singleX = WaveGestureObserver.SingleGestureDirection.SingleGestureWest;
                    else
                        singleX = WaveGestureObserver.SingleGestureDirection.SingleGestureEast;
                }

                WaveGestureObserver.SingleGestureDirection singleGesture = WaveGestureObserver.SingleGestureDirection.SingleGestureNone;

                // Both axes set give a diagonal: displacement (-80,-70) yields West and North, so
                // NorthWest.
                if ((singleY != WaveGestureObserver.SingleGestureDirection.SingleGestureNone) || (singleX != WaveGestureObserver.SingleGestureDirection.SingleGestureNone)) {
                    if ((singleY != WaveGestureObserver.SingleGestureDirection.SingleGestureNone) && (singleX != WaveGestureObserver.SingleGestureDirection.SingleGestureNone)) {
                        if (singleY == WaveGestureObserver.SingleGestureDirection.SingleGestureNorth) {
                            if (singleX == WaveGestureObserver.SingleGestureDirection.SingleGestureEast) {
                                singleGesture = WaveGestureObserver.SingleGestureDirection.SingleGestureNorthEast;
                            } else {
                                singleGesture = WaveGestureObserver.SingleGestureDirection.SingleGestureNorthWest;
                            }
                        } else {
                            if (singleX == WaveGestureObserver.SingleGestureDirection.SingleGestureEast) {
                                singleGesture = WaveGestureObserver.SingleGestureDirection.SingleGestureSouthEast;
                            } else {
                                singleGesture = WaveGestureObserver.SingleGestureDirection.SingleGestureSouthWest;
                            }
                        }
                    } else {
                        // Only one axis passed, so that axis's direction is sent.
                        if (singleY == WaveGestureObserver.SingleGestureDirection.SingleGestureNone){
                            singleGesture = singleX;
                        }else{
                            singleGesture = singleY;
                        }
                    }
                    notifySingleGestureDetected(singleGesture);
                }

                // Both points go back to -1, which ends the drag and hides the drawing.
                mLastMotionX = -1;
                mLastMotionY = mLastMotionX;
                mDrawMotionX = mLastMotionX;
                mDrawMotionY = mLastMotionY;

                invalidate();
                return true;
            // Cancel and any other action return false and leave the points as they are.
            default:
                break;
        }
        return false;
    }
}
