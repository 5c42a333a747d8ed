/*
 * A horizontal stepper made of a minus button, a number field and a plus button.
 * DecrementClickListener, IncrementClickListener and RangeTextWatcher do the clamping and the
 * notifying. They reach the field, the maximum and the listener through the static accessors, so
 * this class only stores that state.
 */
package cn.zhui.client2349120.component;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.DecrementClickListener;
import unnamed.IncrementClickListener;
import unnamed.RangeChangeListener;
import unnamed.RangeTextWatcher;

/** A number input between "−" and "+", kept from 1 up to a maximum; tells a listener its value. */
public class MyRange extends LinearLayout {
    private final EditText input;
    /**
     * 99999 until setMax changes it.
     */
    private int max = 99999;
    private RangeChangeListener listener;

    public MyRange(Context context) {
        this(context, null);
    }

    public MyRange(Context context, AttributeSet attrs) {
        super(context, attrs);
        Button minus = new Button(context);
        minus.setText("−");
        minus.setOnClickListener(new DecrementClickListener(this));
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Set before the watcher is added, so the starting value of 1 is never reported.
        input.setText("1");
        input.addTextChangedListener(new RangeTextWatcher(this));
        Button plus = new Button(context);
        plus.setText("+");
        plus.setOnClickListener(new IncrementClickListener(this));
        addView(minus);
        // Width 0 with weight 1 lets the field take all the space the two buttons leave.
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(plus);
    }

    public void setCount(int count) {
        // Goes through setText, so the watcher sees it like typed input.
        input.setText("" + count);
    }

    public void setMax(int max) {
        this.max = max;
    }

    /**
     * May stay null; the helpers read it through the accessors below.
     */
    public void setOnChange(RangeChangeListener listener) {
        this.listener = listener;
    }

    public static EditText getInput(MyRange r) {
        return r.input;
    }

    public static int getMaxValue(MyRange r) {
        return r.max;
    }

    public static RangeChangeListener getValueListener(MyRange r) {
        return r.listener;
    }

    /**
     * All three accessors return the same single listener.
     */
    public static RangeChangeListener getIncrementListener(MyRange r) {
        return r.listener;
    }

    public static RangeChangeListener getDecrementListener(MyRange r) {
        return r.listener;
    }
}
