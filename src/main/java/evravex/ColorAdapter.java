/*
 * Supplies an Android list or grid widget with one cell per entry of the resource color array
 * R.array.color_codes. Each cell is inflated from adapter_color, and its image and text views are
 * cached in a ViewHolder tag so recycled cells skip the view lookups. A value of 0 is a special
 * entry shown with a selector drawable and a visible label. Any other value paints the image with
 * that color.
 */
package evravex;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysavik.russia2018.worldcup2018pro.R;

public class ColorAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    int[] gridColor;

    /**
     * Holds the view being bound. getView resets it on every call, so it only refers to the last
     * cell bound.
     */
    ViewHolder mViewHolder;

    boolean isTextColor = true;

    public ColorAdapter(Activity activity, int[] gridColor) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        // The palette always comes from resources; the passed array is ignored.
        this.gridColor = this.activity.getResources().getIntArray(R.array.color_codes);
    }

    /**
     * Like the two-argument constructor, but also sets isTextColor.
     */
    public ColorAdapter(Activity activity, int[] gridColor, boolean isTextColor) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.gridColor = this.activity.getResources().getIntArray(R.array.color_codes);
        this.isTextColor = isTextColor;
    }

    @Override
    public int getCount() {
        return gridColor.length;
    }

    @Override
    public Object getItem(int position) {
        return gridColor[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        mViewHolder = null;

        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_color, parent, false);

            mViewHolder.mImageView = (ImageView) convertView.findViewById(R.id.color_img_color);
            mViewHolder.mTextView = (TextView) convertView.findViewById(R.id.color_txt_custom);
            // Storing the holder as the tag lets the else branch reuse a recycled view's child
            // views.
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // For example, the palette {0, 0xFFFF0000} gives a selector cell with its label shown,
        // then a red cell with its label hidden. Both branches set visibility because a recycled
        // view may still carry the other state.
        if (gridColor[position] == 0) {
            mViewHolder.mImageView.setBackgroundResource(R.drawable.selector_color_palet);
            mViewHolder.mTextView.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.mImageView.setBackgroundColor(gridColor[position]);
            mViewHolder.mTextView.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView mImageView;
        TextView mTextView;
    }
}
