/*
 * Draws a pie countdown that shrinks over a repeating cycle, driven by a java.util.Timer. Each
 * timer tick turns elapsed time into a fraction of the cycle in mPercent, posts the halfway and
 * full-cycle callbacks to the UI thread, and requests a redraw. draw paints a coloured wedge and
 * an inner disc from that fraction. The timer thread, draw, startTimer and stopTimer all
 * synchronize on the view, which guards mPercent, the start time and the current timer.
 */
package com.norderex.countdowns;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class PieCountDown extends View
{
    private boolean _bRunning = false;
    private Timer _mTimer;
    private float _mfInnerRadius;
    private long _mStartTime;
    private int _msTick;
    private final static int colorEndR = 0xFF;
    private final static int colorEndG = 0x3B;
    private final static int	colorEndB = 0x1E;
    private final static int colorStartR = 0xF2;
    private final static int colorStartG = 0x9E;
    private final static int colorStartB = 0x2E;
    private boolean _mTimerTickHalfwayTickFired = false;
    private int _msPerCycle;
    private Runnable _mTimerTick360Callback, _mTimerTick180Callback;

    public void setCallback( Runnable R )
    {
        _mTimerTick360Callback = R;
    }

    public void setHalfwayCallback( Runnable R )
    {
        _mTimerTick180Callback = R;
    }

    public PieCountDown( Context context )
    {
        super( context );
        // Without attributes a tick is 100 ms (10 frames a second) and a cycle is 5000 ms; the
        // inner radius stays 0.
        _msTick = 1000 / 10;
        _msPerCycle = 5000;
    }

    public PieCountDown( Context context, AttributeSet attrs )
    {
        super( context, attrs );
        initWithAttrs( attrs );
    }

    public PieCountDown( Context context, AttributeSet attrs, int defStyle )
    {
        super( context, attrs, defStyle );
        initWithAttrs( attrs );
    }

    public boolean isRunning()
    {
        return _bRunning;
    }

    public synchronized void startTimer()
    {
        // Only one timer runs at a time: restarting cancels the previous one before a new start
        // time is taken.
        if ( _mTimer != null )
        {
            stopTimer();
        }
        
        _bRunning = true;
        _mTimerTickHalfwayTickFired = false;
        _mStartTime = new Date().getTime();
        _mTimer = new Timer();
        final Timer timer = _mTimer;
        
        _mTimer.schedule(new TimerTask() {
            @Override
            public void run()
            {
                synchronized ( PieCountDown.this ) {
                // A task from a timer that has since been stopped or replaced does nothing.
                if ( _mTimer != timer )
                {
                    return;
                }
                long msCur = new Date().getTime();
                
                mPercent = (float)(msCur - _mStartTime) / _msPerCycle;
                
                // Past the end of the cycle, or at exactly zero elapsed time, the full-cycle
                // callback is posted and the cycle restarts from now, with no redraw this tick.
                if ( mPercent > 1f || mPercent == 0f )
                {
                    post( _mTimerTick360Callback );
                    _mStartTime = msCur;
                    _mTimerTickHalfwayTickFired = false;
                    return;
                }
                
                // A negative fraction, from the clock going backwards, restarts the cycle without
                // any callback.
                if ( mPercent < 0f )
                {
                    _mStartTime = msCur;
                    _mTimerTickHalfwayTickFired = false;
                    return;
                }
                
                // The halfway callback fires at most once per cycle, because every restart clears
                // the flag.
                if ( !_mTimerTickHalfwayTickFired     &&
                     _mTimerTick180Callback != null   &&
                     mPercent >= .50 )
                {
                    _mTimerTickHalfwayTickFired = true;
                    post( _mTimerTick180Callback );
                }
                
                postInvalidate();
                }
            }
        }, 1, _msTick );
    }

    /**
     * Clearing the timer makes any still-queued task from it return early; the redraw erases the
     * pie because draw paints only while running.
     */
    public synchronized void stopTimer()
    {
        _bRunning = false;
        if ( _mTimer != null )
        {
            _mTimer.cancel();
            _mTimer = null;
        }
        
        postInvalidate();
    }

    private void initWithAttrs( AttributeSet attrs )
    {
        // Attributes are read without a namespace; fps 20, for example, gives a 50 ms tick.
        _msTick = 1000 / attrs.getAttributeIntValue( null, "fps", 10 );
        _msPerCycle = attrs.getAttributeIntValue( null, "cycle_length", 5000 );
        _mfInnerRadius = 1f * attrs.getAttributeFloatValue( null, "inner_radius", 3f );
    }
    
    private float mPercent;
    
    @Override
    public synchronized void draw( Canvas c )
    {
        super.draw( c );
        if( _bRunning )
        {
            RectF rectF = new RectF( c.getClipBounds() );
            // The wedge sweeps counterclockwise from the top (270 degrees): at mPercent 0.25 the
            // sweep is -270 degrees, three quarters of the disc.
            float degrees = -360f * (1f - mPercent);
            
            // At mPercent 0.5 red is (0xFF - 0xF2) * 0.5 = 6.5, truncated to 6, plus 0xF2, giving
            // 0xF8.
            Paint p = new Paint();
            p.setAntiAlias( true );
            // Blend from the start colour towards the end colour as the cycle progresses
            p.setARGB( 0xFF,
                       (int)((colorEndR - colorStartR) * mPercent) + colorStartR,
                       (int)((colorEndG - colorStartG) * mPercent) + colorStartG,
                       (int)((colorEndB - colorStartB) * mPercent) + colorStartB );
            
            p.setStyle(Paint.Style.FILL);
            c.drawArc(rectF, 270f, degrees, true, p);
            
            p.setColor(0xFF00335B);
            c.drawCircle( rectF.centerX(), rectF.centerY(), _mfInnerRadius, p );
        }
    }
}
