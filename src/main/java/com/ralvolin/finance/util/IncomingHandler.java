/*
 * Handler that forwards each message it receives to a MessageListener held only through a weak
 * reference, so a pending message cannot keep the listener alive. sendData posts one of the four
 * code constants, attaching a payload when one is given.
 */
package com.ralvolin.finance.util;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class IncomingHandler extends Handler {
    private WeakReference<MessageListener> mListener;
    
    public static final int DATA_LOADED    = 1;
    public static final int DATA_FAILED    = 2;
    public static final int BANNER_LOADED  = 3;
    public static final int BANNER_FAILED  = 4;

    public IncomingHandler(MessageListener listener){
        // Once the listener has been garbage-collected, later messages are silently dropped.
        mListener = new WeakReference<>(listener);
    }
    
    public void sendData(int key){
        sendData(key, null);
    }
    
    public void sendData(int key, Object data){
        // Without a payload only the what code is sent as an empty message; with one, a pooled
        // Message carries it in obj.
        if (data != null){
            Message msg = Message.obtain();
            msg.obj  = data;
            msg.what = key;
            sendMessage(msg);
        }else{
            sendEmptyMessage(key);
        }
    }
    
    public interface MessageListener{
        void handleMessage(Message msg);
    }

    @Override
    public void handleMessage(Message msg) {
        if (mListener != null){
            MessageListener listener = mListener.get();
            if (listener != null){
                listener.handleMessage(msg);
            }
        }
    }
}
