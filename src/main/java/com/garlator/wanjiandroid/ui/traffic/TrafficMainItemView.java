/*
 * Row view showing a fixed title and changeable content text. The title is read once from the
 * view's XML attributes when it is constructed. The generated TrafficMainItemView_ inflates the
 * row layout, binds the two text views and then calls showTitle. Callers update the content later
 * through setContent.
 */
package com.garlator.wanjiandroid.ui.traffic;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.asdj.afjiasdf.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.traffic_main_item)
public class TrafficMainItemView extends LinearLayout {

    @ViewById(R.id.tvName)
    TextView nameView;
    @ViewById
    TextView contentView;

    private Context context;
    private String title;

    public TrafficMainItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        TypedArray array =  this.context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.TrafficMainItemView, 0, 0);

        // Reads the first attribute of the TrafficMainItemView styleable; it must be set in XML
        // because its text is converted with toString.
        title = array.getText(0).toString();

        array.recycle();
    }

    @AfterViews
    final void showTitle() {
        nameView.setText(title);
    }

    public final void setContent(String content) {
        contentView.setText(content);
    }
}
