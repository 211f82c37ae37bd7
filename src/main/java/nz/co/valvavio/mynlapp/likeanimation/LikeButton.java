package nz.co.valvavio.mynlapp.likeanimation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A heart toggle: a click flips it between liked and unliked and tells the OnLikeListener.
 * Setting the state from code does not call the listener.
 */
public class LikeButton extends FrameLayout implements View.OnClickListener {

    private boolean isLiked;

    private OnLikeListener likeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        setLiked(!isLiked);
        if (likeListener != null) {
            if (isLiked) {
                likeListener.liked(this);
            } else {
                likeListener.unLiked(this);
            }
        }
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setLiked(Boolean liked) {
        isLiked = Boolean.TRUE.equals(liked);
        setSelected(isLiked);
    }

    public boolean isLiked() {
        return isLiked;
    }
}
