/*
 * Shows the chapters as pages, one per chapter, each a WebView that loads that chapter's URL.
 * onCreate reads the chapter list and the start index from the intent, then builds the pager.
 * After that, every page change goes through showChapter. showChapter puts the chapter's title in
 * the bar and saves the index in the "tarabi" preferences. The inner adapter and showChapter both
 * read the chapters field, so it must be set before either runs.
 */
package com.elrevio.tarabiexplv.pagerview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elrevio.tarabiexplv.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import model.ChapterItem;

import java.util.ArrayList;

/**
 * The reader: one swipeable page per chapter of the list in "WEB_URL_TARABI", starting at
 * "position". The shown chapter's title is in the bar, and its position is saved for "continue
 * reading".
 */
public class TarabiViewer extends AppCompatActivity {
    /**
     * Set from the intent in onCreate and only read after that.
     */
    public ArrayList<ChapterItem> chapters;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the context before the base class sees it, so that views this activity inflates go
        // through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader);
        // Must come before setAdapter, because getCount reads this list straight away.
        chapters = getIntent().getParcelableArrayListExtra("WEB_URL_TARABI");

        ViewPager pager = findViewById(R.id.reader_pager);
        pager.setAdapter(new ChapterPagerAdapter());
        // The false turns off the scroll animation. With no "position" extra the reader opens at
        // page 0.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0), false);
        // The page listener is added only after this line, so the first page is never reported to
        // it. This call sets the title and saves the index for that first page. For example, a
        // start position of 4 shows chapters[4].title and stores 4.
        showChapter(pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showChapter(position);
            }
        });
    }

    public void showChapter(int position) {
        setTitle(chapters.get(position).title);
        // apply() writes in the background, so a later read in the same process still sees the new
        // value.
        getSharedPreferences("tarabi", Context.MODE_PRIVATE).edit()
                .putInt("WEB_POSITION_TARABI", position).apply();
    }

    /**
     * Each page is a WebView that loads its chapter's URL.
     */
    public class ChapterPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return chapters.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A new WebView is made each time the pager asks for a page. Pages that scroll far
            // enough away are removed in destroyItem.
            WebView page = new WebView(container.getContext());
            page.loadUrl(chapters.get(position).url);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object page) {
            container.removeView((View) page);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object page) {
            // instantiateItem returns the WebView itself as the page key, so the view and the key
            // are the same object.
            return view == page;
        }
    }
}
