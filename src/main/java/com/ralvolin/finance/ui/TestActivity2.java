/*
 * Test screen with one button that runs test1, which chains two network requests and only logs the
 * results through Timber. Each subscription is collected in disposables, which onDestroy clears.
 */
package com.ralvolin.finance.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ralvolin.finance.data.model.VideoItem;
import com.ralvolin.finance.data.network.ApiClient;
import com.obmemex.finance.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class TestActivity2 extends Activity {
    /**
     * CompositeDisposable.clear disposes every held subscription but leaves the container usable,
     * unlike dispose.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test2);

        Button button1 = findViewById(R.id.button1);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("-23, onClick:%s", 1);
                test1();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Clearing before super.onDestroy cancels a request still in flight, so its callbacks do
        // not run after the activity is gone.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Fetches the checkout, then fetches the item from its VOD path. Both requests run on the IO
     * scheduler and the callbacks run on the main thread. The Disposable passed to onSubscribe is
     * kept so the chain is cancelled when the activity is destroyed.
     */
    public void test1() {
        ApiClient.getApi().getVideoCheckout("NFIN0007994A")
                .flatMap(videoCheckout -> {
                    Timber.d("-52, test1:%s", videoCheckout);
                    return ApiClient.getApi().getVideoItem(videoCheckout.getVodPath());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VideoItem>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Timber.d("-45, onSubscribe:%s", 1);
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(VideoItem videoItem) {
                        Timber.d("-50, onNext:%s", videoItem.getAsset());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "-55, onError:%s", e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Timber.d("-60, onComplete:%s", 4);
                    }
                });
    }
}
