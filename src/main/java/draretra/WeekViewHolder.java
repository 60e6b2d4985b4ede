/*
 * Holds the views of one day cell in the weekly progress list: a progress bar for reading against
 * the goal, a tick image for a completed goal, and a day label. The views are looked up once here
 * so that binding does not repeat findViewById.
 */
package draretra;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.ralmerio.mohit.english.novels.books.R;

public final class WeekViewHolder extends RecyclerView.ViewHolder {

    public final ProgressBar progressBar;

    public final ImageView doneTick;

    public final TextView dayLabel;

    public WeekViewHolder(View itemView) {
        super(itemView);
        View viewById = itemView.findViewById(R.id.p_ith_day);
        this.progressBar = (ProgressBar) viewById;
        View viewById2 = itemView.findViewById(R.id.iv_done_tick);
        this.doneTick = (ImageView) viewById2;
        View viewById3 = itemView.findViewById(R.id.tv_ith_day);
        this.dayLabel = (TextView) viewById3;
    }
}
