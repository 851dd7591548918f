/*
 * Holds one centre-cropped ImageView and asks the ImageLoaderInterface to fill it with the current
 * list element. start shows the first element. startAutoPlay posts m_next, which steps the index
 * and reposts itself until stopAutoPlay removes it.
 */
package com.Widget.Banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its images one at a time through the image loader; while auto play is on it moves to the
 * next image every delay time.
 */
public class Banner extends FrameLayout {

    private final ImageView m_image;
    private List<?> m_images = new ArrayList<>();
    private ImageLoaderInterface m_loader;
    private int m_delayTime = 2000;
    private int m_current;
    private boolean m_bAutoPlay;

    private final Runnable m_next = new Runnable() {
        @Override
        public void run() {
            if (m_images.size() > 1) {
                // Wraps to the first image: with 3 images, index 2 becomes 0. With fewer than 2
                // images nothing changes, but the timer keeps running.
                m_current = (m_current + 1) % m_images.size();
                show();
            }
            postDelayed(this, m_delayTime);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_image = new ImageView(context);
        m_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(m_image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setDelayTime(int delayTime) {
        m_delayTime = delayTime;
        return this;
    }

    public Banner setImages(List<?> images) {
        m_images = images;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface loader) {
        m_loader = loader;
        return this;
    }

    /**
     * Shows the first image and restarts the timer if auto play is on.
     */
    public Banner start() {
        m_current = 0;
        show();
        // m_bAutoPlay starts false, so start alone never begins auto play; it only restarts a
        // timer that startAutoPlay already turned on.
        if (m_bAutoPlay) {
            startAutoPlay();
        }
        return this;
    }

    public void startAutoPlay() {
        m_bAutoPlay = true;
        // Removing first keeps repeated calls from stacking several timers.
        removeCallbacks(m_next);
        postDelayed(m_next, m_delayTime);
    }

    public void stopAutoPlay() {
        m_bAutoPlay = false;
        removeCallbacks(m_next);
    }

    private void show() {
        // Does nothing when there is no loader yet, or when a shorter list from setImages leaves
        // the index out of range until start resets it.
        if (m_loader != null && m_current < m_images.size()) {
            m_loader.displayImage(getContext(), m_images.get(m_current), m_image);
        }
    }
}
