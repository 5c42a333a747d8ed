/*
 * A chat input row: a text field that takes up the free width, and a send button. The button's
 * click goes to HideKeyboardClickListener, which reaches the field, the keyboard service and the
 * send listener through the static accessors.
 */
package cn.zhui.client2349120.component;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.zhui.client2349120.R;
import unnamed.HideKeyboardClickListener;

/** The chat's input line: a text field and a send button that tells the send listener. */
public class MySendMessage extends LinearLayout {
    /** Told when the user sends what he typed. */
    public interface SendListener {
        void onSend();
    }

    private final EditText input;
    private SendListener sendListener;

    public MySendMessage(Context context) {
        super(context);
        input = new EditText(context);
        // Fixed ids let other code find the field and the button by id.
        input.setId(R.id.send_message_input);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setId(R.id.send_message_button);
        send.setText(R.string.send_message);
        // The send click is handled by HideKeyboardClickListener, which receives this row.
        send.setOnClickListener(new HideKeyboardClickListener(this));
        addView(send);
    }

    public void setSendListener(SendListener listener) {
        // Null until set.
        sendListener = listener;
    }

    public String getText() {
        return input.getText().toString();
    }

    public void clear() {
        input.setText("");
    }

    public static SendListener getSendListener(MySendMessage m) {
        return m.sendListener;
    }

    public static InputMethodManager getInputMethodManager(MySendMessage m) {
        // Looked up from the view's context on each call; nothing is cached.
        return (InputMethodManager) m.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static View getInputView(MySendMessage m) {
        return m.input;
    }
}
