package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One chapter of the book: its number label, its title and the URL of its page. Parcelable, so
 * that the chapter list can be handed to the reader in an intent.
 */
public class ChapterItem implements Parcelable {
    public final String number;
    public final String title;
    public final String url;

    public ChapterItem(String number, String title, String url) {
        this.number = number;
        this.title = title;
        this.url = url;
    }

    @Override
    public int describeContents() {
        // 0: the parcel carries only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (number, title, url) must match the read order in createFromParcel.
        dest.writeString(number);
        dest.writeString(title);
        dest.writeString(url);
    }

    public static final Creator<ChapterItem> CREATOR = new Creator<ChapterItem>() {
        @Override
        public ChapterItem createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the three reads fill number, title and
            // url in the written order.
            return new ChapterItem(in.readString(), in.readString(), in.readString());
        }

        @Override
        public ChapterItem[] newArray(int size) {
            return new ChapterItem[size];
        }
    };
}
