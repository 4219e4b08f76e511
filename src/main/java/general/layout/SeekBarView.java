/*
 * A titled slider paired with a numeric text field, which keep each other in step. A user drag
 * writes minValue + progress * stepValue into the field, and setValue moves both the slider and
 * the field. getValue strips commas from the typed text and parses it. afterTextChanged limits
 * length and resets invalid entries to the default, showing an error dialog. The
 * OnTextChangeListener gets the value when a drag ends and on each focus change of the field.
 */
package general.layout;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.util.Tools;
import com.obmemex.finance.R;

import java.text.DecimalFormat;

public class SeekBarView extends LinearLayout implements SeekBar.OnSeekBarChangeListener, TextWatcher {

    private String title;
    private boolean isFloat = false;
    private EditText editView;
    private double stepValue = 1;
    private double minValue = 60;
    private double maxValue = 180;
    private double defaultValue = 1;
    private boolean onTouch;
    private SeekBar seekBar;
    private TextView textView;
    private String value = "";
    private int maxLength = 7;
    private OnTextChangeListener listener;

    public final static String TAG = "SeekBarView";

    public SeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SeekBarView);
        int N = typedArray.getIndexCount();
        for (int i = 0; i < N; ++i) {
            int attr = typedArray.getIndex(i);
            // Attributes are matched by their index within the SeekBarView styleable; any other
            // index is only logged.
            switch (attr) {
                case 0: // title
                    title = typedArray.getString(attr);
                    break;
                case 2: // isFloat
                    isFloat = typedArray.getBoolean(attr, false);
                    break;
                case 1: // maxLength
                    maxLength = typedArray.getInt(attr, 5);
                    break;
                default:
                    Log.e(TAG, "Unknown attribute for " + getClass().toString() + ": " + attr);
                    break;
            }
        }
        typedArray.recycle();
        init();
    }

    private void init() {
        // In the layout editor nothing is inflated, so seekBar, editView and textView stay null
        // there.
        if (isInEditMode()) return;

        inflate(GlobalApp.getInstance(), R.layout.seekbar_view, this);
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        editView = (EditText) findViewById(R.id.edit);
        editView.addTextChangedListener(this);
        editView.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the field is rewritten without grouping commas for editing; on blur,
                // setValue reformats it and moves the slider to the typed value.
                if (hasFocus) {
                    editView.setText(getText());
                } else {
                    setValue(getValue());
                }

                if (listener != null) {
                    listener.onTextChanged(SeekBarView.this, getValue());
                }
            }

        });
        editView.setTextIsSelectable(false);
        editView.setLongClickable(false);
        textView = (TextView) findViewById(R.id.text);
        if (title != null) {
            textView.setText(title);
        }
        // With the defaults, (180 - 60) / 1 gives a slider maximum of 120.
        seekBar.setMax( (int) ((maxValue-minValue) / stepValue) );
        seekBar.setOnSeekBarChangeListener(this);
        seekBar.setThumbOffset(0);
    }

    private String getText() {
        if (editView.getText() == null) return "0";
        return editView.getText().toString().replaceAll(",", "");
    }

    public void setRange(double minValue, double maxValue) {
        // The step equals the minimum: setRange(10, 100) gives steps of 10 and a max of 9.
        // A zero minimum keeps the current step.
        setRange(minValue, maxValue, minValue != 0 ? minValue : this.stepValue);
    }

    /**
     * For example, setRange(0, 100, 5) gives a slider maximum of 20; the cast drops any partial
     * step.
     */
    public void setRange(double minValue, double maxValue, double stepValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.stepValue = stepValue;
        seekBar.setMax( (int)((maxValue - minValue) / stepValue) );
    }

    public void setDefaultValue(double value) {
        this.defaultValue = value;
    }

    public void setValue(double value) {
        // With min 60 and step 1, a value of 90.7 maps to progress 30, since the cast truncates.
        int position = (int)((value - minValue) / stepValue);
        seekBar.setProgress(position);
        editView.setText(getDisplayValue(value));
        editView.clearFocus();
    }

    public double getValue() {
        try {
            // Unparseable text, including an empty field, yields 0; "1,234" parses as 1234 once
            // getText drops the commas.
            return Double.parseDouble(getText());
        } catch (Exception e) {
            return 0;
        }
    }

    public String getDisplayValue(double number){
        // Floats get two decimals and grouping, so 1234.5 becomes 1,234.50; other values are
        // grouped with no decimals.
        String format = isFloat ? "#,##0.00" : "#,###";
        return new DecimalFormat(format).format((double)number);
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setOnKeyListener(OnKeyListener listener) {
        editView.setOnKeyListener(listener);
    }

    @Override
    public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
        double value = minValue + progress * stepValue;
        // The field follows the slider only during a user drag, so setValue's setProgress leaves
        // its text alone; with min 60 and step 1, progress 30 writes 90.
        if (onTouch) {
            editView.setText(getDisplayValue(value));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar sb) {
        onTouch = true;
        sb.setThumb(Tools.getInstance().getDrawable(R.drawable.btn_slider_active));
    }

    @Override
    public void onStopTrackingTouch(SeekBar sb) {
        onTouch = false;
        sb.setThumb(Tools.getInstance().getDrawable(R.drawable.btn_slider));
        if (listener != null) {
            listener.onTextChanged(this, getValue());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The text before each edit is kept so afterTextChanged can restore it.
        value = s != null ? s.toString() : "";
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        CharSequence text = s.toString();
        // Text longer than maxLength without a comma is rolled back to the text captured before
        // the edit; text with a comma, as getDisplayValue produces, is kept at any length.
        if (text.length() > maxLength) {
            if (!s.toString().contains(",")) {
                editView.setText(value);
            }
        }
        // A non-empty entry of 0 when the range does not start at 0, or above 100 when the maximum
        // is exactly 100, is replaced by the default value and an error dialog is shown.
        if (!"".equals(s.toString())) {
            if (getValue() == 0 && minValue != 0) {
                setValue(defaultValue);
                showDialog();
            } else if (getValue() > 100 && maxValue == 100){
                setValue(defaultValue);
                showDialog();
            }
        }
        setSelection();
    }

    private void setSelection(){
        editView.setSelection(editView.getText().length());
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("輸入錯誤，請重新輸入");
        builder.setPositiveButton(R.string.confirm, null);
        builder.show();
    }

    public void dismissFocus(){
        Log.e(TAG, "dismissFocus 254");
        editView.clearFocus();
    }

    public interface OnTextChangeListener{
        public void onTextChanged(View sender, double value);
    }
}
