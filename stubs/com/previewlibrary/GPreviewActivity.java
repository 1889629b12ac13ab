// Stand-in for ZoomPreviewPicture's GPreviewActivity (com.previewlibrary): pages through the given
// pictures full screen, each loaded by ZoomMediaLoader's loader into a zoomable PhotoView,
// with a page indicator ("2/5" or dots). A tap on a picture closes the preview.
package com.previewlibrary;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

import previewloader.PreviewImageLoader;
import previewloader.PreviewLoadTarget;
import uk.co.senab2.photoview2.PhotoView;

public class GPreviewActivity extends FragmentActivity {
    private List<IThumbViewInfo> infos;
    private TextView indicator;
    private GPreviewBuilder.IndicatorType type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<IThumbViewInfo> given = getIntent().getParcelableArrayListExtra(GPreviewBuilder.PATHS);
        infos = given != null ? given : new ArrayList<IThumbViewInfo>();
        int position = getIntent().getIntExtra(GPreviewBuilder.POSITION, 0);
        type = (GPreviewBuilder.IndicatorType) getIntent().getSerializableExtra(GPreviewBuilder.TYPE);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(indicator, lp);
        setContentView(root);

        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int i) {
                // Only each item's url is read, not its bounds or video address, so the pictures
                // open and close without the zoom from and back to the thumbnail that the library
                // animates, and a video item is never played.
                return PhotoFragment.of(infos.get(i).getUrl());
            }

            @Override
            public int getCount() {
                return infos.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                showIndicator(i);
            }
        });
        pager.setCurrentItem(Math.max(0, Math.min(position, infos.size() - 1)), false);
        showIndicator(pager.getCurrentItem());
    }

    private void showIndicator(int current) {
        if (type == GPreviewBuilder.IndicatorType.Dot) {
            StringBuilder dots = new StringBuilder();
            for (int i = 0; i < infos.size(); i++) {
                dots.append(i == current ? '●' : '○');
            }
            indicator.setText(dots);
        } else {
            indicator.setText((current + 1) + "/" + infos.size());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PreviewImageLoader loader = ZoomMediaLoader.getInstance().getLoader();
        if (loader != null) {
            loader.clearMemory(this);
        }
    }

    /** One page: the picture in a PhotoView, loaded by the application's loader. */
    public static class PhotoFragment extends Fragment {
        static PhotoFragment of(String url) {
            PhotoFragment fragment = new PhotoFragment();
            Bundle args = new Bundle();
            args.putString("url", url);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle state) {
            final PhotoView photo = new PhotoView(inflater.getContext());
            photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requireActivity().finish();
                }
            });
            String url = requireArguments().getString("url");
            PreviewImageLoader loader = ZoomMediaLoader.getInstance().getLoader();
            if (loader != null && url != null) {
                PreviewLoadTarget target = new PreviewLoadTarget() {
                    @Override
                    public void onResourceReady() {
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (errorDrawable != null) {
                            photo.setImageDrawable(errorDrawable);
                        }
                    }
                };
                if (url.toLowerCase().endsWith(".gif")) {
                    loader.loadGif(this, url, photo, target);
                } else {
                    loader.loadBitmap(this, url, photo, target);
                }
            }
            return photo;
        }

        @Override
        public void onStop() {
            super.onStop();
            PreviewImageLoader loader = ZoomMediaLoader.getInstance().getLoader();
            if (loader != null) {
                loader.pauseLoading(this);
            }
        }
    }
}
