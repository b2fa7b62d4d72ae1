/*
 * Supplies a list of font names to an AdapterView, showing each row's name in its own typeface.
 * The typeface is loaded from the assets path fonts/<name>.ttf. getCount, getItem and getItemId
 * index straight into font_names, so a row's position is its array index. getView reuses recycled
 * rows through a ViewHolder stored as the view's tag.
 */
package evravex;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysavik.russia2018.worldcup2018pro.R;

public class FontAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    String[] font_names;
    ViewHolder mViewHolder;

    public FontAdapter(Activity activity, String[] font_names, boolean[] textstyleoption) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.font_names = font_names;
    }

    public FontAdapter(FinalActivity activity, String[] font_names) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.font_names = font_names;

    }

    @Override
    public int getCount() {
        return font_names.length;
    }

    @Override
    public String getItem(int position) {
        return font_names[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is the array index, so position 3 gives id 3.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The shared field is overwritten on every call and only refers to the holder of the row
        // currently being bound.
        mViewHolder = null;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            // A row is inflated only when no recycled view is offered. Its child views are looked
            // up once and cached in the tag.
            convertView = inflater.inflate(R.layout.adapter_font, parent, false);

            mViewHolder.mLayoutMain = (RelativeLayout) convertView.findViewById(R.id.font_parent_main);
            mViewHolder.mTextView = (TextView) convertView.findViewById(R.id.font_txt_fontname);
            mViewHolder.mImageView = (ImageView) convertView.findViewById(R.id.font_img_font_selected);

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // This is refreshed on every bind because a recycled view can be shown at a different
        // position.
        mViewHolder.mLayoutMain.setTag(position);
        mViewHolder.mTextView.setText(font_names[position]);
        try {
            // For the name Arial this loads fonts/Arial.ttf. If loading throws, the error is
            // caught and the text keeps the typeface it already had.
            Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/" + font_names[position] + ".ttf");
            mViewHolder.mTextView.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The selection icon is hidden on every row, whether new or recycled.
        mViewHolder.mImageView.setVisibility(View.GONE);
        return convertView;
    }

    private void initSelectedFontImage() {
        for (int i = 0; i < font_names.length; i++) {

        }
    }

    class ViewHolder {
        RelativeLayout mLayoutMain;
        TextView mTextView;
        ImageView mImageView;
    }
}
