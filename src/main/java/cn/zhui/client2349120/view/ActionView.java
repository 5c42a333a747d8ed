/*
 * Builds the form either from a ShareResult passed in, or by starting loadRunnable on a thread
 * while the progress dialog shows. Every rebuild goes through refreshViews, which clears
 * fieldViews and selectedValues on the main-looper handler and then runs BuildViewsRunnable, which
 * uses addFieldView, finishFieldLayout and addFields. fieldViews pairs each input view with its
 * field, so onButtonClicked can read values by view type. selectedValues collects the check-box
 * choices. photoUri and attachmentUri, set by handleActivityResult and outside setters, decide
 * which files go with the action. The actionReady and pending* fields hold an activity result
 * until the form exists.
 */
package cn.zhui.client2349120.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;

import cn.zhui.client2349120.BaseActivity;
import cn.zhui.client2349120.R;
import unnamed.ActionDispatcher;
import unnamed.ActionField;
import unnamed.ActionInputView;
import unnamed.ActionItem;
import unnamed.ActionItemView;
import unnamed.ActionViewCallback;
import unnamed.AppConfig;
import unnamed.BuildViewsRunnable;
import unnamed.CameraCaptureClickListener;
import unnamed.CheckBoxItemView;
import unnamed.CheckedChangeListener;
import unnamed.ClearAttachmentClickListener;
import unnamed.ClearImageClickListener;
import unnamed.DataLoader;
import unnamed.DialogItemListener;
import unnamed.FieldOption;
import unnamed.FileUploadPart;
import unnamed.FirstActionClickListener;
import unnamed.FormField;
import unnamed.HtmlResult;
import unnamed.HttpClient;
import unnamed.ItemSelectedListener;
import unnamed.KeyValuePair;
import unnamed.LoadCallback;
import unnamed.LoadDataRunnable;
import unnamed.OpenFileListClickListener;
import unnamed.OpenImageClickListener;
import unnamed.ShareResult;
import unnamed.SilentEditorActionListener;
import unnamed.TextLengthWatcher;

/**
 * The server-defined form inside BaseActivity: loads it (DataLoader.loadAction) unless it came
 * with the intent, shows a row per field and a button per action, and sends the values (and the
 * photo and attachment as files) with the action that is tapped. Activity results that arrive
 * before the form is built wait until it is.
 */
public class ActionView extends ScrollView implements LoadCallback {
    /**
     * Bound to the main looper, so posts from the loading thread reach the views on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    private final BaseActivity activity;
    private final ActionItem actionItem;
    private final Bundle savedState;
    private final LinearLayout container;
    private final ProgressDialog progressDialog;
    /**
     * One runnable shared by the constructor and onRefresh; each use starts it on a new thread.
     */
    private final LoadDataRunnable loadRunnable = new LoadDataRunnable(this);
    /**
     * One entry per built field row, in the order the rows were added; cleared on every rebuild.
     */
    private final ArrayList<FormField> fieldViews = new ArrayList<FormField>();
    /**
     * One pair per check-box field key; cleared on every rebuild.
     */
    private final ArrayList<KeyValuePair> selectedValues = new ArrayList<KeyValuePair>();
    /**
     * A single holder: its views are null until an attachment row is built, and
     * handleActivityResult checks for that.
     */
    private final AttachmentHolder attachmentHolder = new AttachmentHolder();
    private ShareResult data;
    /**
     * Read through isWaitingForResult; true means the form is built.
     */
    private boolean actionReady;
    private boolean pendingResult;
    private int pendingRequestCode;
    private int pendingResultCode;
    private Intent pendingResultData;
    /**
     * Null means nothing to upload, and onButtonClicked then skips that file. refreshViews does
     * not reset these fields.
     */
    private Uri photoUri;
    private Uri attachmentUri;
    /**
     * Set only when a photo row is built, so each stays null on forms without one; request 1
     * checks photoView for that. With more than one photo field, the last one built is the one
     * tracked.
     */
    private ImageView photoView;
    private View placeholderView;
    private View imageContainer;

    /** The chosen attachment as shown: its picture or icon, its name, and the row holding them. */
    public static final class AttachmentHolder {
        public ImageView image;
        public TextView name;
        public View imageFrame;
    }

    /** Reloads the form from an address (a share form's url) and shows it, or the failure. */
    public static final class FormReloadTask extends AsyncTask<String, Void, Object> {
        private final ActionView view;

        FormReloadTask(ActionView view) {
            this.view = view;
        }

        @Override
        protected Object doInBackground(String... urls) {
            // An address starting with "http" is used as it is; any other address is put after the
            // base address for the item's server code. The common parameters are appended in both
            // cases. A failure is returned as the result rather than thrown, so onPostExecute can
            // show it.
            try {
                String url = urls[0].startsWith("http") ? urls[0]
                        : AppConfig.getBaseUrl(view.activity, view.actionItem.serverCode) + urls[0];
                return new ShareResult(HttpClient.request(view.activity,
                        url + AppConfig.getCommonParams(view.activity), 0, false, false));
            } catch (Exception e) {
                return e;
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            // On success the form data is replaced and rebuilt. Otherwise a long toast shows the
            // status message or the exception's message, and the current form stays.
            if (result instanceof ShareResult && ((ShareResult) result).status.success) {
                view.data = (ShareResult) result;
                refreshViews(view);
            } else {
                Toast.makeText(view.activity, result instanceof ShareResult ? ((ShareResult) result).status.message
                        : ((Exception) result).getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /** A form to load for the item, or the given one; savedState holds values kept on rotation. */
    public ActionView(BaseActivity activity, ActionItem item, ShareResult form, Bundle savedState) {
        super(activity);
        this.activity = activity;
        this.actionItem = item;
        this.savedState = savedState;
        container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        // The padding is in pixels.
        container.setPadding(16, 16, 16, 16);
        addView(container);
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.loading));
        // With a given form there is no progress dialog, but the build is still posted, so the
        // views appear after the constructor returns.
        if (form != null) {
            data = form;
            refreshViews(this);
        } else {
            progressDialog.show();
            new Thread(loadRunnable).start();
        }
    }

    /** Menu "refresh": a form that came with its address reloads from it, others load again. */
    public void onRefresh() {
        if (data != null && data.url.length() > 0) {
            new ActionViewCallback(this, data).refresh();
        } else {
            progressDialog.show();
            new Thread(loadRunnable).start();
        }
    }

    public static BaseActivity getActivity(ActionView v) {
        return v.activity;
    }

    public static ActionItem getActionItem(ActionView v) {
        return v.actionItem;
    }

    public static ShareResult getActionData(ActionView v) {
        return v.data;
    }

    public static void setHtmlResult(ActionView v, ShareResult data) {
        v.data = data;
    }

    public static LinearLayout getContainer(ActionView v) {
        return v.container;
    }

    /** A new task that reloads the form from an address (execute(url, null)). */
    public static FormReloadTask getPresenter(ActionView v) {
        return new FormReloadTask(v);
    }

    public static ProgressDialog getProgressDialog(ActionView v) {
        return v.progressDialog;
    }

    public static Runnable getLoadRunnable(ActionView v) {
        return v.loadRunnable;
    }

    /** Rebuilds the form from its data on the UI thread (callers may be on the loading thread). */
    public static void refreshViews(final ActionView v) {
        // Posting also orders the rebuild after earlier posts. Clearing first keeps
        // onButtonClicked from reading views of a previous build.
        v.handler.post(new Runnable() {
            public void run() {
                v.container.removeAllViews();
                v.fieldViews.clear();
                v.selectedValues.clear();
                new BuildViewsRunnable(v).run();
            }
        });
    }

    /** A failed load: the status's actions, then "reload" (unless retryDisabled), then "close". */
    public void showHtmlResult(HtmlResult result) {
        int size = result.actions.size();
        // With 2 actions and retry allowed there are 4 items: the actions at 0 and 1, reload at 2,
        // close at 3. With retry disabled there are 3 items and close is at 2. The dialog cannot
        // be cancelled, so one of them must be chosen.
        CharSequence[] items = new CharSequence[size + (result.retryDisabled ? 1 : 2)];
        for (int i = 0; i < size; i++) {
            items[i] = result.actions.get(i).title;
        }
        if (!result.retryDisabled) {
            items[size] = activity.getString(R.string.form_reload);
        }
        items[items.length - 1] = activity.getString(R.string.form_close);
        new AlertDialog.Builder(activity).setTitle(result.message)
                .setItems(items, new DialogItemListener(this, result, items)).setCancelable(false).show();
    }

    /** Adds the label and the input row of one field. */
    public static void addFieldView(ActionView v, LinearLayout container, ActionField field, int index) {
        Context ctx = v.activity;
        // Saved state is keyed by field key: text fields keep a string there, spinners a position.
        String saved = v.savedState == null ? null : v.savedState.getString(field.key);
        TextView label = new TextView(ctx);
        label.setText(field.title);
        container.addView(label);
        View row;
        View view;
        switch (field.type) {
        case ActionField.TEXT: {
            EditText edit = new EditText(ctx);
            edit.setSingleLine();
            // Text saved on rotation wins over the server's value.
            edit.setText(saved != null ? saved : field.value);
            edit.setOnEditorActionListener(new SilentEditorActionListener(v));
            row = view = edit;
            break;
        }
        case ActionField.LONG_TEXT: {
            ActionInputView input = new ActionInputView(v, ctx);
            input.icon.setVisibility(GONE);
            input.button.setVisibility(GONE);
            input.input.setOnEditorActionListener(new SilentEditorActionListener(v));
            input.input.addTextChangedListener(new TextLengthWatcher(v, input));
            input.input.setText(saved != null ? saved : field.value);
            row = input;
            // The row is the whole ActionInputView, but the inner EditText is recorded, so
            // onButtonClicked reads it as an EditText.
            view = input.input;
            break;
        }
        case ActionField.CHECK_BOXES: {
            LinearLayout boxes = new LinearLayout(ctx);
            boxes.setOrientation(LinearLayout.VERTICAL);
            for (FieldOption option : field.options) {
                CheckBoxItemView item = new CheckBoxItemView(v, ctx);
                item.checkBox.setText(option.label);
                item.checkBox.setTag(option);
                item.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(v, field));
                // Both sides are wrapped in commas so only whole values match: with value "1,12",
                // option "12" is checked and option "2" is not. The listener is attached before
                // setChecked, so it also hears the boxes checked here.
                item.checkBox.setChecked(("," + field.value + ",").indexOf("," + option.value + ",") >= 0);
                boxes.addView(item);
            }
            row = view = boxes;
            break;
        }
        case ActionField.SPINNER: {
            Spinner spinner = new Spinner(ctx);
            ArrayList<String> labels = new ArrayList<String>();
            for (FieldOption option : field.options) {
                labels.add(option.label);
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(ctx, R.layout.spinner_text_item, labels);
            adapter.setDropDownViewResource(R.layout.spinner_text_item);
            spinner.setAdapter(adapter);
            // A saved position is used only when it lies between 0 and the label count minus 1; -1
            // as the default means nothing was saved. The field's server value is not used for
            // spinners.
            if (v.savedState != null && v.savedState.getInt(field.key, -1) >= 0
                    && v.savedState.getInt(field.key) < labels.size()) {
                spinner.setSelection(v.savedState.getInt(field.key));
            }
            row = view = spinner;
            break;
        }
        case ActionField.IMAGE: {
            ActionItemView item = new ActionItemView(v, ctx);
            // Shows the field's picture through the activity's image loader, with defaultImage as
            // the placeholder; the icon and the button both open the image.
            v.activity.imageLoader.display(ctx, DataLoader.getImageUrl(ctx, field.sourceId, 0, 0), item.icon,
                    v.activity.defaultImage, 0, 0, null, 0);
            item.icon.setOnClickListener(new OpenImageClickListener(v, field));
            item.button.setText(R.string.form_view_image);
            item.button.setOnClickListener(new OpenImageClickListener(v, field));
            row = view = item;
            break;
        }
        case ActionField.PHOTO: {
            LinearLayout photo = new LinearLayout(ctx);
            photo.setOrientation(LinearLayout.VERTICAL);
            Button take = new Button(ctx);
            take.setText(R.string.form_take_photo);
            take.setOnClickListener(new CameraCaptureClickListener(v));
            LinearLayout frame = new LinearLayout(ctx);
            // The take-photo button and the hidden frame are kept as placeholderView and
            // imageContainer, so handleActivityResult can swap them once a photo exists.
            v.photoView = new ImageView(ctx);
            frame.addView(v.photoView, 160, 160);
            frame.addView(clearButton(ctx, new ClearImageClickListener(v)));
            frame.setVisibility(GONE);
            photo.addView(v.placeholderView = take);
            photo.addView(v.imageContainer = frame);
            row = view = photo;
            break;
        }
        case ActionField.ATTACHMENT: {
            LinearLayout attach = new LinearLayout(ctx);
            attach.setOrientation(LinearLayout.VERTICAL);
            Button choose = new Button(ctx);
            choose.setText(R.string.form_choose_file);
            choose.setOnClickListener(new OpenFileListClickListener(v));
            LinearLayout frame = new LinearLayout(ctx);
            AttachmentHolder holder = v.attachmentHolder;
            // The holder's views are replaced by this row's, so a later attachment field takes
            // over the shared holder.
            frame.addView(holder.image = new ImageView(ctx), 96, 96);
            frame.addView(holder.name = new TextView(ctx));
            frame.addView(clearButton(ctx, new ClearAttachmentClickListener(v)));
            frame.setVisibility(GONE);
            attach.addView(choose);
            attach.addView(holder.imageFrame = frame);
            row = view = attach;
            break;
        }
        default: {
            TextView text = new TextView(ctx);
            text.setText(field.value);
            row = view = text;
            break;
        }
        }
        // Only the row goes into the layout and only the view is recorded; the two differ only for
        // long text.
        container.addView(row);
        v.fieldViews.add(new FormField(view, field));
    }

    private static Button clearButton(Context ctx, View.OnClickListener listener) {
        Button clear = new Button(ctx);
        clear.setText(R.string.form_clear);
        clear.setOnClickListener(listener);
        return clear;
    }

    /** A spinner with a catalog is refilled from the spinner before it whenever that one changes. */
    public static void finishFieldLayout(ActionView v) {
        // Non-spinners are skipped, so spinners still chain across text rows. With spinners A, B
        // and C, where B and C have catalogs, A refills B and B refills C. A spinner without a
        // catalog gets no listener from the one before it, but still becomes previous.
        FormField previous = null;
        for (FormField field : v.fieldViews) {
            if (!(field.view instanceof Spinner)) {
                continue;
            }
            if (previous != null && field.field.catalogId.length() > 0) {
                ((Spinner) previous.view).setOnItemSelectedListener(new ItemSelectedListener(v, field, previous));
            }
            previous = field;
        }
    }

    /** The fields read only, and a button for the first action (a summary the server sends). */
    public static void addFields(ActionView v, LinearLayout container, ShareResult data) {
        for (ActionField field : data.fields) {
            TextView text = new TextView(v.activity);
            text.setText(field.title + "：" + field.value);
            container.addView(text);
        }
        if (data.actions.size() > 0) {
            Button button = new Button(v.activity);
            button.setText(data.actions.get(0).title);
            button.setOnClickListener(new FirstActionClickListener(v, data));
            container.addView(button);
        }
    }

    /** Sends the listed fields' values (and the photo and attachment) with the action. */
    public static void onButtonClicked(ActionView v, Context context, ActionItem action,
            ArrayList<ActionField> fields) {
        StringBuilder params = new StringBuilder();
        // Only the fields listed for this action are sent. EditText gives its text, a spinner
        // gives the value of the selected option (empty if none), and check boxes give the joined
        // value (empty if none is checked). Other rows leave value null and send nothing.
        for (FormField field : v.fieldViews) {
            if (!fields.contains(field.field)) {
                continue;
            }
            String value = null;
            if (field.view instanceof EditText) {
                value = ((EditText) field.view).getText().toString();
            } else if (field.view instanceof Spinner) {
                int pos = ((Spinner) field.view).getSelectedItemPosition();
                value = pos >= 0 && pos < field.options.size() ? field.options.get(pos).value : "";
            } else if (field.field.type == ActionField.CHECK_BOXES) {
                KeyValuePair pair = findSelectedValue(v, field.field.key);
                value = pair == null ? "" : pair.value;
            }
            if (value != null) {
                // Each pair starts with '&' and is URL-encoded: key "name" with value "a b" adds
                // "&name=a+b".
                params.append('&').append(URLEncoder.encode(field.field.key)).append('=')
                        .append(URLEncoder.encode(value));
            }
        }
        ArrayList<FileUploadPart> files = new ArrayList<FileUploadPart>();
        // If either file cannot be read, a dialog shows the error and nothing is sent.
        try {
            addFile(files, v.photoUri, "image/jpeg");
            addFile(files, v.attachmentUri, "application/octet-stream");
        } catch (IOException e) {
            new AlertDialog.Builder(v.activity).setMessage(e.getMessage()).show();
            return;
        }
        // The files array is empty when neither a photo nor an attachment is set.
        ActionDispatcher.runActionWithProgress(v.activity, action, params.toString(),
                files.toArray(new FileUploadPart[0]), null);
    }

    private static void addFile(ArrayList<FileUploadPart> files, Uri uri, String type) throws IOException {
        if (uri == null) {
            return;
        }
        // Reads the whole file at the Uri's path into memory in 8192-byte chunks. The part carries
        // the file's name, bytes, path and the given content type.
        File file = new File(uri.getPath());
        InputStream in = new FileInputStream(file);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0;) {
            out.write(buffer, 0, n);
        }
        in.close();
        files.add(new FileUploadPart(file.getName(), out.toByteArray(), file.getPath(), type));
    }

    /** The picked photo (request 1, the camera's file) or attachment (request 3, "FilePath"). */
    public void handleActivityResult(int requestCode, int resultCode, Intent result) {
        if (requestCode == 1 && photoView != null) {
            // The photo is always read from the fixed camera.jpg in the app's folder on external
            // storage and decoded at full size into the view.
            File file = new File(Environment.getExternalStorageDirectory(), "Android/data/"
                    + activity.getPackageName() + "/files/camera.jpg");
            photoUri = Uri.fromFile(file);
            photoView.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
            placeholderView.setVisibility(GONE);
            imageContainer.setVisibility(VISIBLE);
        } else if (requestCode == 3 && result != null && attachmentHolder.imageFrame != null) {
            // Needs a result intent carrying FilePath; the text-file icon is shown whatever the
            // file's type.
            File file = new File(result.getStringExtra("FilePath"));
            attachmentUri = Uri.fromFile(file);
            attachmentHolder.name.setText(file.getName());
            attachmentHolder.image.setImageResource(R.drawable.file_icon_text);
            attachmentHolder.imageFrame.setVisibility(VISIBLE);
        }
    }

    public static void setActionReady(ActionView v, Boolean ready) {
        v.actionReady = ready.booleanValue();
    }

    /** Whether the form is built, so a result can be shown at once. */
    public static boolean isWaitingForResult(ActionView v) {
        return v.actionReady;
    }

    /**
     * Only one result is held: a later set replaces the earlier request code, result code and
     * data.
     */
    public static void setPendingResult(ActionView v, Boolean pending) {
        v.pendingResult = pending.booleanValue();
    }

    public static boolean hasPendingResult(ActionView v) {
        return v.pendingResult;
    }

    public static void setRequestCode(ActionView v, int code) {
        v.pendingRequestCode = code;
    }

    public static int getPendingRequestCode(ActionView v) {
        return v.pendingRequestCode;
    }

    public static void setResultCode(ActionView v, int code) {
        v.pendingResultCode = code;
    }

    public static int getPendingResultCode(ActionView v) {
        return v.pendingResultCode;
    }

    public static void setResultData(ActionView v, Intent data) {
        v.pendingResultData = data;
    }

    public static Intent getPendingResultData(ActionView v) {
        return v.pendingResultData;
    }

    /** The checked values of each check-box field, "v1,v2," per key. */
    public static ArrayList<KeyValuePair> getSelectedValues(ActionView v) {
        return v.selectedValues;
    }

    /** The checked values of one field, or null before the first box of it is checked. */
    public static KeyValuePair findSelectedValue(ActionView v, String key) {
        // Linear search; the first pair with the key wins.
        for (KeyValuePair pair : v.selectedValues) {
            if (pair.key.equals(key)) {
                return pair;
            }
        }
        return null;
    }

    public static ArrayList<FormField> getFieldViews(ActionView v) {
        return v.fieldViews;
    }

    public static AttachmentHolder getAttachmentHolder(ActionView v) {
        return v.attachmentHolder;
    }

    public static void setAttachmentUri(ActionView v, Uri uri) {
        v.attachmentUri = uri;
    }

    public static void setPhotoUri(ActionView v, Uri uri) {
        v.photoUri = uri;
    }

    public static View getPlaceholderView(ActionView v) {
        return v.placeholderView;
    }

    public static View getImageContainer(ActionView v) {
        return v.imageContainer;
    }
}
