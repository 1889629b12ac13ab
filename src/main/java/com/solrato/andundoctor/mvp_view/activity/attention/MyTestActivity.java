/*
 * A test screen that shows a grid of remote images and an avatar, each opening a full-screen
 * preview, plus a decimal amount field that displays a 0.8% fee and a page background loaded from
 * a URL. Before a grid item or the avatar opens in GPreviewBuilder, the thumbnail's current
 * on-screen rectangle is written into the shared UserViewInfo objects, so the preview can animate
 * from it. The background bitmap is downloaded over raw HTTP on a worker thread, stored in
 * loadedBitmap and announced with message 1001 to messageHandler, which applies it on the main
 * thread. setBlurredBackground does the same job through RxJava and Glide. onCreate also toasts
 * whether a local image file exists.
 */
package com.solrato.andundoctor.mvp_view.activity.attention;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.previewlibrary.GPreviewBuilder;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import pl.droidsonroids.gif.GifImageView;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import solrato.log.TraceLog;
import solrato.view.zoom.UserViewInfo;
import solrato.utilpackage.ImageUtil;
import solrato.utilpackage.PreferenceUtil;
import solrato.view.battery.GoogleDrawView;
import solrato.view.dialog.DialogType;
import solrato.view.roundavatar.Round;
import solrato.view.roundcorner.RoundStrokeImageView;


/**
 * Each preview entry is a UserViewInfo that carries an image URL plus the screen rectangle to
 * animate from, so its bounds have to be refreshed just before a preview starts.
 */
public class MyTestActivity extends BaseActivity implements View.OnClickListener {
    private ImageView avatarView;
    private Button testButton;

    GridView gridView;

    /**
     * Grid data in display order; the adapter builds cells from it and the grid click passes this
     * same list to the preview, so bounds written by collectImageBounds reach the preview through
     * these objects.
     */
    private ArrayList<UserViewInfo> imageList = new ArrayList<>();
    private ImageAdapter imageAdapter;
    /**
     * Single preview entry for avatarView, created in onCreate and given fresh bounds by
     * updateAvatarBounds on each tap.
     */
    private UserViewInfo avatarInfo;
    private LinearLayout testLayout;
    private RelativeLayout backgroundLayout;
    private GoogleDrawView chromeView;


    private ImageView testGifView1;
    private ImageView extraImageView1;
    private ImageView testGifView3;

    private ImageView extraImageView2;
    private ImageView extraImageView3;
    private ImageView extraImageView4;
    private ImageView extraImageView5;
    private ImageView extraImageView6;
    private ImageView extraImageView7;


    private GifImageView gifImage;
    private Round roundAvatar;
    private RoundStrokeImageView roundStrokeImageView;

    /**
     * Loaded into roundStrokeImageView by loadBackgroundImage.
     */
    String headImageUrl = "https://backstage.example/app/images/headImg/a11369e078064ab88482bf9da82d6ff5.png";

    public static final String BANNER_IMAGE_URL_1 = "https://img.example:8085/group1/M00/01/4C/rBHgNlv2D6GAGiBYAASLY_Tg_9g473.png";
    public static final String BANNER_IMAGE_URL_2 = "http://img2.woyaogexing.com/2018/01/25/f5d815584c61d376!500x500.jpg";
    public static final String BANNER_IMAGE_URL_3 = "http://static.fdc.com.cn/avatar/sns/1486263782969.png";
    public static final String BANNER_IMAGE_URL_4 = "https://img.example:8085/group1/M00/01/4C/rBHgNlv2D4KAQjFUAAXtYI9-GFY750.png";
    public static final String BANNER_IMAGE_URL_5 = "https://img.example:8085/group1/M00/01/4C/rBHgNlv2D5OAOAIZAARf0PWo5wY894.png";
    private EditText amountInput;
    private TextView amountText;

    /**
     * Written by the download thread in downloadBitmap and read by messageHandler on the main
     * thread; it stays null until a download has decoded.
     */
    private Bitmap loadedBitmap;

    /**
     * Grid children exist only for visible cells, and child 0 is the first visible one, so item i
     * maps to child i - firstVisibleItem: with firstVisibleItem 2, item 2 reads child 0 and item 3
     * reads child 1. Items past the last visible cell get a null child and an empty Rect, and
     * items before firstVisibleItem keep the bounds they already had.
     */
    private void collectImageBounds(int firstVisibleItem) {
        for (int i = firstVisibleItem; i < imageList.size(); i++) {
            View view = gridView.getChildAt(i - firstVisibleItem);

            Rect bounds = new Rect();
            if (view != null) {
                // getGlobalVisibleRect fills bounds with the screen coordinates of the part of the
                // thumbnail that is currently on screen.
                ImageView thumbView = (ImageView) view.findViewById(R.id.iv);
                thumbView.getGlobalVisibleRect(bounds);
            }
            imageList.get(i).setBounds(bounds);
        }
    }


    /**
     * One grid cell per imageList entry, each showing its URL through Glide.
     */
    private class ImageAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public Object getItem(int position) {
            return imageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every id is 0; the click handler works from the position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = getLayoutInflater().inflate(R.layout.item_image, null);
            ImageView imageView = view.findViewById(R.id.iv);
            // Glide loads asynchronously into the cell and shows the placeholder mipmap if the
            // load fails.
            Glide.with(MyTestActivity.this)
                    .load(imageList.get(position).getUrl())
                    .error(R.mipmap.ic_iamge_zhanwei).into(imageView);
            // The cell's UserViewInfo is stored on the image view as a tag keyed by R.id.iv.
            imageView.setTag(R.id.iv, imageList.get(position));
            return view;
        }
    }

    /**
     * Writes avatarView's on-screen rectangle into avatarInfo; if avatarView is null, avatarInfo
     * keeps its earlier bounds.
     */
    private void updateAvatarBounds() {
        View view = avatarView;
        Rect bounds = new Rect();
        if (view != null) {
            view.getGlobalVisibleRect(bounds);
            avatarInfo.setBounds(bounds);
        }
    }


    /**
     * The listener only logs; returning false from both callbacks leaves Glide to put the image or
     * the error result into the target as usual.
     */
    private void loadBackgroundImage() {
        Glide.with(this)
                .load(headImageUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        TraceLog.debug("图片加载失败");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        TraceLog.debug("图片加载成功");
                        return false;
                    }
                })
                .into(roundStrokeImageView);
    }

    /**
     * Glide's into(width, height).get() blocks until the bitmap is ready, so subscribeOn moves the
     * call to a new thread and observeOn brings the drawable back to the main thread, where the
     * layout background is set. Load errors reach onError, which only prints the stack trace, and
     * the background stays as it was.
     */
    public void setBlurredBackground(final Context context, final String imageUrl,
                                     final int pageWidth, final int pageHeight) {
        TraceLog.debug("Bann请求成功------------" + imageUrl);
        Observable.create(new Observable.OnSubscribe<BitmapDrawable>() {
            @Override
            public void call(Subscriber<? super BitmapDrawable> subscriber) {
                try {
                    // The request is sized pageWidth by pageHeight; get() throws
                    // InterruptedException if the thread is interrupted or ExecutionException if
                    // the load fails, and both are passed to onError.
                    Bitmap bitmap = Glide.with(context).asBitmap().load(imageUrl).into(pageWidth, pageHeight).get();
                    BitmapDrawable drawable = new BitmapDrawable(bitmap);
                    subscriber.onNext(drawable);
                    subscriber.onCompleted();
                } catch (InterruptedException e) {
                    subscriber.onError(e);
                } catch (ExecutionException e) {
                    subscriber.onError(e);
                }
            }
        })
                .subscribeOn(Schedulers.newThread())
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
                    public void onNext(BitmapDrawable drawable) {
                        TraceLog.error("bitmapTesttest");
                        backgroundLayout.setBackgroundDrawable(drawable);

                    }
                });
    }


    /**
     * Message 1001 sets whatever loadedBitmap holds at that moment as the background. If no
     * bitmap has been downloaded yet, the message is ignored.
     */
    private Handler messageHandler = new Handler() {
        // The Handler is created during activity construction on the main thread, so this runs
        // there and may touch backgroundLayout even when the message comes from the download
        // thread.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001 && loadedBitmap != null) {
                TraceLog.debug("--------------转换成功-------------");
                BitmapDrawable bitmapDrawable = new BitmapDrawable(loadedBitmap);
                backgroundLayout.setBackgroundDrawable(bitmapDrawable);
            }
        }
    };

    // Starts the download in the background and returns the bitmap held before it finishes.
    public Bitmap downloadBitmap(final String url) {
        // The HTTP download runs on its own thread because Android does not allow network access
        // on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL mImageUrl = null;
                try {
                    mImageUrl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) mImageUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // decodeStream returns null when the data is not a decodable image; message
                    // 1001 is still sent, but messageHandler skips it because loadedBitmap is
                    // null.
                    loadedBitmap = BitmapFactory.decodeStream(is);
                    is.close();
                    // Sent only after loadedBitmap is assigned, so the handler sees the new
                    // bitmap.
                    messageHandler.sendEmptyMessage(1001);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }).start();

        return loadedBitmap;
    }

    @Override
    public void onDialogClick(DialogType dialogType, String str, Object object) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.IncludeTitle_iv_Left:
                onBackPressed();
                Short.valueOf("001");
                break;
            case R.id.btn_test:
                // Short.valueOf("001") parses away the leading zeros to 1, so aa becomes "1-".
                String aa = Short.valueOf("001") + "-";
                TraceLog.debug("转换完成" + aa);
                break;
        }
    }

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mytest);
        avatarView = (ImageView) findViewById(R.id.iv_mytest);
        testButton = (Button) findViewById(R.id.btn_test);
        testButton.setOnClickListener(this);
        gridView = (GridView) findViewById(R.id.listView);
        testLayout = (LinearLayout) findViewById(R.id.lineralayout_test);
        backgroundLayout = (RelativeLayout) findViewById(R.id.relativelayout);
        chromeView = (GoogleDrawView) findViewById(R.id.chrome);
        testGifView1 = (ImageView) findViewById(R.id.iv_testgif1);
        testGifView3 = (ImageView) findViewById(R.id.iv_testgif3);
        gifImage = (GifImageView) findViewById(R.id.gifimageview);
        roundStrokeImageView = (RoundStrokeImageView) findViewById(R.id.roundstrokeimage);

        // Builds a path inside the app-specific external files directory AndunDoctor and toasts
        // whether that file exists there.
        String folderTest = context.getExternalFilesDir("AndunDoctor").getAbsolutePath();
        String imagePath = folderTest + "/15680856991111111062.jpg";
        boolean fileExists = ImageUtil.fileExists(imagePath);
        if (fileExists) {
            showToast("本地存在文件");
        } else {
            showToast("本地---不-----存在文件");
        }

        amountText = (TextView) findViewById(R.id.tv_com);
        amountInput = (EditText) findViewById(R.id.et_com);
        // Limits the input to two decimal places and shows 0.8% of the amount.
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cuts anything past two decimals: for 12.345 the dot is at index 2 and 6 - 1 - 2
                // = 3 digits follow, so the text becomes its first 5 characters, 12.34. setText
                // fires this watcher again with the shorter text, and the cursor is moved to the
                // end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        amountInput.setText(s);
                        amountInput.setSelection(s.length());
                    }
                }

                // A lone dot becomes 0. with the cursor after it, at position 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    amountInput.setText(s);
                    amountInput.setSelection(2);
                }

                // A leading zero may only be followed by a dot: typing 05 resets the field to 0
                // and stops here, while 0.5 passes on.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        amountInput.setText(s.subSequence(0, 1));
                        amountInput.setSelection(1);
                        return;
                    }
                }
                // Empty input returns before parsing, so amountText keeps its last value.
                if (s.toString().trim().length() == 0) {
                    return;
                }
                double aDouble = Double.parseDouble(s.toString().trim());
                Double valueOf = new Double(aDouble);
                // longValue truncates toward zero, so 12.34 gives 12; it is only logged.
                long longValue = valueOf.longValue();
                TraceLog.debug("输入提现金额----->：" + s.toString().trim() + "转换成L金额----->：" + longValue);

                // The fee is 0.8% of the amount: 100 gives 0.8.
                double before1 = 0.008 * aDouble;
                TraceLog.debug("转换前：" + before1);
                String   ssdzh = String.valueOf(before1);
                TraceLog.debug("double 转S"  +ssdzh);

                // new BigDecimal(double) keeps the exact binary value, and ROUND_UP rounds away
                // from zero at two places; this result is only logged.
                BigDecimal value = new BigDecimal(before1);
                BigDecimal behind = value.setScale(2, BigDecimal.ROUND_UP);
                TraceLog.debug("转换后：" + "¥ " + behind);

                // Building from the String form uses the short decimal printed by String.valueOf
                // instead of the double's exact binary expansion.
                BigDecimal bigDecimalDouble = new BigDecimal(ssdzh);

                // Rounding mode 4 is BigDecimal.ROUND_HALF_UP: for 12.34 the fee of about 0.09872
                // rounds to 0.10, and doubleValue drops the trailing zero, so the label reads ¥
                // 0.1.
                amountText.setText('¥' + " " + String.valueOf(bigDecimalDouble.setScale(2, 4).doubleValue()));

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Shows, as a toast, the String tag stored on chromeView under its own id.
        chromeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = (String) chromeView.getTag(chromeView.getId());
                Toast.makeText(MyTestActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        });

        immersionBar
                .fitsSystemWindows(true)
                .statusBarColor(R.color.hinttext_color_white)
                .navigationBarColor(R.color.hinttext_color_white)
                .keyboardEnable(true)
                .init();

        // Grid order is URL 2, 3, 4, 5, then 1.
        List<String> imageList1 = new ArrayList<>();
        imageList1.add(BANNER_IMAGE_URL_2);
        imageList1.add(BANNER_IMAGE_URL_3);
        imageList1.add(BANNER_IMAGE_URL_4);
        imageList1.add(BANNER_IMAGE_URL_5);
        imageList1.add(BANNER_IMAGE_URL_1);


        for (int classesIndex = 0; classesIndex < imageList1.size(); classesIndex++) {
            imageList.add(new UserViewInfo(imageList1.get(classesIndex)));
        }

        // The avatar preview shows the same image as the second grid cell.
        avatarInfo = new UserViewInfo(BANNER_IMAGE_URL_3);

        imageAdapter = new ImageAdapter();
        gridView.setAdapter(imageAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Bounds are read at tap time for the current scroll position, so the preview
                // animates from where each thumbnail is now.
                collectImageBounds(gridView.getFirstVisiblePosition());
                // The preview opens at the tapped position within the whole list, with a dot
                // indicator.
                GPreviewBuilder.from(MyTestActivity.this)
                        .setData(imageList)
                        .setCurrentIndex(position)
                        .setType(GPreviewBuilder.IndicatorType.Dot)
                        .start();
            }
        });

        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Avatar bounds are refreshed just before its single-image preview starts.
                updateAvatarBounds();
                GPreviewBuilder.from(MyTestActivity.this)
                        .setSingleData(avatarInfo)
                        .setSingleFling(false)
                        .start();
            }
        });

        PreferenceUtil.getIntFrom("width", "system");
        PreferenceUtil.getIntFrom("height", "system");
        String url = "https://img.example:8085/group1/M00/01/63/rBHgNlx401mANOZSAANI4BpS66o949.jpg";
        loadedBitmap = downloadBitmap(url);

        // The background is applied after a fixed 1000 ms wait if the download has finished by
        // then, and again when the download completes.
        messageHandler.sendEmptyMessageDelayed(1001, 1000);
        // Runs independently of the download and loads into roundStrokeImageView, not into
        // backgroundLayout.
        loadBackgroundImage();
    }


}
