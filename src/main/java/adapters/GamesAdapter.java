/*
 * Binds a list of GameItem entries to item_game rows: each row shows the name, the category and an
 * icon that Glide loads. A tap reports the row's current adapter position to an
 * OnItemClickListener, if one is set. The adapter reads the caller's list directly, so the count
 * and the rows follow whatever that list holds when RecyclerView asks.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drarezo.talbi_sali.R;

import java.util.ArrayList;

import models.GameItem;

/**
 * Shows each game's name, category and icon; a tap goes to listener with the tapped position.
 */
public final class GamesAdapter extends RecyclerView.Adapter<GamesAdapter.GameHolder> {
    public final ArrayList<GameItem> items;
    public final Context context;
    /**
     * May stay null, in which case a tap does nothing. It is read at click time, so setting it
     * after rows are bound still takes effect.
     */
    public OnItemClickListener listener;

    public GamesAdapter(ArrayList<GameItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public final GameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        return new GameHolder(LayoutInflater.from(context).inflate(R.layout.item_game, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull final GameHolder holder, int position) {
        GameItem item = items.get(position);
        holder.name.setText(item.name);
        holder.cat.setText(item.cat);
        Glide.with(context).load(item.ico).into(holder.ico);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the tap happens rather than captured at bind time,
                    // because rows can move. After a removal it may be NO_POSITION (-1).
                    listener.onItemClick(v, holder.getBindingAdapterPosition());
                }
            }
        });
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public static final class GameHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView cat;
        public final ImageView ico;

        public GameHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            cat = view.findViewById(R.id.cat);
            ico = view.findViewById(R.id.ico);
        }
    }
}
