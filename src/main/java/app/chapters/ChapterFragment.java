/*
 * Shows a fixed, ordered list of sixteen chapters in a vertical RecyclerView and makes the Back
 * key close the navigation drawer or finish the activity. onCreateView inflates the layout, builds
 * the chapter list, stores it in the static chapters field and hands it to ChapterAdapter with a
 * custom divider. onResume runs each time the fragment returns to the foreground. It resets the
 * action bar title and the checked menu entry through MainActivity, then gives the root view focus
 * so that its key listener receives Back presses. The host activity must be a MainActivity, since
 * both steps cast to it.
 */
package app.chapters;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import adapter.ChapterAdapter;
import model.ChapterItem;

import com.elrevio.tarabiexplv.MainActivity;
import com.elrevio.tarabiexplv.R;

import java.util.ArrayList;

public class ChapterFragment extends Fragment {

    public Drawable dividerDrawable;
    /**
     * Static, so every instance of this fragment shares one list, and it is replaced each time a
     * view is created.
     */
    public static ArrayList<ChapterItem> chapters;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(
                R.layout.fragment_main, container, false);

        RecyclerView listView =  rootView
                .findViewById(R.id.chapter_list_tarabi);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));


        chapters = new ArrayList<>();
        ArrayList<ChapterItem> chaptersNow = new ArrayList<>();
        chaptersNow.add(new ChapterItem("০১", "উৎসর্গ", "file:///android_asset/chapters_tarabi/dedicate.html"));
        chaptersNow.add(new ChapterItem("০২", "প্রকাশকের কথা", "file:///android_asset/chapters_tarabi/prokashok.html"));
        chaptersNow.add(new ChapterItem("০৩", "অনুবাদকের ভূমিকা", "file:///android_asset/chapters_tarabi/onubadok.html"));
        chaptersNow.add(new ChapterItem("০৪", "লেখকের সংক্ষিপ্ত জীবনী", "file:///android_asset/chapters_tarabi/writer_history.html"));
        chaptersNow.add(new ChapterItem("০৫", "সাহাবী সায়েব ইবনে ইয়াযীদ রা. থেকে দুই বর্ণনার তুলনামূলক মূল্যায়ন", "file:///android_asset/chapters_tarabi/first_chapter.html"));
        chaptersNow.add(new ChapterItem("০৬", "নাসির উদ্দিন আলবানী রহ. এর দলীল", "file:///android_asset/chapters_tarabi/albani_dalil.html"));
        chaptersNow.add(new ChapterItem("০৭", "আলবানী রহ. এর দলীলসমূহের জবাব", "file:///android_asset/chapters_tarabi/albani_jobab.html"));
        chaptersNow.add(new ChapterItem("০৮", "২০ রাকাত তারাবীহ সকলের আমলের মাধ্যমে অনুসৃত হওয়ার প্রমাণ", "file:///android_asset/chapters_tarabi/twenty_rakat_tarabi.html"));
        chaptersNow.add(new ChapterItem("০৯","বিস্তারিত জবাব, ইয়াযীদ ইবনে খুসাইফার হাদীস সংশ্লিষ্ট ৫টি আপত্তির জবাব","file:///android_asset/chapters_tarabi/detail_jobab1.html"));
        chaptersNow.add(new ChapterItem("১০", "ইযতিরাব মূলত ৮ রাকাতের হাদীসে", "file:///android_asset/chapters_tarabi/detail_jobab2.html"));
        chaptersNow.add(new ChapterItem("১১", "ঘরের মহিলাদের নিয়ে হযরত উবাই ইবনে কাব রা. এর নামাজ পড়ানো সংক্রান্ত বর্ণনা", "file:///android_asset/chapters_tarabi/detail_jobab3.html"));
        chaptersNow.add(new ChapterItem("১২", "তারাবীহ এর রাকাত সংখ্যার ব্যাপারে ইমাম মালেক রহ. এর সঠিক মাযহাব", "file:///android_asset/chapters_tarabi/detail_jobab4.html"));
        chaptersNow.add(new ChapterItem("১৩", "আবু আবদির রহমান সুলামীর বর্ণনা সম্পর্কে আলবানী রহ. এর আপত্তি", "file:///android_asset/chapters_tarabi/detail_jobab5.html"));
        chaptersNow.add(new ChapterItem("১৪", "তারাবীর নামাজ সাধারণ নফল নামাজের অন্তর্ভুক্ত", "file:///android_asset/chapters_tarabi/fourth_chapter_one.html"));
        chaptersNow.add(new ChapterItem("১৫", "১৩ থেকে বেশি রাকাত বিতর পড়ার হাদীস সম্পর্কে আলবানী রহ. এর আপত্তি", "file:///android_asset/chapters_tarabi/fourth_chapter_two.html"));
        chaptersNow.add(new ChapterItem("১৬", "পুস্তিকার সারসংক্ষেপ", "file:///android_asset/chapters_tarabi/sharshongkhep.html"));
        // The empty list assigned above is dropped here, and chapters ends up pointing at the full
        // list.
        chapters = chaptersNow;


        listView.setAdapter(new ChapterAdapter(getContext(), chapters));

        // Add item separator with line
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(listView.getContext(), DividerItemDecoration.VERTICAL);
        // With no activity, or if the resource can't be loaded, dividerDrawable keeps its earlier
        // value or null, and a null leaves the decoration's default divider in place.
        if (getActivity() != null){
            dividerDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.my_custom_divider);
        }
        if (dividerDrawable != null){
            dividerItemDecoration.setDrawable(dividerDrawable);
        }

        listView.addItemDecoration(dividerItemDecoration);


        return rootView;

    }

    @Override
    public void onResume() {
        super.onResume();

        // Both calls cast to MainActivity, and checkMenuItem is passed index 0.
        if (getActivity() != null){
            ((MainActivity)getActivity()).getSupportActionBar().setTitle(R.string.app_name);
            ((MainActivity)getActivity()).checkMenuItem(0);
        }


        View rootview = getView();
        if (rootview != null){
            // A view only receives key events while it has focus, so it is made focusable in touch
            // mode and then asks for focus; otherwise the listener below would not fire on touch
            // devices.
            rootview.setFocusableInTouchMode(true);
        }
        if (rootview != null){
            rootview.requestFocus();
        }
        if (rootview != null){
            rootview.setOnKeyListener( new View.OnKeyListener()
            {
                @Override
                public boolean onKey( View v, int keyCode, KeyEvent event )
                {
                    // Only the key release is handled, so one press triggers one action, while the
                    // press-down and all other keys return false and go on to normal handling.
                    if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK)
                    {
                        if (getActivity() != null){
                            // An open drawer is closed first, so Back finishes the activity only
                            // when the drawer is already shut.
                            if (((MainActivity)getActivity()).drawerLayout.isDrawerOpen(Gravity.START)){
                                ((MainActivity)getActivity()).drawerLayout.closeDrawer(Gravity.START);
                            }else {
                                getActivity().finish();
                            }
                        }
                        // The release is marked as consumed even when there is no activity.
                        return true;
                    }

                    return false;
                }
            } );
        }

    }

}
