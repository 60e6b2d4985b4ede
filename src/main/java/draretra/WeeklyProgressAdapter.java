/*
 * Displays one cell per daily goal row, in list order. Each cell gets a progress bar filled by
 * reading time over goal time, a tick when the row is marked complete, and a one-letter weekday
 * taken from the row's date. onBindViewHolder casts to the holder type that onCreateViewHolder
 * builds.
 */
package draretra;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import in.ralmerio.quanenex.more.models.GoalInfo;
import in.ralmerio.mohit.english.novels.books.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class WeeklyProgressAdapter extends RecyclerView.Adapter {

    /**
     * Must be assigned before the list is laid out, because getItemCount reads its size directly.
     */
    public List items;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WeekViewHolder holder = (WeekViewHolder) viewHolder;
        GoalInfo goalInfo = (GoalInfo) this.items.get(position);
        long totalReadingTime = goalInfo.getTotalReadingTime();
        long userGoalTime = goalInfo.getUserGoalSetTime();
        int progress;
        // Percent of the goal reached, capped at 100, and 0 when no goal is set so there is no
        // division by zero. For example, 900 s read against a 1200 s goal gives 0.75 × 100 = 75.
        if (userGoalTime != 0) {
            if (totalReadingTime > userGoalTime) {
                progress = 100;
            } else {
                progress = (int) (((float) totalReadingTime / ((float) userGoalTime)) * 100);
            }
        } else {
            progress = 0;
        }
        // The tick follows the stored completion flag, not the computed progress.
        boolean isGoalCompleted = goalInfo.isGoalCompleted();
        ImageView doneTick = holder.doneTick;
        if (isGoalCompleted) {
            doneTick.setVisibility(View.VISIBLE);
        } else {
            doneTick.setVisibility(View.GONE);
        }
        holder.progressBar.setProgress(progress);
        Date date = goalInfo.getDate();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar numbers the days from Sunday = 1 to Saturday = 7, so both weekend days show S
        // and both Tuesday and Thursday show T.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        String dayLabel = switch (dayOfWeek) {
            case 1, 7 -> "S";
            case 2 -> "M";
            case 3, 5 -> "T";
            case 4 -> "W";
            case 6 -> "F";
            default -> "SUN";
        };
        holder.dayLabel.setText(dayLabel);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.weeklyprogress_progress_item, parent, false);
        return new WeekViewHolder(view);
    }
}
