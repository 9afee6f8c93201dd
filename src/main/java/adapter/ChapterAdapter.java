/*
 * Shows the chapter list as RecyclerView rows and starts the reader when a row is tapped. The
 * adapter keeps the context and the list it is given. Each holder binds one chapter's number and
 * title. On a tap, the holder's click handler puts the row's position and the whole list into an
 * intent for TarabiViewer.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.tarabiexplv.R;
import com.elrevio.tarabiexplv.pagerview.TarabiViewer;

import model.ChapterItem;

import java.util.ArrayList;

/**
 * The chapter list's rows, each showing a chapter's number and title. A tap opens the reader at
 * that chapter.
 */
public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.ChapterHolder> {
    /**
     * Used only when a row is tapped, to start the reader activity.
     */
    public final Context context;
    /**
     * Held by reference, not copied, so later changes to this list show in the rows. The whole
     * list is also what each tap sends to the reader.
     */
    public final ArrayList<ChapterItem> chapters;

    public ChapterAdapter(Context context, ArrayList<ChapterItem> chapters) {
        this.context = context;
        this.chapters = chapters;
    }

    @NonNull
    @Override
    public ChapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to itself; attaching it here as
        // well would fail.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chapter, parent, false);
        return new ChapterHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull ChapterHolder holder, int position) {
        ChapterItem chapter = chapters.get(position);
        holder.number.setText(chapter.number);
        holder.title.setText(chapter.title);
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

    /**
     * Not static, so the click handler can reach the adapter's context and chapters.
     */
    public class ChapterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView number;
        public final TextView title;

        public ChapterHolder(View row) {
            super(row);
            number = row.findViewById(R.id.chapter_number);
            title = row.findViewById(R.id.chapter_title);
            // One listener per row, set once when the row is created; the position is looked up at
            // click time because bound rows are reused for other chapters.
            row.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The same extras that OpenViewerRunnable passes, at this row's position.
            Intent startReading = new Intent(context, TarabiViewer.class);
            // The reader takes this as the index of its first page.
            startReading.putExtra("position", getAdapterPosition());
            // Each ChapterItem is written with its writeToParcel, so the reader gets its own
            // copies of number, title and URL.
            startReading.putParcelableArrayListExtra("WEB_URL_TARABI", chapters);
            context.startActivity(startReading);
        }
    }
}
