// Stand-in for Android-PickerView (not served here): one or two linked option wheels (NumberPicker) in the layout's R.id.optionspicker/options1..3.
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.torvivo.distribution.R;

import java.lang.reflect.Method;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OptionsPickerBuilder options;
    private final NumberPicker wheel1, wheel2;
    private List<T> items1;
    private List<List<T>> items2;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        super(builder.context, builder.decorView);
        options = builder;
        View view = LayoutInflater.from(context).inflate(builder.layoutRes, rootView, false);
        setContentView(view);
        if (builder.customListener != null) {
            builder.customListener.customLayout(view);
        }
        wheel1 = addWheel(view, R.id.options1, builder.cyclic1);
        wheel2 = addWheel(view, R.id.options2, builder.cyclic2);
        View slot3 = view.findViewById(R.id.options3);
        if (slot3 != null) {
            slot3.setVisibility(View.GONE);
        }
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fill(wheel2, secondLevel(newVal), 0));
    }

    private NumberPicker addWheel(View root, int slotId, boolean cyclic) {
        View slot = root.findViewById(slotId);
        ViewGroup parent = slot instanceof ViewGroup ? (ViewGroup) slot : null;
        if (parent == null) {
            parent = new FrameLayout(context);
            ((ViewGroup) root.findViewById(R.id.optionspicker)).addView(parent,
                    new android.widget.LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setTag(cyclic);
        parent.addView(wheel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return wheel;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        items1 = options1Items;
        items2 = options2Items;
        refresh();
    }

    private List<T> secondLevel(int index) {
        return items2 == null || index >= items2.size() ? null : items2.get(index);
    }

    private void refresh() {
        int selected = wheel1.getValue();
        fill(wheel1, items1, selected);
        fill(wheel2, secondLevel(wheel1.getValue()), wheel2.getValue());
        ((View) wheel2.getParent()).setVisibility(items2 == null ? View.GONE : View.VISIBLE);
    }

    private void fill(NumberPicker wheel, List<T> items, int selected) {
        int count = items == null ? 0 : items.size();
        String[] labels = new String[Math.max(count, 1)];
        labels[0] = "";
        for (int i = 0; i < count; i++) {
            labels[i] = label(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setWrapSelectorWheel((Boolean) wheel.getTag());
        wheel.setValue(Math.min(selected, labels.length - 1));
    }

    /** Items show getPickerViewText() when they have it, else toString(). */
    private static String label(Object item) {
        if (item == null) {
            return "";
        }
        try {
            Method m = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(m.invoke(item));
        } catch (ReflectiveOperationException e) {
            return item.toString();
        }
    }

    @Override
    public void show() {
        refresh();
        super.show();
    }

    public void returnData() {
        if (options.selectListener != null) {
            options.selectListener.onOptionsSelect(wheel1.getValue(), items2 == null ? 0 : wheel2.getValue(), 0, null);
        }
    }
}
