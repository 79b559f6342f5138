// Stand-in for Android-PickerView (not served here): one or two linked option wheels (NumberPicker) in the layout's R.id.options1/options2.
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.torvivo.distribution.R;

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
        view.setClickable(true);
        rootView.addView(view, bottom());
        builder.customListener.customLayout(view);
        wheel1 = addWheel(view.findViewById(R.id.options1), builder.cyclic1);
        wheel2 = addWheel(view.findViewById(R.id.options2), builder.cyclic2);
        view.findViewById(R.id.options3).setVisibility(View.GONE);
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fill(wheel2, level2(newVal), 0));
    }

    private NumberPicker addWheel(ViewGroup slot, boolean cyclic) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setTag(cyclic);
        slot.addView(wheel, new ViewGroup.LayoutParams(-1, -2));
        return wheel;
    }

    public void setPicker(List<T> optionsItems) { setPicker(optionsItems, null); }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        items1 = options1Items;
        items2 = options2Items;
        refresh();
    }

    private List<T> level2(int index) { return items2 == null || index >= items2.size() ? null : items2.get(index); }

    /** The lists are read again on each show, as they may have been filled since. */
    private void refresh() {
        fill(wheel1, items1, wheel1.getValue());
        fill(wheel2, level2(wheel1.getValue()), wheel2.getValue());
        ((View) wheel2.getParent()).setVisibility(items2 == null ? View.GONE : View.VISIBLE);
    }

    private void fill(NumberPicker wheel, List<T> items, int selected) {
        String[] labels = new String[items == null || items.isEmpty() ? 1 : items.size()];
        labels[0] = "";
        for (int i = 0; items != null && i < items.size(); i++) {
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
        try {
            return String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
        } catch (ReflectiveOperationException e) {
            return String.valueOf(item);
        }
    }

    @Override
    public void show() {
        refresh();
        super.show();
    }

    public void returnData() {
        // The third index is always 0 here, whereas Android-PickerView reports the third wheel's
        // position.
        options.selectListener.onOptionsSelect(wheel1.getValue(), items2 == null ? 0 : wheel2.getValue(), 0, null);
    }
}
