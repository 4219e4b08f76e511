/*
 * Shows the news list for one topic by adding a TopicNewsListFragment into the topicnewslist
 * container. Callers launch it through one of the two start methods. A full TopicInfo is used at
 * once, while a bare topic id makes onCreate fetch the topic from the finance API and add the
 * fragment when the response arrives. onStart and onResume share a flag in Tools so that a splash
 * ad shows when the user comes back from another screen.
 */
package com.ralvolin.finance.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralvolin.finance.Config;
import com.ralvolin.finance.banner.SplashAd;
import com.ralvolin.finance.base.BaseActivity;
import com.ralvolin.finance.data.TopicInfo;
import com.ralvolin.finance.fragment.TopicNewsListFragment;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.RequestParams;
import com.ralvolin.finance.util.Tools;
import com.ralvolin.finance.view.DFPController;
import com.obmemex.finance.R;

import java.util.List;

public class TopicActivity extends BaseActivity {
    private static final String TAG = "TopicActivity";

    /**
     * Passes only the id, so onCreate has to fetch the topic over the network before anything is
     * shown.
     */
    public static void start(Context context, String id){
        Log.v(TAG, "start:" + id);
        Intent intent = new Intent(context, TopicActivity.class);
        intent.putExtra("com.ralvolin.finance.extra.TOPICID", id);
        context.startActivity(intent);
    }

    /**
     * The TopicInfo travels as a Parcelable, which lets onCreate build the fragment without a
     * request.
     */
    public static void start(Context context, TopicInfo topicInfo){
        Log.v(TAG, "start:" + topicInfo.toString());
        Intent intent = new Intent(context, TopicActivity.class);
        intent.putExtra("com.ralvolin.finance.extra.TOPICINFO", topicInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        setTemplate("FIN_TOPIC");
        this.setCustomViewVisibility(R.id.action_back_simple);

        // The TOPICINFO extra takes priority, and the TOPICID extra is read only when it is
        // absent.
        TopicInfo topicInfo = getIntent().getParcelableExtra("com.ralvolin.finance.extra.TOPICINFO");
        if (topicInfo != null){
            TopicNewsListFragment fragment = TopicNewsListFragment.getInstance(topicInfo);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.topicnewslist, fragment);
            transaction.commit();
        }else {
            Bundle args = getIntent().getExtras();
            // With neither extra the container stays empty, and the return also skips the banner
            // lookup below.
            if (args == null) return;
            String tbUrl = args.getString("com.ralvolin.finance.extra.TOPICID");

            RequestParams params = new RequestParams();
            // The value held in tbUrl is the topic id given to start(Context, String).
            params.put("topicId", tbUrl);
            String url = Config.getFinanceAPIPath(Config.API_GetTopic, params);
            createHttpConnection(url, new HttpHelper.HttpHelperListener() {
                @Override
                public void onError(String error) {
                    Log.d(TAG, "onError: " + error);
                }

                @Override
                public void onSuccess(String response, int statusCode, String statusText) {
                    // Only the first parsed topic is used; a null or empty list leaves the screen
                    // empty, and onError only logs.
                    List<TopicInfo> topics = TopicInfo.fromJSON(response);
                    if (null != topics && topics.size() > 0) {
                        TopicNewsListFragment fragment = TopicNewsListFragment.getInstance(topics.get(0));
                        FragmentManager fm = getSupportFragmentManager();
                        FragmentTransaction transaction = fm.beginTransaction();
                        transaction.add(R.id.topicnewslist, fragment);
                        // The response can arrive after the activity has saved its state, where a
                        // plain commit would throw, so state loss is allowed here.
                        transaction.commitAllowingStateLoss();
                    }
                }
            }, false, null);
        }

        DFPController.TODO();
        mBottomBanner = (DFPController)findViewById(R.id.bottom_dfp_banner);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs before onResume, so the flag is read here before onResume resets it to
        // false.
        if (Tools.getInstance().isBackFromActivity()){
            SplashAd.getInstance().show(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Tools.getInstance().setBackFromActivity(false);
    }
}
