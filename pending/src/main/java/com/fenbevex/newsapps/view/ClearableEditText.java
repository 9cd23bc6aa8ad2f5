package com.fenbevex.newsapps.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An edit text with a clear control at its end, shown while there is text. Tapping it empties the
 * field and tells the listener.
 */
public class ClearableEditText extends EditText {

    public interface Listener {
        void didClearText();
    }

    private Listener listener;
    private final Drawable clearDrawable;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearControl();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateClearControl();
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private void updateClearControl() {
        Drawable[] drawables = getCompoundDrawables();
        Drawable end = length() > 0 ? clearDrawable : null;
        setCompoundDrawables(drawables[0], drawables[1], end, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean onClearControl = length() > 0
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width();
        if (onClearControl) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setText("");
                if (listener != null) {
                    listener.didClearText();
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
