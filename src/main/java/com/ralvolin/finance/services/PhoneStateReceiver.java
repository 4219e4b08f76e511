/*
 * Logs phone-call state broadcasts: the caller's number while ringing, a marker when idle, and the
 * action and state for anything else. It keeps no state.
 */
package com.ralvolin.finance.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

public class PhoneStateReceiver extends BroadcastReceiver
{
    protected static final String TAG = "PhoneStateReceiver";

    @Override
    public void onReceive( Context context, Intent intent )
    {
        String phoneState = intent.getStringExtra( TelephonyManager.EXTRA_STATE );
        String action = intent.getAction();

        // The constant comes first in equals, so a broadcast without the state extra falls through
        // to the last branch instead of throwing.
        if ( TelephonyManager.EXTRA_STATE_RINGING.equals( phoneState ) )
        {
            // calling..
            String phoneNo = intent.getStringExtra( "incoming_number" );
            Log.d( TAG, "calling:" + phoneNo );
        }
        else if ( TelephonyManager.EXTRA_STATE_IDLE.equals( phoneState ) )
        {
            Log.d( TAG, "EXTRA_STATE_IDLE" );
        }
        else
        {
            Log.w( "devtrace", "action:" + action + ",state:" + phoneState );
        }
    }
}
