/*
 * Serves the launch screen by fetching app version info and banner data from the server and
 * loading a banner image, and it reports each result to the LaunchCallback given at construction.
 * The two server requests follow one pattern: the work runs on an I/O thread, results arrive on
 * the main thread, and a failure becomes a bean with code -1 and the exception message that goes
 * to the same callback method as a success. Image loading is different: Glide fetches a bitmap
 * with a blocking call inside an Observable on an I/O thread, and only a successful load reaches
 * onIconLoaded. The bitmap field and the handler form a separate path: a background download
 * writes the field, and the handler passes it to onIconLoaded.
 */
package solrato.mvp_model.launch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutionException;

import app.api.SystemApiHolder;

import app.callback.LaunchCallback;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import solrato.log.TraceLog;
import solrato.mvp_entitybean.launch.BannerCallbackBean;
import solrato.mvp_entitybean.launch.VersionInfoCallbackBean;

public class LaunchModel {
    private LaunchCallback presenter;
    /**
     * Written by the thread started in downloadBitmap and read in the handler.
     */
    private Bitmap bitmap;

    public LaunchModel(LaunchCallback launchCallback) {
        presenter = launchCallback;
    }

    /**
     * Built with no Looper argument, so it binds to the Looper of the thread that constructs the
     * model.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The handler acts only on messages whose what equals 10010, and only once a bitmap
            // has been decoded; it ignores any other message.
            if (msg.what == 10010) {
                if (bitmap != null) {
                    //创建一个drawable
                    BitmapDrawable drawable = new BitmapDrawable(bitmap);
                    presenter.onIconLoaded(drawable);
                }
            }
        }
    };

    /**
     * Starts a thread that opens an HTTP connection to iconUrl, decodes the response stream into
     * the bitmap field and closes the stream. The method returns the field's value at the moment
     * of return and does not wait for that thread.
     */
    private Bitmap downloadBitmap(final String iconUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL myFileUrl = null;
                try {
                    myFileUrl = new URL(iconUrl);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // decodeStream returns null when the data cannot be decoded, and then the
                    // handler has nothing to deliver.
                    bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();

        return bitmap;
    }

    /**
     * App版本信息
     *
     * @param systemCode 系统代码
     */
    public void requestAppVersionInfo(final int systemCode) {
        // systemCode is passed through unchanged; onVersionInfo receives either the server bean or
        // a local one with code -1.
        SystemApiHolder.getInstance().getVersionInfo(systemCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VersionInfoCallbackBean>() {
                    @Override
                    public void call(VersionInfoCallbackBean versionInfoCallbackBean) {
                        TraceLog.d("--------------------------------------请求成功");
                        presenter.onVersionInfo(versionInfoCallbackBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TraceLog.e("requestAPPVersionInfo   异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        VersionInfoCallbackBean versionInfoCallbackBean = new VersionInfoCallbackBean();
                        versionInfoCallbackBean.setCode(-1);
                        versionInfoCallbackBean.setMessage(throwable.getMessage());
                        presenter.onVersionInfo(versionInfoCallbackBean);
                    }
                });
    }

    /**
     * 获取banner图
     *
     * @param sysSystem 系统代码
     */
    public void requestBannerPicture(int sysSystem) {
        // Same pattern as the version request: onBannerLoaded also receives a bean with code -1
        // when the request fails.
        SystemApiHolder.getInstance().getAdvertisement(sysSystem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 订阅者
                .subscribe(new Action1<BannerCallbackBean>() {
                    // 请求成功
                    @Override
                    public void call(BannerCallbackBean bannerCallbackBean) {
                        presenter.onBannerLoaded(bannerCallbackBean);
                    }
                }, new Action1<Throwable>() {
                    // 请求异常，错误回调函数
                    @Override
                    public void call(Throwable throwable) {
                        TraceLog.e("requestBannerPictureInfo   异常：" + throwable.getMessage());
                        throwable.printStackTrace();
                        BannerCallbackBean bannerCallbackBean = new BannerCallbackBean();
                        bannerCallbackBean.setCode(-1);
                        bannerCallbackBean.setMessage(throwable.getMessage());
                        presenter.onBannerLoaded(bannerCallbackBean);
                    }
                });
    }

    /**
     * 加载Banner图，异步加载图片为BitmapDrawable
     *
     * @param iconUrl 图片地址
     * @param width   图片宽
     * @param height  图片高
     */
    public void loadBannerImage(final Context context, final String iconUrl, final int width, final int height) {
        TraceLog.d("Bann请求成功------------" + iconUrl);
        //使用Glide加载网络图片为BitmapDrawable
        Observable.create(new Observable.OnSubscribe<BitmapDrawable>() {
            @Override
            public void call(Subscriber<? super BitmapDrawable> subscriber) {
                try {
                    // asBitmap keeps only a still frame, and submit(width, height) requests the
                    // image at those dimensions before get() returns it.
                    BitmapDrawable d = new BitmapDrawable(Glide.with(context).asBitmap()//asBitmap() 只获取静态图片
                            .load(iconUrl)
                            .submit(width, height)
                            .get());
                    subscriber.onNext(d);
                    subscriber.onCompleted();
                } catch (InterruptedException e) {
                    subscriber.onError(e);
                } catch (ExecutionException e) {
                    subscriber.onError(e);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Observer<BitmapDrawable>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BitmapDrawable bitmapDrawable) {
                        TraceLog.e("bitmapTesttest");
                        presenter.onIconLoaded(bitmapDrawable);
                    }
                });

    }

}
