/*
 * Takes a list of image locations from the intent and pages through them in a ViewPager, with each
 * page an ImageView loaded by Glide. The pager creates pages and removes them again as it needs
 * them. The start page comes from the position extra, and the title is rewritten on every page
 * change to show the page number out of the total.
 */
package com.zalbedex.szjy.view.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalbedex.szjy.R;

import java.util.ArrayList;

import app.ui.base.BaseActivity;

/**
 * Shows the images of "imageList" full size, one page each, starting at "position"; the title
 * counts the pages and a tap on an image closes the screen.
 */
public class BigImageActivity extends BaseActivity {

    private ArrayList<String> imageList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageList = getIntent().getStringArrayListExtra("imageList");
        // A missing extra becomes an empty list, so the pager and the title still work with zero
        // pages; the title then reads "1/0".
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
        ViewPager viewPager = findViewById(R.id.vp_big_image);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page object is its own view, because instantiateItem returns the ImageView
                // itself.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(BigImageActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Tapping any page closes the screen.
                imageView.setOnClickListener(v -> finish());
                // The placeholder shows while loading and also when loading fails.
                Glide.with(BigImageActivity.this).load(imageList.get(position))
                        .apply(new RequestOptions().placeholder(R.mipmap.ic_placeholder).error(R.mipmap.ic_placeholder))
                        .into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the view that the pager hands back, which is the ImageView made for that
                // page.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        // false skips the scroll animation. The pager clamps an out-of-range position, so the
        // title below reads the actual current item rather than the raw extra.
        viewPager.setCurrentItem(position, false);
        showIndex(viewPager.getCurrentItem());
    }

    private void showIndex(int position) {
        // Positions are zero-based, so position 0 of 5 images shows "1/5".
        setTitle(String.format("%d/%d", position + 1, imageList.size()));
    }
}
