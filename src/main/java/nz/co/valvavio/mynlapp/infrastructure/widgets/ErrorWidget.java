/*
 * A horizontal bar that shows an error message with a close button. It stays hidden until text is
 * set and is hidden again when the button is tapped. Its children are built in code by init,
 * called from the only constructor, the two-argument one used for XML inflation.
 */
package nz.co.valvavio.mynlapp.infrastructure.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateza.middleware.models.domain.ErrorData;

import nz.co.valvavio.mynlapp.R;

public class ErrorWidget extends LinearLayout
{
    private TextView mText;

    public ErrorWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        // Starts hidden; setText is what makes it visible.
        setVisibility(GONE);
        setBackgroundResource(R.color.error_widget_background);

        int topBottomPadding = getResources().getDimensionPixelSize(R.dimen.half_horizontal_padding);

        setPadding(getResources().getDimensionPixelSize(R.dimen.half_vertical_padding), topBottomPadding, getResources().getDimensionPixelSize(R.dimen.half_vertical_padding), topBottomPadding);

        setOrientation(HORIZONTAL);
        // With a weight sum of 1, the text's zero width and weight of 1 give it all the space the
        // close button leaves.
        setWeightSum(1);

        mText = new TextView(getContext(), null, R.attr.errorWidgetTextStyle);
        LayoutParams textLayoutParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);

        mText.setLayoutParams(textLayoutParams);
        mText.setGravity(Gravity.CENTER);
        addView(mText);

        // The close button only hides the widget, and the text stays for the next display.
        ImageButton closeButton = new ImageButton(getContext(), null, R.attr.errorWidgetButtonStyle);
        LayoutParams buttonLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        buttonLayoutParams.gravity = Gravity.CENTER_VERTICAL;

        closeButton.setLayoutParams(buttonLayoutParams);
        closeButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        closeButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });

        addView(closeButton);
    }

    public void setText(String text) {

        mText.setText(text);
        setVisibility(VISIBLE);
    }

    public void setErrors(ErrorData errorData) {
        // A null ErrorData leaves both the text and the visibility unchanged.
        if (errorData != null) {
            setText(errorData.getUiMessage());
        }
    }
}
