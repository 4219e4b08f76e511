/*
 * Static launcher, not itself an activity, that opens YoutubeWebActivity with the video id stored
 * under "id"; CLEAR_TOP closes any activities above an existing instance in the task.
 */
package com.ralvolin.finance.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quanotec.view.YoutubeWebActivity;

public class YoutubeActivity {
    public static void start(Context context , String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        Intent intent = new Intent(context, YoutubeWebActivity.class);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
